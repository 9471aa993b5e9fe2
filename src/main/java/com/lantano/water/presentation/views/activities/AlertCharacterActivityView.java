/*
 * Activity in which the character speaks a text. initializeViews finds the views, sends OK clicks
 * to the presenter and hands the presenter the CharacterConfig read from the intent. The presenter
 * then calls back setCharacterViewInfo and setButtonText. setCharacterViewInfo links the text
 * writer's start and finish to the wave animation and to the character's speaking and quiet modes,
 * and then starts the writer.
 */
package com.lantano.water.presentation.views.activities;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralsavan.darealmvp.DRAppCompatActivity;
import com.ralsavan.wavelayout.WaveLayout;
import com.lantano.water.R;
import com.lantano.water.commons.components.ImageViewCharacterMood;
import com.lantano.water.commons.components.textviewwriter.TextViewWriter;
import com.lantano.water.commons.components.textviewwriter.TextViewWriterListener;
import com.lantano.water.presentation.models.character.CharacterConfig;
import com.lantano.water.presentation.presenters.activities.AlertCharacterActivityPresenter;

/**
 * The character says the text of the config handed in the intent; OK closes the screen.
 */
public class AlertCharacterActivityView extends DRAppCompatActivity<AlertCharacterActivityPresenter, AlertCharacterActivityPresenter.ICharacterAlertView>
        implements AlertCharacterActivityPresenter.ICharacterAlertView {

    /** FIELDS **/

    private WaveLayout waveLayout;
    private ImageViewCharacterMood image;
    private TextViewWriter snack;
    private TextView snackBackground;
    private Button button;

    /** LIFECYCLE **/

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_characteralert;
    }

    @Override
    protected void initializeViews() {
        waveLayout = (WaveLayout) findViewById(R.id.waveLayout);
        image = (ImageViewCharacterMood) findViewById(R.id.image);
        snack = (TextViewWriter) findViewById(R.id.snack);
        snackBackground = (TextView) findViewById(R.id.snackBackground);
        button = (Button) findViewById(R.id.button);
        // The button itself is passed along, so the presenter decides what OK does.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().buttonClick(button);
            }
        });

        // The base calls onViewReady right after this, so the config is set up first.
        getPresenter().setUp(getPresenter().getCharacterConfig(getIntent()));
    }

    /** VIEW **/

    @Override
    public void setCharacterViewInfo(final CharacterConfig characterConfig) {
        // The listener is registered before playOrResume() at the end of this method starts the
        // writer.
        snack.addTextViewWriterListener(new TextViewWriterListener() {
            @Override
            public void onStart() {
                // Stopping first restarts the wave from its beginning if it is already running.
                waveLayout.stop();
                waveLayout.start();
                // Speaking mode lasts only while the text is being written; onFinish switches back
                // to quiet mode.
                image.setMoodAndPlay(characterConfig.getMood(), ImageViewCharacterMood.MODE_SPEAKING);
            }

            @Override
            public void onPause(int pausePosition) {}

            @Override
            public void onStop() {}

            @Override
            public void onFinish() {
                waveLayout.stop(true);
                image.setMoodAndPlay(characterConfig.getMood(), ImageViewCharacterMood.MODE_QUIET);
            }
        });

        // The character starts in quiet mode and switches to speaking only when the writer reports
        // onStart.
        image.setMoodAndPlay(characterConfig.getMood(), ImageViewCharacterMood.MODE_QUIET);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snack.end();
            }
        });

        String text = characterConfig.getText();
        // The text is treated as a format pattern only when params are present. For example,
        // "Drink %1$s ml" with params {"250"} gives "Drink 250 ml". With no params, any % in the
        // text stays as written.
        if (characterConfig.getTextParams() != null) {
            // The cast makes the array the varargs list itself, so each param fills its own
            // placeholder.
            text = String.format(text, (Object[]) characterConfig.getTextParams());
        }
        // HTML tags in the text become spans.
        Spanned snackText = Html.fromHtml(text);
        // Both views get the same spanned text.
        snackBackground.setText(snackText);
        snack.setText(snackText);
        snack.playOrResume();
    }

    @Override
    public void setButtonText(String text) {
        button.setText(text);
    }
}
