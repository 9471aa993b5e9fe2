/*
 * Binds a StatsWeekFragmentView to its layout. bind finds each required view by id and casts it
 * into the matching field. It attaches debounced click listeners so that tapping either average
 * block calls layoutClicked with that LinearLayout. unbind nulls every field bind assigned, and
 * the target's onFinish callback checks waveLayout and image for null before using them. A missing
 * id or wrong view type fails during bind rather than later.
 */
package com.lantano.water.presentation.views.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lantano.water.R;

public class StatsWeekFragmentView$$ViewBinder<T extends StatsWeekFragmentView> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.charterXLabelWeekdays, "field 'charterXLabelWeekdays'");
        target.charterXLabelWeekdays = finder.castView(view, R.id.charterXLabelWeekdays, "field 'charterXLabelWeekdays'");
        view = finder.findRequiredView(source, R.id.charterBar, "field 'charterBar'");
        target.charterBar = finder.castView(view, R.id.charterBar, "field 'charterBar'");
        view = finder.findRequiredView(source, R.id.weekRange, "field 'weekRange'");
        target.weekRange = finder.castView(view, R.id.weekRange, "field 'weekRange'");
        view = finder.findRequiredView(source, R.id.average, "field 'average'");
        target.average = finder.castView(view, R.id.average, "field 'average'");
        view = finder.findRequiredView(source, R.id.averagePercent, "field 'averagePercent'");
        target.averagePercent = finder.castView(view, R.id.averagePercent, "field 'averagePercent'");
        // Here the field name and the id differ: field waveLayout is filled from the view with id
        // layoutBottom, and the description string uses the field name.
        view = finder.findRequiredView(source, R.id.layoutBottom, "field 'waveLayout'");
        target.waveLayout = finder.castView(view, R.id.layoutBottom, "field 'waveLayout'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.snack, "field 'snack'");
        target.snack = finder.castView(view, R.id.snack, "field 'snack'");
        view = finder.findRequiredView(source, R.id.snackBackground, "field 'snackBackground'");
        target.snackBackground = finder.castView(view, R.id.snackBackground, "field 'snackBackground'");
        // layoutAverageChild and layoutAverageChildPercent get no field; they are looked up only
        // to attach listeners that share layoutClicked.
        view = finder.findRequiredView(source, R.id.layoutAverageChild, "method 'layoutClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to LinearLayout for layoutClicked's first
                // parameter, so the handler receives the tapped block itself.
                target.layoutClicked(finder.<android.widget.LinearLayout>castParam(p0, "doClick", 0, "layoutClicked", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.layoutAverageChildPercent, "method 'layoutClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layoutClicked(finder.<android.widget.LinearLayout>castParam(p0, "doClick", 0, "layoutClicked", 0));
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.charterXLabelWeekdays = null;
        target.charterBar = null;
        target.weekRange = null;
        target.average = null;
        target.averagePercent = null;
        target.waveLayout = null;
        target.image = null;
        target.snack = null;
        target.snackBackground = null;
    }
}
