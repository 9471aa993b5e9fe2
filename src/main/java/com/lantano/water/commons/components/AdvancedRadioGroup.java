/*
 * Makes RadioButtons nested at any depth under this LinearLayout act as one radio group. The
 * checked id comes from the checkedButton attribute or from check(). The hierarchy listener
 * installed in init hooks each RadioButton as children are added, and the per-button listener
 * turns a user's check into a call to check(), which unchecks the others. The working flag is true
 * while check() flips buttons, so those programmatic changes are not reported back.
 */
package com.lantano.water.commons.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lantano.water.R;

import java.util.ArrayList;

public class AdvancedRadioGroup extends LinearLayout {

    /**
     * Id of the button to show as checked; -1 when the checkedButton attribute is absent and
     * check() has not been called.
     */
    private int radioButtonCheckedId;
    private RadioGroup.OnCheckedChangeListener listener;
    /**
     * True only inside check(), so the setChecked calls made there neither re-enter check() nor
     * reach the listener.
     */
    private boolean working;

    public AdvancedRadioGroup(Context context) {
        this(context, null);
    }

    public AdvancedRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvancedRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdvancedRadioGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AdvancedRadioGroup);
        radioButtonCheckedId = attributes.getResourceId(R.styleable.AdvancedRadioGroup_checkedButton, -1);
        attributes.recycle();

        working = false;

        // Installed during construction so that buttons inflated from XML are hooked as each child
        // is added. A ViewGroup holds one such listener, so a later setOnHierarchyChangeListener
        // call on this view would replace it.
        super.setOnHierarchyChangeListener(hierarchyChangeListener);
    }

    public @IdRes int getCheckedRadioButtonId() {
        return radioButtonCheckedId;
    }

    /**
     * Stores the id first so getCheckedRadioButtonId and children added later see it. It then sets
     * each nested RadioButton's state to whether its id matches, so an id that no button has
     * unchecks them all.
     */
    public void check(@IdRes int radioButtonResId) {
        radioButtonCheckedId = radioButtonResId;
        working = true;

        ArrayList<View> views = getAllChildren(this);

        for(View view : views) {
            if(view instanceof RadioButton) {
                ((RadioButton) view).setChecked(view.getId() == radioButtonResId);
            }
        }

        working = false;
    }

    public void check(@NonNull RadioButton radioButton) {
        check(radioButton.getId());
    }

    /**
     * Unchecks each nested RadioButton; the per-button listener ignores these changes because it
     * reacts only to a button becoming checked.
     */
    public void clearCheck() {
        ArrayList<View> views = getAllChildren(this);

        for(View view : views) {
            if(view instanceof RadioButton) {
                ((RadioButton) view).setChecked(false);
            }
        }
    }

    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        // Acts only when a button becomes checked outside check(); unchecking events and changes
        // made by check() itself are dropped.
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Turn radio on
            if (isChecked && !working) {

                int checkedId = buttonView.getId();

                if (listener != null) {
                    // The group argument is null because this view is not a RadioGroup. The
                    // listener hears the new id before check() unchecks the other buttons.
                    listener.onCheckedChanged(null, checkedId);
                }

                check(checkedId);
            }
        }
    };

    private final ViewGroup.OnHierarchyChangeListener hierarchyChangeListener = new ViewGroup.OnHierarchyChangeListener() {
        @Override public void onChildViewAdded(View parent, View child) {

            // Scans all descendants of this view, not just the added child. That way each button
            // gets the stored checked state and checkedChangeListener, which replaces any listener
            // set on it before.
            ArrayList<View> views = getAllChildren(parent);

            for(View view : views) {
                if(view instanceof RadioButton) {
                    if (view.getId() == radioButtonCheckedId) {
                        ((RadioButton) view).setChecked(true);
                    }
                    ((RadioButton) view).setOnCheckedChangeListener(checkedChangeListener);
                }
            }
        }

        @Override public void onChildViewRemoved(View parent, View child) {}
    };

    /**
     * Recurses depth first; a non-group view comes back as a one-element list, so every
     * RadioButton at any depth ends up in the result. The list also holds group entries, which
     * callers drop with their instanceof RadioButton test.
     */
    private ArrayList<View> getAllChildren(View view) {
        ArrayList<View> views = new ArrayList<>();

        if(!(view instanceof ViewGroup)) {
            views.add(view);
        }
        else {
            ViewGroup viewGroup = (ViewGroup) view;
            for(int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                views.add(view);
                views.addAll(getAllChildren(child));
            }
        }

        return views;
    }
}
