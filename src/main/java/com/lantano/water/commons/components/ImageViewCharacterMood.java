/*
 * Plays a character animation chosen by mood and mode, passed as int constants limited by the Mood
 * and Mode annotations. setMoodAndPlay sets one of eight frame animations as the view background
 * and starts it at once.
 */
package com.lantano.water.commons.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lantano.water.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ImageViewCharacterMood extends ImageView {

    public ImageViewCharacterMood(Context context) {
        this(context, null);
    }

    public ImageViewCharacterMood(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewCharacterMood(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImageViewCharacterMood(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static final int MOOD_NEUTRAL = 0;
    public static final int MOOD_HAPPY = 1;
    public static final int MOOD_SAD = 2;
    public static final int MOOD_ANGRY = 3;

    /**
     * With SOURCE retention, these annotations only let lint check arguments at compile time;
     * nothing checks the int at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MOOD_NEUTRAL, MOOD_HAPPY, MOOD_SAD, MOOD_ANGRY})
    public @interface Mood {}

    public static final int MODE_QUIET = 0;
    public static final int MODE_SPEAKING = 1;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MODE_QUIET, MODE_SPEAKING})
    public @interface Mode {}

    /**
     * Each mood maps to a speaking and a quiet drawable, and any mode other than MODE_SPEAKING
     * picks the quiet one. For example, setMoodAndPlay(MOOD_SAD, MODE_QUIET) sets
     * anim_character_sad_quiet. A mood outside the four constants leaves the background as it was.
     */
    public void setMoodAndPlay(@Mood int mood, @Mode int mode) {
        switch (mood) {
            case MOOD_NEUTRAL: {
                if (mode == MODE_SPEAKING)  this.setBackgroundResource(R.drawable.anim_character_neutral_speaking);
                else                        this.setBackgroundResource(R.drawable.anim_character_neutral_quiet);
                break;
            }
            case MOOD_HAPPY: {
                if (mode == MODE_SPEAKING)  this.setBackgroundResource(R.drawable.anim_character_happy_speaking);
                else                        this.setBackgroundResource(R.drawable.anim_character_happy_quiet);
                break;
            }
            case MOOD_SAD: {
                if (mode == MODE_SPEAKING)  this.setBackgroundResource(R.drawable.anim_character_sad_speaking);
                else                        this.setBackgroundResource(R.drawable.anim_character_sad_quiet);
                break;
            }
            case MOOD_ANGRY: {
                if (mode == MODE_SPEAKING)  this.setBackgroundResource(R.drawable.anim_character_angry_speaking);
                else                        this.setBackgroundResource(R.drawable.anim_character_angry_quiet);
                break;
            }
        }

        // The cast needs the background to be an AnimationDrawable, which holds when the chosen
        // resource is a frame animation. Any other background throws ClassCastException, and a
        // missing one throws NullPointerException.
        AnimationDrawable frameAnimation = (AnimationDrawable) this.getBackground();
        frameAnimation.start();
    }
}
