/*
 * Binds the four amount labels of the add-water dialog to the target's fields and routes clicks on
 * four layout views to the single handler layoutClick. That handler receives the clicked layout
 * cast to LinearLayout, so it can tell which one was tapped. The layouts are looked up only to
 * attach listeners and are not stored, so unbind clears just the four label fields and leaves the
 * listeners in place.
 */
package com.lantano.water.presentation.views.fragments.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantano.water.R;

public class AddWaterDialogFragmentView$$ViewBinder<T extends AddWaterDialogFragmentView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_125, "field 'text125'");
    target.text125 = finder.<TextView>castView(view, R.id.text_125, "field 'text125'");
    view = finder.findRequiredView(source, R.id.text_250, "field 'text250'");
    target.text250 = finder.<TextView>castView(view, R.id.text_250, "field 'text250'");
    view = finder.findRequiredView(source, R.id.text_330, "field 'text330'");
    target.text330 = finder.<TextView>castView(view, R.id.text_330, "field 'text330'");
    view = finder.findRequiredView(source, R.id.text_500, "field 'text500'");
    target.text500 = finder.<TextView>castView(view, R.id.text_500, "field 'text500'");
    // Like the label lookups, each layout lookup throws if its id is missing from the dialog
    // layout.
    view = finder.findRequiredView(source, R.id.layout_125, "method 'layoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam fails if the clicked view is not a LinearLayout, since layoutClick's parameter
        // requires that type.
        target.layoutClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "layoutClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_250, "method 'layoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "layoutClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_330, "method 'layoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "layoutClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_500, "method 'layoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "layoutClick", 0));
      }
    });
  }

  /**
   * Only the label fields exist on the target, so the layout listeners are not detached here.
   */
  @Override public void unbind(T target) {
    target.text125 = null;
    target.text250 = null;
    target.text330 = null;
    target.text500 = null;
  }
}
