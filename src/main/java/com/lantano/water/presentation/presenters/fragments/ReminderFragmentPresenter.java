/*
 * Presenter for a reminder settings screen: it reads notification flags and wake-up and sleep
 * times from Preferences, pushes them into the view, and writes changes back when the user flips
 * switches or picks times. Times are kept per schedule, daily or weekend, as "hour:minute" strings
 * under separate keys. The radio group selection, read back from the view, decides which pair of
 * keys each read or write uses. onViewReady always starts on the daily schedule, and saveTime
 * stores a picked time and then re-runs switchRadioGroupClicked so the shown texts match what was
 * stored.
 */
package com.lantano.water.presentation.presenters.fragments;

import android.support.v7.widget.SwitchCompat;
import android.widget.Button;

import com.ralsavan.darealmvp.DRPresenter;
import com.ralsavan.darealmvp.DRView;
import com.lantano.water.R;
import com.lantano.water.commons.analitycs.Analytics;
import com.lantano.water.commons.preferences.Preferences;

public class ReminderFragmentPresenter extends DRPresenter<ReminderFragmentPresenter.IReminderView>{

    /**
     * Radio button checked when the screen opens; onViewReady both checks it and loads the times
     * that belong to it.
     */
    public static final int DEFAULT_SWITCH_RADIOGROUP_ID = R.id.dailySwitchButton;

    /**
     * Sent to the view only in onViewReady; stays 0 unless setTitleVisibility was called before
     * then.
     */
    private int titleVisibility;

    public interface IReminderView extends DRView{
        void unbind();
        int getSwitchRadioGroupSelected();
        void setSwitchRadioGroup(int defaultCheckedId);
        void showTimePicker(Button button, int hour, int minute);
        void setNotificationsChildEnabled(boolean enabled);
        void checkSwitchNotifications(boolean checked);
        void checkSwitchSound(boolean checked);
        void checkSwitchVibrate(boolean checked);
        void setWakeUpText(String[] wakeUpArrayStr);
        void setSleepText(String[] sleepArrayStr);
        void setTitleVisibility(int visibility);
    }

    @Override
    protected void onViewReady() {
        //Send analytics event
        Analytics analytics = new Analytics();
        analytics.sendEvent(getApplicationContext(), "REMINDER");

        Preferences preferences = new Preferences(getApplicationContext());
        boolean notificationsEnabled = preferences.getBoolean("PREFS_NOTIFICATIONS", true);

        // The notifications flag defaults to true, so on first run the switch is on and its child
        // controls are enabled, while sound and vibrate default to off.
        getView().checkSwitchNotifications(notificationsEnabled);
        getView().setNotificationsChildEnabled(notificationsEnabled);
        getView().checkSwitchSound(preferences.getBoolean("PREFS_NOTIFICATIONS_SOUND", false));
        getView().checkSwitchVibrate(preferences.getBoolean("PREFS_NOTIFICATIONS_VIBRATE", false));
        getView().setSwitchRadioGroup(DEFAULT_SWITCH_RADIOGROUP_ID);

        // Called directly so the wake-up and sleep texts are filled for the daily schedule each
        // time the view becomes ready.
        switchRadioGroupClicked(DEFAULT_SWITCH_RADIOGROUP_ID);
        getView().setTitleVisibility(titleVisibility);
    }

    @Override
    public void unbind() {
        getView().unbind();
    }

    public void buttonClicked(Button button){
        Preferences preferences = new Preferences(getApplicationContext());
        switch (button.getId()){
            case R.id.buttonWakeUp:
                String[] wakeUpArrayStr;
                // Any selection other than the daily button reads the weekend keys. The stored
                // value must hold hour and minute separated by a colon: "07:30" splits to
                // {"07","30"}, which is parsed to 7 and 30 as the picker's start time.
                if(getView().getSwitchRadioGroupSelected() == R.id.dailySwitchButton) {
                    wakeUpArrayStr
                            = preferences.getString("PREFS_WAKEUP_DAILY", "07:30").split(":");
                }else{
                    wakeUpArrayStr =
                            preferences.getString("PREFS_WAKEUP_WEEKEND", "08:30").split(":");
                }

                getView().showTimePicker(button,
                        Integer.valueOf(wakeUpArrayStr[0]), Integer.valueOf(wakeUpArrayStr[1]));
                break;
            case R.id.buttonSleep:
                String[] sleepArrayStr;
                // Same lookup as the wake-up case, using the sleep keys with 22:30 and 23:30 as
                // defaults.
                if(getView().getSwitchRadioGroupSelected() == R.id.dailySwitchButton) {
                    sleepArrayStr
                            = preferences.getString("PREFS_SLEEP_DAILY", "22:30").split(":");
                }else{
                    sleepArrayStr =
                            preferences.getString("PREFS_SLEEP_WEEKEND", "23:30").split(":");
                }

                getView().showTimePicker(button,
                        Integer.valueOf(sleepArrayStr[0]), Integer.valueOf(sleepArrayStr[1]));
                break;
        }
    }

    public void switchClicked(SwitchCompat switchCompat){
        Preferences preferences = new Preferences(getApplicationContext());
        switch (switchCompat.getId()){
            case R.id.switchNotifications:
                // Only the main switch also toggles the child controls; sound and vibrate just
                // store their state.
                preferences.save("PREFS_NOTIFICATIONS", switchCompat.isChecked());
                getView().setNotificationsChildEnabled(switchCompat.isChecked());
                break;
            case R.id.switchSound:
                preferences.save("PREFS_NOTIFICATIONS_SOUND", switchCompat.isChecked());
                break;
            case R.id.switchVibrate:
                preferences.save("PREFS_NOTIFICATIONS_VIBRATE", switchCompat.isChecked());
                break;
        }
    }

    public void switchRadioGroupClicked(int checkedId) {
        Preferences preferences = new Preferences(getApplicationContext());
        // An id that matches neither the daily nor the weekend button leaves the view unchanged.
        if(checkedId == R.id.dailySwitchButton){
            //Daily
            getView().setWakeUpText(preferences.getString("PREFS_WAKEUP_DAILY","07:30").split(":"));
            getView().setSleepText(preferences.getString("PREFS_SLEEP_DAILY","22:30").split(":"));
        }else if(checkedId == R.id.weekendSwitchButton){
            //Weekend
            getView().setWakeUpText(preferences.getString("PREFS_WAKEUP_WEEKEND","08:30").split(":"));
            getView().setSleepText(preferences.getString("PREFS_SLEEP_WEEKEND","23:30").split(":"));
        }
    }

    public void saveTime(int resourceId, int hour, int minute){
        Preferences preferences = new Preferences(getApplicationContext());
        switch (resourceId){
            case R.id.buttonWakeUp:
                if(getView().getSwitchRadioGroupSelected() == R.id.dailySwitchButton) {
                    // Stored without zero padding: hour 7 and minute 5 become "7:5", which later
                    // splits into {"7","5"} and parses back to 7 and 5.
                    preferences.save("PREFS_WAKEUP_DAILY", hour + ":" + minute);
                }else{
                    preferences.save("PREFS_WAKEUP_WEEKEND", hour + ":" + minute);
                }
                break;
            case R.id.buttonSleep:
                if(getView().getSwitchRadioGroupSelected() == R.id.dailySwitchButton) {
                    preferences.save("PREFS_SLEEP_DAILY", hour + ":" + minute);
                }else{
                    preferences.save("PREFS_SLEEP_WEEKEND", hour + ":" + minute);
                }
                break;
        }

        // Reloads the texts for the current selection so the view shows the value just saved.
        switchRadioGroupClicked(getView().getSwitchRadioGroupSelected());
    }

    /**
     * Only takes effect if called before onViewReady, because that is the one place the stored
     * value is sent to the view.
     */
    public void setTitleVisibility(int titleVisibility) {
        this.titleVisibility = titleVisibility;
    }
}
