/*
 * Binds a MainAdapter.ViewHolder to its row view. bind finds the icon, title and time views by id,
 * casts them into the holder's fields, and puts a debounced click listener on the delete view that
 * calls the holder's click method. unbind clears the three field references. bind must run before
 * the holder's fields are read.
 */
package com.lantano.water.presentation.adapters.recyclerview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantano.water.R;

/**
 * Class that speeds up processing with ButterKnife (less reflection).
 */
public class MainAdapter$ViewHolder$$ViewBinder<T extends MainAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the target field in the error ButterKnife reports when the
        // id is absent from the row.
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.delete, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // The clicked view is cast to ImageButton to match click's parameter. The names
                // passed in only label the error if that cast fails.
                target.click(finder.<ImageButton>castParam(p0, "doClick", 0, "click", 0));
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The delete view keeps its click listener; only the field references are dropped.
        target.icon = null;
        target.title = null;
        target.time = null;
    }
}
