package com.ralsavan.charter;

public final class R {
  public static final class id {
    public static final int circle=2131623963;
    public static final int square=2131623964;
    public static final int fill=2131623965;
    public static final int stroke=2131623966;
    public static final int bottom=2131623967;
    public static final int center=2131623968;
    public static final int top=2131623969;
    public static final int left=2131623970;
    public static final int right=2131623971;
  }
  public static final class dimen {
    public static final int default_barMargin=2131361905;
    public static final int default_barMinHeightCorrection=2131361906;
    public static final int default_gridLinesStrokeSize=2131361910;
    public static final int default_indicatorSize=2131361916;
    public static final int default_indicatorStrokeSize=2131361917;
    public static final int default_labelSize=2131361918;
    public static final int default_markerStrokeSize=2131361923;
    public static final int default_markerWidthCorrection=2131361924;
    public static final int default_separatorStrokeSize=2131361929;
    public static final int default_strokeSize=2131361930;
  }
  public static final class color {
    public static final int default_barBackgroundColor=2131558447;
    public static final int default_barColor=2131558448;
    public static final int default_chartBackgroundColor=2131558449;
    public static final int default_chartFillColor=2131558450;
    public static final int default_gridLinesColor=2131558451;
    public static final int default_indicatorColor=2131558452;
    public static final int default_labelColor=2131558453;
    public static final int default_lineColor=2131558454;
    public static final int default_markerColor=2131558455;
    public static final int default_separatorColor=2131558457;
  }
  public static final class integer {
    public static final int default_animDuration=2131492870;
    public static final int default_gridLinesCount=2131492872;
    public static final int default_minAnimDuration=2131492873;
  }
  public static final class bool {
    public static final int default_animState=2131296264;
    public static final int default_autoShow=2131296266;
    public static final int default_barPaintBackground=2131296267;
    public static final int default_fullWidth=2131296268;
    public static final int default_indicatorVisible=2131296269;
    public static final int default_labelAllCaps=2131296270;
    public static final int default_showGridLinesX=2131296271;
    public static final int default_showGridLinesY=2131296272;
    public static final int default_stickyEdges=2131296273;
  }
  public static final class attr {
    public static final int c_anim=2130772138;
    public static final int c_animDuration=2130772139;
    public static final int c_autoShow=2130772140;
    public static final int c_barBackgroundColor=2130772143;
    public static final int c_barColor=2130772142;
    public static final int c_barMargin=2130772144;
    public static final int c_barMinHeightCorrection=2130772145;
    public static final int c_chartFillColor=2130772129;
    public static final int c_fullWidth=2130772127;
    public static final int c_gridLinesColor=2130772161;
    public static final int c_gridLinesCount=2130772160;
    public static final int c_gridLinesStrokeSize=2130772162;
    public static final int c_heightCorrection=2130772157;
    public static final int c_horizontalGravity=2130772148;
    public static final int c_indicatorColor=2130772134;
    public static final int c_indicatorSize=2130772131;
    public static final int c_indicatorStrokeSize=2130772132;
    public static final int c_indicatorStyle=2130772135;
    public static final int c_indicatorType=2130772133;
    public static final int c_indicatorVisible=2130772130;
    public static final int c_labelAllCaps=2130772151;
    public static final int c_labelColor=2130772149;
    public static final int c_labelSize=2130772150;
    public static final int c_lineColor=2130772128;
    public static final int c_markerColor=2130772153;
    public static final int c_markerStrokeSize=2130772152;
    public static final int c_paintBarBackground=2130772141;
    public static final int c_separatorColor=2130772155;
    public static final int c_separatorStrokeSize=2130772154;
    public static final int c_showGridLinesX=2130772158;
    public static final int c_showGridLinesY=2130772159;
    public static final int c_smoothness=2130772137;
    public static final int c_stickyEdges=2130772146;
    public static final int c_strokeSize=2130772136;
    public static final int c_verticalGravity=2130772147;
    public static final int c_widthCorrection=2130772156;
  }
  public static final class styleable {
    public static final int[] Charter=new int[]{2130772127,2130772128,2130772129,2130772130,2130772131,2130772132,2130772133,2130772134,2130772135,2130772136,2130772137,2130772138,2130772139,2130772140,2130772141,2130772142,2130772143,2130772144,2130772145,2130772146,2130772147,2130772148,2130772149,2130772150,2130772151,2130772152,2130772153,2130772154,2130772155,2130772156,2130772157,2130772158,2130772159,2130772160,2130772161,2130772162};
    public static final int Charter_c_anim=11;
    public static final int Charter_c_animDuration=12;
    public static final int Charter_c_autoShow=13;
    public static final int Charter_c_barBackgroundColor=16;
    public static final int Charter_c_barColor=15;
    public static final int Charter_c_barMargin=17;
    public static final int Charter_c_barMinHeightCorrection=18;
    public static final int Charter_c_chartFillColor=2;
    public static final int Charter_c_fullWidth=0;
    public static final int Charter_c_gridLinesColor=34;
    public static final int Charter_c_gridLinesCount=33;
    public static final int Charter_c_gridLinesStrokeSize=35;
    public static final int Charter_c_heightCorrection=30;
    public static final int Charter_c_horizontalGravity=21;
    public static final int Charter_c_indicatorColor=7;
    public static final int Charter_c_indicatorSize=4;
    public static final int Charter_c_indicatorStrokeSize=5;
    public static final int Charter_c_indicatorStyle=8;
    public static final int Charter_c_indicatorType=6;
    public static final int Charter_c_indicatorVisible=3;
    public static final int Charter_c_labelAllCaps=24;
    public static final int Charter_c_labelColor=22;
    public static final int Charter_c_labelSize=23;
    public static final int Charter_c_lineColor=1;
    public static final int Charter_c_markerColor=26;
    public static final int Charter_c_markerStrokeSize=25;
    public static final int Charter_c_paintBarBackground=14;
    public static final int Charter_c_separatorColor=28;
    public static final int Charter_c_separatorStrokeSize=27;
    public static final int Charter_c_showGridLinesX=31;
    public static final int Charter_c_showGridLinesY=32;
    public static final int Charter_c_smoothness=10;
    public static final int Charter_c_stickyEdges=19;
    public static final int Charter_c_strokeSize=9;
    public static final int Charter_c_verticalGravity=20;
    public static final int Charter_c_widthCorrection=29;
  }
}
