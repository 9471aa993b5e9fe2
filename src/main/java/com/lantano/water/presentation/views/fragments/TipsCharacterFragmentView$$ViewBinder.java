/*
 * Looks up each view the tips fragment needs in the source, casts it to the field's declared type
 * and stores it on the target. The same button lookup also gets a debouncing click listener that
 * forwards to the target's buttonClick. unbind clears the six view fields but leaves that listener
 * on the button.
 */
package com.lantano.water.presentation.views.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsavan.wavelayout.WaveLayout;
import com.lantano.water.R;
import com.lantano.water.commons.components.ImageViewCharacterMood;
import com.lantano.water.commons.components.textviewfont.TextViewFont;
import com.lantano.water.commons.components.textviewwriter.TextViewWriter;

public class TipsCharacterFragmentView$$ViewBinder<T extends TipsCharacterFragmentView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent, so binding
    // stops at the first missing view.
    view = finder.findRequiredView(source, R.id.waveLayout, "field 'waveLayout'");
    target.waveLayout = finder.<WaveLayout>castView(view, R.id.waveLayout, "field 'waveLayout'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.<ImageViewCharacterMood>castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.snack, "field 'snack'");
    target.snack = finder.<TextViewWriter>castView(view, R.id.snack, "field 'snack'");
    // One lookup serves both the field and the click method, so the description names both. The
    // same view is then cast for the field and given the listener.
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'buttonClick'");
    target.button = finder.<Button>castView(view, R.id.button, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to Button to match buttonClick's parameter, and the
        // debouncing base class drops rapid repeat clicks.
        target.buttonClick(finder.<Button>castParam(p0, "doClick", 0, "buttonClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextViewFont>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.snackBackground, "field 'snackBackground'");
    target.snackBackground = finder.<TextView>castView(view, R.id.snackBackground, "field 'snackBackground'");
  }

  @Override public void unbind(T target) {
    target.waveLayout = null;
    target.image = null;
    target.snack = null;
    target.button = null;
    target.title = null;
    target.snackBackground = null;
  }
}
