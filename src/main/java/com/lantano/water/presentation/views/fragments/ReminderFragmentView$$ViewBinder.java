/*
 * Wires a ReminderFragmentView to its inflated layout. bind looks up each required view by id in
 * source and casts it into the matching field of the target. It also attaches click listeners that
 * send the three notification switches to switchClicked and the two time buttons to buttonClicked.
 * unbind sets each field it assigned back to null. bind must run before the target uses any of
 * these fields, and a missing id or wrong view type makes bind fail instead of leaving a field
 * null.
 */
package com.lantano.water.presentation.views.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lantano.water.R;

public class ReminderFragmentView$$ViewBinder<T extends ReminderFragmentView> implements ViewBinder<T> {
    /**
     * finder and target are final because the anonymous listeners below capture them and use them
     * when a click happens, long after bind has returned.
     */
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each field is cast from the view found just
        // before it.
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.switchRadioGroup, "field 'switchRadioGroup'");
        target.switchRadioGroup = finder.castView(view, R.id.switchRadioGroup, "field 'switchRadioGroup'");
        // The description names both the field and the method because this one view is both
        // assigned and given a click listener.
        view = finder.findRequiredView(source, R.id.switchNotifications, "field 'switchNotifications' and method 'switchClicked'");
        target.switchNotifications = finder.castView(view, R.id.switchNotifications, "field 'switchNotifications'");
        // The debouncing listener swallows a second click posted before the first has been
        // handled, so a fast double tap reaches switchClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to SwitchCompat for switchClicked's first
                // parameter, so the handler gets the switch itself rather than an id.
                target.switchClicked(finder.<android.support.v7.widget.SwitchCompat>castParam(p0, "doClick", 0, "switchClicked", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.switchSound, "field 'switchSound' and method 'switchClicked'");
        target.switchSound = finder.castView(view, R.id.switchSound, "field 'switchSound'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchClicked(finder.<android.support.v7.widget.SwitchCompat>castParam(p0, "doClick", 0, "switchClicked", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.switchVibrate, "field 'switchVibrate' and method 'switchClicked'");
        target.switchVibrate = finder.castView(view, R.id.switchVibrate, "field 'switchVibrate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchClicked(finder.<android.support.v7.widget.SwitchCompat>castParam(p0, "doClick", 0, "switchClicked", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.layoutSwitchSound, "field 'layoutSwitchSound'");
        target.layoutSwitchSound = finder.castView(view, R.id.layoutSwitchSound, "field 'layoutSwitchSound'");
        view = finder.findRequiredView(source, R.id.layoutSwitchVibrate, "field 'layoutSwitchVibrate'");
        target.layoutSwitchVibrate = finder.castView(view, R.id.layoutSwitchVibrate, "field 'layoutSwitchVibrate'");
        view = finder.findRequiredView(source, R.id.wakeUp, "field 'wakeUp'");
        target.wakeUp = finder.castView(view, R.id.wakeUp, "field 'wakeUp'");
        view = finder.findRequiredView(source, R.id.sleep, "field 'sleep'");
        target.sleep = finder.castView(view, R.id.sleep, "field 'sleep'");
        // buttonWakeUp and buttonSleep have no field on the target; they are looked up only to
        // attach listeners, and both go to buttonClicked.
        view = finder.findRequiredView(source, R.id.buttonWakeUp, "method 'buttonClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClicked(finder.<android.widget.Button>castParam(p0, "doClick", 0, "buttonClicked", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.buttonSleep, "method 'buttonClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClicked(finder.<android.widget.Button>castParam(p0, "doClick", 0, "buttonClicked", 0));
            }
        });
    }

    /**
     * Only the target's references are cleared; the click listeners set in bind are not removed
     * here.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.switchRadioGroup = null;
        target.switchNotifications = null;
        target.switchSound = null;
        target.switchVibrate = null;
        target.layoutSwitchSound = null;
        target.layoutSwitchVibrate = null;
        target.wakeUp = null;
        target.sleep = null;
    }
}
