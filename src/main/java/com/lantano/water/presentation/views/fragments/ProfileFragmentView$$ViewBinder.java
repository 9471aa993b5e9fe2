/*
 * Wires a ProfileFragmentView to its layout. bind resolves the title, name, age and the two radio
 * groups by id into the fragment's fields, and unbind sets all five back to null.
 */
package com.lantano.water.presentation.views.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lantano.water.R;
import com.lantano.water.commons.components.AdvancedRadioGroup;
import com.lantano.water.commons.components.textviewfont.TextViewFont;

public class ProfileFragmentView$$ViewBinder<T extends com.lantano.water.presentation.views.fragments.ProfileFragmentView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with an error naming the quoted field. castView
    // then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    // Here the ids and field names differ, and the quoted text names the Java field rather than
    // the layout id.
    view = finder.findRequiredView(source, R.id.radiogroup_gender, "field 'radioGroupGender'");
    target.radioGroupGender = finder.castView(view, R.id.radiogroup_gender, "field 'radioGroupGender'");
    view = finder.findRequiredView(source, R.id.radiogroup_activity, "field 'radioGroupActivity'");
    target.radioGroupActivity = finder.castView(view, R.id.radiogroup_activity, "field 'radioGroupActivity'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields keeps the fragment from holding its views after unbind.
    target.title = null;
    target.name = null;
    target.age = null;
    target.radioGroupGender = null;
    target.radioGroupActivity = null;
  }
}
