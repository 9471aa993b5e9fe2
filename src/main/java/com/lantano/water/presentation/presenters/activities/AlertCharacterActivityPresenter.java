/*
 * Presents a character alert screen. The caller reads a CharacterConfig from the launching Intent
 * with getCharacterConfig and passes it to setUp. When the view is ready, the presenter pushes
 * that config and a localized OK label to it, and the button closes the screen. setUp has to run
 * before onViewReady, or the view gets a null config.
 */
package com.lantano.water.presentation.presenters.activities;

import android.content.Intent;
import android.widget.Button;

import com.ralsavan.darealmvp.DRPresenter;
import com.ralsavan.darealmvp.DRView;
import com.lantano.water.R;
import com.lantano.water.presentation.models.character.CharacterConfig;

public class AlertCharacterActivityPresenter extends DRPresenter<AlertCharacterActivityPresenter.ICharacterAlertView> {

    /** FIELDS **/

    private CharacterConfig characterConfig;

    /** LIFECYCLE **/

    @Override
    protected void onViewReady() {
        getView().setCharacterViewInfo(characterConfig);
        getView().setButtonText(getViewContext().getString(R.string.ok));
    }

    /** USER INTERFACE LOGIC **/

    public void setUp(CharacterConfig characterConfig) {
        this.characterConfig = characterConfig;
    }

    public CharacterConfig getCharacterConfig(Intent intent) {
        // Returns null when the intent has no parcelable extra under this key.
        return intent.getParcelableExtra("AlertCharacterActivityView:CONFIG");
    }

    public void buttonClick(Button button) {
        getView().finish();
    }

    /** INTERFACES **/

    public interface ICharacterAlertView extends DRView {
        void setCharacterViewInfo(CharacterConfig characterConfig);

        void setButtonText(String text);

        void finish();
    }
}
