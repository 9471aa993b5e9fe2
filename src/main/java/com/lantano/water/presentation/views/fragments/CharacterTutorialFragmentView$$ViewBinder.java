/*
 * Wires a CharacterTutorialFragmentView to its layout. bind looks up each of the four views by id
 * in the given source and stores it in the matching field, and unbind clears those fields again.
 */
package com.lantano.water.presentation.views.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsavan.wavelayout.WaveLayout;
import com.lantano.water.R;
import com.lantano.water.commons.components.ImageViewCharacterMood;
import com.lantano.water.commons.components.textviewwriter.TextViewWriter;

public class CharacterTutorialFragmentView$$ViewBinder<T extends com.lantano.water.presentation.views.fragments.CharacterTutorialFragmentView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source. castView then casts the found view to the field's declared type, so each field's
    // type must match the view in the layout.
    view = finder.findRequiredView(source, R.id.waveLayout, "field 'waveLayout'");
    target.waveLayout = finder.castView(view, R.id.waveLayout, "field 'waveLayout'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.snack, "field 'snack'");
    target.snack = finder.castView(view, R.id.snack, "field 'snack'");
    view = finder.findRequiredView(source, R.id.snackBackground, "field 'snackBackground'");
    target.snackBackground = finder.castView(view, R.id.snackBackground, "field 'snackBackground'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the fragment drop its view references once its view is gone.
    target.waveLayout = null;
    target.image = null;
    target.snack = null;
    target.snackBackground = null;
  }
}
