/*
 * Wires a MainFragmentView to its layout. bind resolves eight views by id into the fragment's
 * fields and attaches a click handler to the fab view that calls fabClick, while unbind clears the
 * eight fields.
 */
package com.lantano.water.presentation.views.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cesards.cropimageview.CropImageView;
import com.lantano.water.R;

public class MainFragmentView$$ViewBinder<T extends com.lantano.water.presentation.views.fragments.MainFragmentView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with an error naming the quoted field when its id is missing.
    // castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.goal, "field 'goal'");
    target.goal = finder.castView(view, R.id.goal, "field 'goal'");
    view = finder.findRequiredView(source, R.id.level, "field 'level'");
    target.level = finder.castView(view, R.id.level, "field 'level'");
    view = finder.findRequiredView(source, R.id.bottle, "field 'bottle'");
    target.bottle = finder.castView(view, R.id.bottle, "field 'bottle'");
    view = finder.findRequiredView(source, R.id.estimate, "field 'estimate'");
    target.estimate = finder.castView(view, R.id.estimate, "field 'estimate'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    target.background = finder.castView(view, R.id.background, "field 'background'");
    view = finder.findRequiredView(source, R.id.layoutBottle, "field 'layoutBottle'");
    target.layoutBottle = finder.castView(view, R.id.layoutBottle, "field 'layoutBottle'");
    // The fab is looked up only to receive the listener and is not stored in any field.
    view = finder.findRequiredView(source, R.id.fab, "method 'fabClick'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap does not call fabClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // castParam casts the clicked view to FloatingActionButton, the parameter type fabClick
        // expects.
        target.fabClick(
          finder.<android.support.design.widget.FloatingActionButton>castParam(p0, "doClick", 0, "fabClick", 0)
          );
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are cleared, and the fab's click listener stays on the view.
    target.recyclerView = null;
    target.goal = null;
    target.level = null;
    target.bottle = null;
    target.estimate = null;
    target.status = null;
    target.background = null;
    target.layoutBottle = null;
  }
}
