/*
 * Shows a character tip: the presenter supplies a CharacterConfig whose text is optionally
 * formatted, parsed as HTML and typed out by a writer view. The writer listener set up in
 * setUpSnack switches the character between speaking and quiet moods and runs a wave animation
 * while text is written. An ad mediation layer is created on the first onResume, paused and
 * resumed with the fragment, and shown on a button press before the presenter handles that press.
 */
package com.lantano.water.presentation.views.fragments;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsavan.darealmvp.DRFragmentV4;
import com.ralsavan.wavelayout.WaveLayout;
import com.lantano.mobusimediationlayer.LantanoMediationLayer;
import com.lantano.mobusimediationlayer.LantanoMediationLayerListener;
import com.lantano.mobusimediationlayer.LantanoMediationLayerLog;
import com.lantano.water.MediationHelper;
import com.lantano.water.R;
import com.lantano.water.commons.analitycs.Analytics;
import com.lantano.water.commons.components.ImageViewCharacterMood;
import com.lantano.water.commons.components.textviewfont.TextViewFont;
import com.lantano.water.commons.components.textviewwriter.TextViewWriter;
import com.lantano.water.commons.components.textviewwriter.TextViewWriterListener;
import com.lantano.water.presentation.models.character.CharacterConfig;
import com.lantano.water.presentation.presenters.fragments.TipsCharacterFragmentPresenter;

public class TipsCharacterFragmentView extends DRFragmentV4<TipsCharacterFragmentPresenter, TipsCharacterFragmentPresenter.ITipsView>
        implements TipsCharacterFragmentPresenter.ITipsView {

    @Bind(R.id.waveLayout) WaveLayout waveLayout;
    @Bind(R.id.image) ImageViewCharacterMood image;
    @Bind(R.id.snack) TextViewWriter snack;
    @Bind(R.id.button) Button button;
    @Bind(R.id.title) TextViewFont title;
    @Bind(R.id.snackBackground) TextView snackBackground;

    /**
     * Stays null until the first onResume calls initMediation; onPause and buttonClick skip it
     * while it is null.
     */
    private LantanoMediationLayer lantanoMediationLayerInter;


    @Override
    public int getLayoutResource() {
        return R.layout.activity_characteralert;
    }

    @Override
    protected void initializeViews(View view) {
        ButterKnife.bind(this, view);
        // The title is hidden once the views are bound, and nothing in this class shows it again.
        title.setVisibility(View.GONE);
    }

    public void initMediation(){
        // Turns logging on and attaches a listener whose only active callback forwards each
        // mediation message to analytics as an event; the other callbacks do nothing.
        LantanoMediationLayerLog.setLoggable(true);
        lantanoMediationLayerInter = LantanoMediationLayer.instance(getActivity());
        lantanoMediationLayerInter.setListener(new LantanoMediationLayerListener() {
            @Override
            public void OnMediationSDKInit(boolean initialized) {}

            @Override
            public void OnMediationAdsInit(boolean initialized, String zoneID) {}

            @Override
            public void OnMediationAdsShow() {}

            @Override
            public void OnMediationVideoShowed(boolean finish) {}

            @Override
            public void OnMediationMessage(String message) {
                new Analytics().sendEvent(getActivity(), message);
            }
        });

        // A layer that is not yet initialized gets the setup data from MediationHelper. One that
        // is already initialized instead calls getMediation directly with the literal arguments
        // shown.
        if (!lantanoMediationLayerInter.isInitialized()){
            lantanoMediationLayerInter.getSDKSAndInit(MediationHelper.createData());
        } else {
            lantanoMediationLayerInter.getMediation("58", 0);
        }
    }

    @Override
    public void unbind() {
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lantanoMediationLayerInter != null){
            lantanoMediationLayerInter.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null layer means initMediation has not run yet, so the first resume creates it and
        // later resumes only resume it.
        if (lantanoMediationLayerInter != null){
            lantanoMediationLayerInter.resume();
        } else {
            initMediation();
        }
    }

    @Override
    public void setCharacterViewInfo(final CharacterConfig characterConfig){
        // A null config is rejected before any view is touched.
        if (characterConfig == null) {
            throw new IllegalStateException("You must call setUp() method first");
        }

        // The writer listener must be registered before playOrResume below, so that its onStart
        // sees writing begin.
        setUpSnack(characterConfig);

        // The mode is quiet here and in onFinish and speaking in onStart, so the character goes
        // back to this state once writing ends.
        image.setMoodAndPlay(characterConfig.getMood(), ImageViewCharacterMood.MODE_QUIET);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snack.end();
            }
        });

        // TextView
        String snackPreText = characterConfig.getText();
        if (characterConfig.getTextParams() != null) {
            // With params present, the text is a format string. For example, "Drink %s" with
            // params {"2 L"} becomes "Drink 2 L" before HTML parsing. The Object[] cast spreads
            // the array as varargs instead of passing it as a single argument.
            snackPreText = String.format(snackPreText, (Object[]) characterConfig.getTextParams());
        }
        Spanned snackText = Html.fromHtml(snackPreText);
        // Both views get the same parsed text, but only snack is played.
        snackBackground.setText(snackText);
        snack.setText(snackText);
        snack.playOrResume();
    }

    @Override
    public void setButtonText(String textResource){
        button.setText(textResource);
    }

    @OnClick(R.id.button) void buttonClick(Button button){
        if (lantanoMediationLayerInter != null){
            lantanoMediationLayerInter.show();
        }
        // The ad is shown first, then the presenter handles the click. With no layer yet, only the
        // presenter is called.
        getPresenter().buttonClick(button);
    }

    private void setUpSnack(final CharacterConfig characterConfig) {
        snack.addTextViewWriterListener(new TextViewWriterListener() {
            @Override
            public void onStart() {
                // Stopping before starting makes each new write restart the wave, even if it is
                // still running.
                waveLayout.stop();
                waveLayout.start();
                image.setMoodAndPlay(characterConfig.getMood(), ImageViewCharacterMood.MODE_SPEAKING);
            }

            @Override
            public void onPause(int pausePosition) {}

            @Override
            public void onStop() {}

            @Override
            public void onFinish() {
                // Unlike onStart, onFinish checks the views for null, since unbind may already
                // have cleared the bound fields when it fires.
                if (waveLayout != null) {
                    waveLayout.stop(true);
                }
                if (image != null) {
                    image.setMoodAndPlay(characterConfig.getMood(), ImageViewCharacterMood.MODE_QUIET);
                }

            }
        });
    }
}
