package com.ralsavan.wavelayout;

public final class R {
  public static final class id {
    public static final int fill=2131623965;
    public static final int stroke=2131623966;
    public static final int inWards=2131624015;
    public static final int outWards=2131624016;
  }
  public static final class dimen {
    public static final int default_radius=2131361927;
    public static final int default_scale=2131361928;
    public static final int default_strokeWidth=2131361931;
  }
  public static final class color {
    public static final int default_waveColor=2131558459;
  }
  public static final class integer {
    public static final int default_durationTime=2131492871;
    public static final int default_wavesCount=2131492874;
  }
  public static final class attr {
    public static final int wl_amount=2130772332;
    public static final int wl_autoStart=2130772336;
    public static final int wl_color=2130772328;
    public static final int wl_correctionX=2130772334;
    public static final int wl_correctionY=2130772335;
    public static final int wl_direction=2130772338;
    public static final int wl_duration=2130772331;
    public static final int wl_radius=2130772330;
    public static final int wl_scale=2130772333;
    public static final int wl_strokeWidth=2130772329;
    public static final int wl_style=2130772337;
  }
  public static final class styleable {
    public static final int[] WaveLayout=new int[]{2130772328,2130772329,2130772330,2130772331,2130772332,2130772333,2130772334,2130772335,2130772336,2130772337,2130772338};
    public static final int WaveLayout_wl_amount=4;
    public static final int WaveLayout_wl_autoStart=8;
    public static final int WaveLayout_wl_color=0;
    public static final int WaveLayout_wl_correctionX=6;
    public static final int WaveLayout_wl_correctionY=7;
    public static final int WaveLayout_wl_direction=10;
    public static final int WaveLayout_wl_duration=3;
    public static final int WaveLayout_wl_radius=2;
    public static final int WaveLayout_wl_scale=5;
    public static final int WaveLayout_wl_strokeWidth=1;
    public static final int WaveLayout_wl_style=9;
  }
}
