/*
 * Shows the reminder settings screen as a passive view. Taps on the notification switches, changes
 * to the radio group, and the wake-up and sleep buttons are passed to ReminderFragmentPresenter.
 * The presenter drives the display back through the IReminderView methods, which set checked and
 * enabled states, the two times and the title's visibility. initializeViews binds the fields and
 * must run before any of those methods, and unbind releases them. The time buttons lead to a
 * TimePickerDialog, whose chosen time goes back to the presenter with the button's id.
 */
package com.lantano.water.presentation.views.fragments;

import android.annotation.SuppressLint;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsavan.darealmvp.DRFragmentV4;
import com.lantano.water.R;
import com.lantano.water.commons.components.AdvancedRadioGroup;
import com.lantano.water.commons.components.EnableChildLinearLayout;
import com.lantano.water.commons.components.textviewfont.TextViewFont;
import com.lantano.water.commons.utils.StringUtils;
import com.lantano.water.presentation.presenters.fragments.ReminderFragmentPresenter;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

public class ReminderFragmentView extends DRFragmentV4<ReminderFragmentPresenter, ReminderFragmentPresenter.IReminderView> implements ReminderFragmentPresenter.IReminderView {

    /**
     * Fields are package-private so the binder in this package can assign and clear them; they are
     * null before initializeViews and after unbind.
     */
    @Bind(R.id.title)              TextViewFont title;
    @Bind(R.id.switchRadioGroup)   AdvancedRadioGroup switchRadioGroup;
    @Bind(R.id.switchNotifications)SwitchCompat switchNotifications;
    @Bind(R.id.switchSound)        SwitchCompat switchSound;
    @Bind(R.id.switchVibrate)      SwitchCompat switchVibrate;
    @Bind(R.id.layoutSwitchSound)  EnableChildLinearLayout layoutSwitchSound;
    @Bind(R.id.layoutSwitchVibrate)EnableChildLinearLayout layoutSwitchVibrate;
    @Bind(R.id.wakeUp)             TextView wakeUp;
    @Bind(R.id.sleep)              TextView sleep;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_reminder;
    }

    @Override
    public void initializeViews(View view) {
        // Binding has to come first, since switchRadioGroup is null until ButterKnife assigns it.
        ButterKnife.bind(this, view);
        switchRadioGroup.setOnCheckedChangeListener(switchRadioGroupClicked);
    }

    @Override
    public void unbind() {
        ButterKnife.unbind(this);
    }

    /**
     * The listener reads the presenter when the check changes and passes it the id of the newly
     * checked button.
     */
    RadioGroup.OnCheckedChangeListener switchRadioGroupClicked = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            getPresenter().switchRadioGroupClicked(id);
        }
    };

    @OnClick({R.id.buttonWakeUp, R.id.buttonSleep})
    public void buttonClicked(Button button) {
        getPresenter().buttonClicked(button);
    }

    @OnClick({R.id.switchNotifications, R.id.switchSound, R.id.switchVibrate})
    public void switchClicked(SwitchCompat switchCompat) {
        getPresenter().switchClicked(switchCompat);
    }

    @Override
    public void showTimePicker(final Button button, int hour, int minute) {
        // The listener captures button so the presenter learns which button the time belongs to;
        // the picker's seconds value is dropped, and the final false opens the picker in 12-hour
        // mode.
        final TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute, int second) {
                getPresenter().saveTime(button.getId(), hourOfDay, minute);
            }
        }, hour, minute, false);

        timePickerDialog.setAccentColor(getResources().getColor(R.color.fakeColorAccent));
        // The dialog is shown through the activity's platform fragment manager under the tag
        // timePickerDialog.
        timePickerDialog.show(getActivity().getFragmentManager(), "timePickerDialog");
    }

    @Override
    public void setNotificationsChildEnabled(boolean enabled) {
        // Both child switches and their wrapping layouts are enabled or disabled together from the
        // one flag.
        switchSound.setEnabled(enabled);
        switchVibrate.setEnabled(enabled);
        layoutSwitchSound.setEnabled(enabled);
        layoutSwitchVibrate.setEnabled(enabled);
    }

    @Override
    public void checkSwitchNotifications(boolean checked) {
        switchNotifications.setChecked(checked);
    }

    @Override
    public void checkSwitchSound(boolean checked) {
        switchSound.setChecked(checked);
    }

    @Override
    public void checkSwitchVibrate(boolean checked) {
        switchVibrate.setChecked(checked);
    }

    @Override
    public void setSwitchRadioGroup(int id) {
        switchRadioGroup.check(id);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setWakeUpText(String[] hours) {
        // Any exception, such as a null array or one with fewer than two entries, shows the fixed
        // default 07:30 instead.
        try {
            wakeUp.setText(StringUtils.addLeadingZeros(hours[0]) + ":" + StringUtils.addLeadingZeros(hours[1]));
        } catch (Exception e) {
            wakeUp.setText("07:30");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setSleepText(String[] hours) {
        // As in setWakeUpText, any failure building the text falls back to the fixed default
        // 22:30.
        try {
            sleep.setText(StringUtils.addLeadingZeros(hours[0]) + ":" + StringUtils.addLeadingZeros(hours[1]));
        } catch (Exception e) {
            sleep.setText("22:30");
        }
    }

    @Override
    public int getSwitchRadioGroupSelected() {
        return switchRadioGroup.getCheckedRadioButtonId();
    }

    @Override
    public void setTitleVisibility(int visibility) {
        title.setVisibility(visibility);
    }

    /**
     * Passes the requested visibility to the presenter instead of applying it here, so title only
     * changes when setTitleVisibility is called back.
     */
    public void setUp(int titleVisibility) {
        getPresenter().setTitleVisibility(titleVisibility);
    }
}
