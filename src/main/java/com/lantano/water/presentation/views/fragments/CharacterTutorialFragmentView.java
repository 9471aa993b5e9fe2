/*
 * Shows a tutorial character that speaks a message. setUp hands a CharacterConfig to the
 * presenter, and setCharacterViewInfo renders it: it formats and HTML-parses the text, then either
 * writes it out through the TextViewWriter or jumps straight to its end. A writer listener ties
 * the animation together. Starting the text restarts the wave layout and puts the character in
 * speaking mood, while finishing it stops the wave, returns the mood to quiet and tells the
 * presenter the text is done. Views are bound in initializeViews and released in unbind.
 */
package com.lantano.water.presentation.views.fragments;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsavan.darealmvp.DRFragmentV4;
import com.ralsavan.wavelayout.WaveLayout;
import com.lantano.water.R;
import com.lantano.water.commons.components.ImageViewCharacterMood;
import com.lantano.water.commons.components.textviewwriter.TextViewWriter;
import com.lantano.water.commons.components.textviewwriter.TextViewWriterListener;
import com.lantano.water.presentation.models.character.CharacterConfig;
import com.lantano.water.presentation.presenters.fragments.CharacterTutorialFragmentPresenter;

public class CharacterTutorialFragmentView extends DRFragmentV4<CharacterTutorialFragmentPresenter, CharacterTutorialFragmentPresenter.ICharacterView>
        implements CharacterTutorialFragmentPresenter.ICharacterView {

    @Bind(R.id.waveLayout)
    WaveLayout waveLayout;

    @Bind(R.id.image)
    ImageViewCharacterMood image;

    @Bind(R.id.snack)
    TextViewWriter snack;

    @Bind(R.id.snackBackground)
    TextView snackBackground;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_character;
    }

    @Override
    public void initializeViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void unbind() {
        ButterKnife.unbind(this);
    }

    public void setUp(CharacterConfig characterConfig) {
        getPresenter().setUp(characterConfig);
    }

    @Override
    public void setCharacterViewInfo(final CharacterConfig characterConfig, final boolean finished) {
        if (characterConfig == null) {
            // A null config means no configuration has reached this view, so it fails at once
            // instead of drawing an empty character.
            throw new IllegalStateException("You must call setUp() method first");
        }

        // The listener is attached before playOrResume runs below, so it is in place when writing
        // starts.
        setUpSnack(characterConfig);

        // Mood is played quiet while idle. onStart switches it to speaking and onFinish sets it back
        // to quiet.
        image.setMoodAndPlay(characterConfig.getMood(), ImageViewCharacterMood.MODE_QUIET);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the character ends the writer early.
                snack.end();
            }
        });

        String text = characterConfig.getText();
        if (characterConfig.getTextParams() != null) {
            // Params fill the format placeholders before HTML parsing, e.g. text "Drink %s more"
            // with the param "500 ml" becomes "Drink 500 ml more".
            text = String.format(text, characterConfig.getTextParams());
        }
        Spanned html = Html.fromHtml(text);

        snackBackground.setText(html);
        snack.setText(html);
        // When finished is true the writer is ended at once; when false it starts or continues
        // writing the text out.
        if (finished) {
            snack.end();
        } else {
            snack.playOrResume();
        }
    }

    private void setUpSnack(final CharacterConfig characterConfig) {
        snack.addTextViewWriterListener(new TextViewWriterListener() {

            @Override
            public void onStart() {
                // Stopping before starting restarts the wave even if it is already running.
                waveLayout.stop();
                waveLayout.start();
                image.setMoodAndPlay(characterConfig.getMood(), ImageViewCharacterMood.MODE_SPEAKING);
            }

            @Override
            public void onPause(int index) {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onFinish() {
                // The null checks cover the writer finishing after unbind has cleared the bound
                // fields, or after the presenter is gone.
                if (waveLayout != null) {
                    waveLayout.stop(true);
                }
                if (image != null) {
                    image.setMoodAndPlay(characterConfig.getMood(), ImageViewCharacterMood.MODE_QUIET);
                }
                if (getPresenter() != null) {
                    getPresenter().setFinished(true);
                }
            }
        });
    }

}
