package com.lantano.water.commons.components.textviewfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Title text. No font is named, so it draws with the theme's font.
 */
public class TextViewFont extends TextView {

    public TextViewFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
