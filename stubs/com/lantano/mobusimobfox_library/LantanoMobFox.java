package com.lantano.mobusimobfox_library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the maker's banner view: not served by any registry. An empty container, as no ad
 * is ever loaded into it.
 */
public class LantanoMobFox extends FrameLayout {

    public LantanoMobFox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
