/*
 * Shows and edits the user profile form for ProfileFragmentPresenter. The presenter fills the
 * name, age and two radio groups through the setters, and isOK checks that name and age are not
 * blank. saveProfile sends the trimmed texts and the checked radio ids back to the presenter.
 * setUp forwards a title visibility to the presenter, and setTitleVisibility applies a visibility
 * to the title view.
 */
package com.lantano.water.presentation.views.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsavan.darealmvp.DRFragmentV4;
import com.lantano.water.R;
import com.lantano.water.commons.components.AdvancedRadioGroup;
import com.lantano.water.commons.components.textviewfont.TextViewFont;
import com.lantano.water.presentation.presenters.fragments.ProfileFragmentPresenter;

public class ProfileFragmentView extends DRFragmentV4<ProfileFragmentPresenter, ProfileFragmentPresenter.IProfileView>
        implements ProfileFragmentPresenter.IProfileView {

    @Bind(R.id.title)
    TextViewFont title;

    @Bind(R.id.name)
    EditText name;

    @Bind(R.id.age)
    EditText age;

    @Bind(R.id.radiogroup_gender)
    AdvancedRadioGroup radioGroupGender;

    @Bind(R.id.radiogroup_activity)
    AdvancedRadioGroup radioGroupActivity;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_profile;
    }

    @Override
    public void initializeViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void unbind() {
        ButterKnife.unbind(this);
    }

    /**
     * Checks name before age and flags only the first blank one. For example, when both are empty,
     * only name gets the error and focus, and false is returned. Input of only spaces counts as
     * blank because of trim.
     */
    public boolean isOK() {
        boolean data = false;
        String nameValue = name.getText().toString().trim();
        String ageValue = age.getText().toString().trim();

        if (nameValue.equals("")) {
            name.setError(getString(R.string.error_edittext_empty));
            name.requestFocus();
        } else if (ageValue.equals("")) {
            age.setError(getString(R.string.error_edittext_empty));
            age.requestFocus();
        } else {
            data = true;
        }

        return data;
    }

    @Override
    public void setName(String name) {
        this.name.setText(name);
    }

    @Override
    public void setAge(String age) {
        this.age.setText(age);
    }

    @Override
    public void setRadioGroupGender(int radioGroupGenderId) {
        this.radioGroupGender.check(radioGroupGenderId);
    }

    @Override
    public void setRadioGroupActivity(int radioGroupActivityId) {
        this.radioGroupActivity.check(radioGroupActivityId);
    }

    @Override
    public void saveProfile() {
        // Values are trimmed the same way isOK checks them, so text that passed validation is sent
        // without surrounding spaces.
        getPresenter().saveProfile(name.getText().toString().trim(),
                age.getText().toString().trim(),
                radioGroupGender.getCheckedRadioButtonId(),
                radioGroupActivity.getCheckedRadioButtonId());
    }

    @Override
    public void setTitleVisibility(int visibility) {
        title.setVisibility(visibility);
    }

    public void setUp(int titleVisibility) {
        // titleVisibility should be a View visibility constant such as View.GONE, because
        // setTitleVisibility passes its value to setVisibility.
        getPresenter().setTitleVisibility(titleVisibility);
    }

}
