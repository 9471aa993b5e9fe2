/*
 * Keeps the CharacterConfig and finished flag for a character tutorial fragment and hands both to
 * the view once it is ready. setUp and setFinished set this state beforehand. onSaveState and
 * onLoadState write both values under the two bundle keys and read them back, so they survive the
 * fragment being recreated.
 */
package com.lantano.water.presentation.presenters.fragments;

import android.os.Bundle;

import com.ralsavan.darealmvp.DRPresenter;
import com.ralsavan.darealmvp.DRView;
import com.lantano.water.presentation.models.character.CharacterConfig;

public class CharacterTutorialFragmentPresenter extends DRPresenter<CharacterTutorialFragmentPresenter.ICharacterView> {

    /** CONST **/

    private static final String BUNDLE_CHARACTER_TUTORIAL = "BUNDLE:CHARACTER_TUTORIAL";

    private static final String BUNDLE_CHARACTER_TUTORIAL_FINISHED = "BUNDLE:CHARACTER_TUTORIAL_FINISHED";

    /** FIELDS **/

    private CharacterConfig characterConfig;

    /**
     * Stays false unless setFinished or a restored bundle changes it.
     */
    private boolean finished = false;

    /** LIFECYCLE **/

    @Override
    protected void onViewReady() {
        getView().setCharacterViewInfo(characterConfig, finished);
    }

    @Override
    protected void onSaveState(Bundle outState) {
        outState.putParcelable(BUNDLE_CHARACTER_TUTORIAL, characterConfig);
        outState.putBoolean(BUNDLE_CHARACTER_TUTORIAL_FINISHED, finished);
    }

    @Override
    protected void onLoadState(Bundle savedState) {
        characterConfig = savedState.getParcelable(BUNDLE_CHARACTER_TUTORIAL);
        // getBoolean returns false when the key is absent, which matches the field's default.
        finished = savedState.getBoolean(BUNDLE_CHARACTER_TUTORIAL_FINISHED);
    }

    /** USER INTERFACE LOGIC **/

    public void setUp(CharacterConfig characterConfig) {
        this.characterConfig = characterConfig;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public void unbind() {
        // Only delegates unbinding to the view.
        getView().unbind();
    }

    /** INTERFACES **/

    public interface ICharacterView extends DRView {
        void setCharacterViewInfo(CharacterConfig characterConfig, boolean finished);

        void unbind();
    }
}
