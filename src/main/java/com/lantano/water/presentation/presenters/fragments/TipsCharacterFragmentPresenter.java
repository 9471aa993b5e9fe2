/*
 * Presenter for the tips screen: it shows the character in a neutral mood with a random tip from
 * the tips array and labels the button with the "next" string. Each button click replaces the tip
 * with another random pick.
 */
package com.lantano.water.presentation.presenters.fragments;

import android.widget.Button;

import com.ralsavan.darealmvp.DRPresenter;
import com.ralsavan.darealmvp.DRView;
import com.lantano.water.R;
import com.lantano.water.commons.analitycs.Analytics;
import com.lantano.water.commons.components.ImageViewCharacterMood;
import com.lantano.water.presentation.models.character.CharacterConfig;

import java.util.Random;

public class TipsCharacterFragmentPresenter extends DRPresenter<TipsCharacterFragmentPresenter.ITipsView>{

    public interface ITipsView extends DRView{
        void unbind();
        void setCharacterViewInfo(CharacterConfig characterConfig);
        void setButtonText(String string);
    }

    @Override
    protected void onViewReady() {
        //Send analytics event
        Analytics analytics = new Analytics();
        analytics.sendEvent(getApplicationContext(), "TIPS");

        getView().setCharacterViewInfo(getCharacterConfig());
        getView().setButtonText(getViewContext().getString(R.string.next));
    }

    public CharacterConfig getCharacterConfig(){
        // Each call draws independently, so the same tip can come up twice in a row.
        String[] tips = getViewContext().getResources().getStringArray(R.array.tips_array);
        Random random = new Random();
        return new CharacterConfig(tips[random.nextInt(tips.length)], null, ImageViewCharacterMood.MOOD_NEUTRAL);
    }

    public void buttonClick(Button button){
        // The clicked button is not inspected, so any button routed here shows a new tip.
        getView().setCharacterViewInfo(getCharacterConfig());
    }

    @Override
    protected void unbind() {
        getView().unbind();
    }
}
