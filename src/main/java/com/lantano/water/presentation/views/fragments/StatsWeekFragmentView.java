/*
 * Shows one week of statistics. The presenter pushes weekday labels, bar values with their min,
 * max and colors, the date range and the average texts through IStatsWeekView, and this view hands
 * each to its chart or text widget. setCharacterViewInfo shows a character with a message: the
 * full formatted text appears at once in a background view while a writer view plays it. The
 * writer's listener restarts the wave and switches the character between speaking and quiet moods.
 * Taps on the average blocks go to the presenter, and showToastShort repeats any text view's
 * contents in a short toast.
 */
package com.lantano.water.presentation.views.fragments;

import android.support.annotation.IdRes;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsavan.charter.CharterBar;
import com.ralsavan.charter.CharterXLabels;
import com.ralsavan.darealmvp.DRFragmentV4;
import com.ralsavan.wavelayout.WaveLayout;
import com.lantano.water.R;
import com.lantano.water.commons.components.ImageViewCharacterMood;
import com.lantano.water.commons.components.textviewwriter.TextViewWriter;
import com.lantano.water.commons.components.textviewwriter.TextViewWriterListener;
import com.lantano.water.presentation.models.character.CharacterConfig;
import com.lantano.water.presentation.presenters.fragments.StatsWeekFragmentPresenter;

public class StatsWeekFragmentView extends DRFragmentV4<StatsWeekFragmentPresenter, StatsWeekFragmentPresenter.IStatsWeekView> implements StatsWeekFragmentPresenter.IStatsWeekView {

    @Bind(R.id.weekRange)           TextView weekRange;
    @Bind(R.id.charterBar)          CharterBar charterBar;
    @Bind(R.id.charterXLabelWeekdays)CharterXLabels charterXLabelWeekdays;
    @Bind(R.id.average)             TextView average;
    @Bind(R.id.averagePercent)      TextView averagePercent;
    @Bind(R.id.layoutBottom)        WaveLayout waveLayout;
    @Bind(R.id.image)               ImageViewCharacterMood image;
    @Bind(R.id.snack)               TextViewWriter snack;
    @Bind(R.id.snackBackground)     TextView snackBackground;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_stats_week;
    }

    @Override
    protected void initializeViews(View view) {
        ButterKnife.bind(this, view);

        // Chart styling is applied right after binding, because the chart fields are null until
        // then.
        charterXLabelWeekdays.setStickyEdges(false);
        charterBar.setBarBackgroundColor(getResources().getColor(R.color.statsHighlight));
    }

    @Override
    public void unbind() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setLabelWeekdays(String[] labelWeekdays) {
        charterXLabelWeekdays.setValues(labelWeekdays);
    }

    @Override
    public void setWeekRange(String weekRange) {
        this.weekRange.setText(weekRange);
    }

    @Override
    public void setChartValues(float[] chartValues) {
        charterBar.setValues(chartValues);
    }

    @Override
    public void setChartConfig(float minY, float maxY, int[] colors) {
        charterBar.setMinY(minY);
        charterBar.setMaxY(maxY);
        charterBar.setColors(colors);
    }

    @Override
    public void setAverage(String average) {
        this.average.setText(average);
    }

    @Override
    public void setAveragePercent(String averagePercent) {
        this.averagePercent.setText(averagePercent);
    }

    @Override
    public void setCharacterViewInfo(final CharacterConfig characterConfig) {
        // A null config stops here with IllegalStateException before any listener or mood call
        // would use it.
        if(characterConfig == null)
            throw new IllegalStateException("You must call setUp() method first");

        // The writer listener is registered before playOrResume below, so it is in place when
        // playback starts.
        setUpSnack(characterConfig);

        // The mood is played quiet here and in onFinish, and speaking while the text is being
        // written.
        image.setMoodAndPlay(characterConfig.getMood(), ImageViewCharacterMood.MODE_QUIET);
        // Tapping the character calls snack.end() on the writer.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snack.end();
            }
        });

        String snackText = characterConfig.getText();
        Object[] snackTextParams = characterConfig.getTextParams();
        // Params are optional: with null the text is used unformatted, and otherwise, e.g., "%d
        // glasses" with params {3} becomes "3 glasses".
        if(snackTextParams != null)
            snackText = String.format(snackText, snackTextParams);

        // The HTML is parsed once and the same result goes to both views; snackBackground gets the
        // full text at once while snack plays it through playOrResume.
        CharSequence spanned = Html.fromHtml(snackText);
        snackBackground.setText(spanned);
        snack.setText(spanned);
        snack.playOrResume();
    }

    @Override
    public void showToastShort(@IdRes int textViewResId) {
        // The id must name a TextView inside this fragment's current view, whose text becomes the
        // toast message.
        Toast.makeText(getActivity(), ((TextView) getView().findViewById(textViewResId)).getText(), Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.layoutAverageChild, R.id.layoutAverageChildPercent})
    public void layoutClicked(LinearLayout linearLayout) {
        getPresenter().layoutClicked(linearLayout);
    }

    private void setUpSnack(final CharacterConfig characterConfig) {
        snack.setVisibility(View.VISIBLE);
        snack.addTextViewWriterListener(new TextViewWriterListener() {
            @Override
            public void onStart() {
                // Calling stop then start restarts the wave each time writing begins, while the
                // character switches to its speaking mood.
                waveLayout.stop();
                waveLayout.start();
                image.setMoodAndPlay(characterConfig.getMood(), ImageViewCharacterMood.MODE_SPEAKING);
            }

            @Override
            public void onStop() {}

            @Override
            public void onPause(int lastPlayedCharIndex) {}

            @Override
            public void onFinish() {
                // The callback may come after unbind has nulled these fields, so each field is
                // checked before it is used.
                if(waveLayout != null)
                    waveLayout.stop(true);
                if(image != null)
                    image.setMoodAndPlay(characterConfig.getMood(), ImageViewCharacterMood.MODE_QUIET);
            }
        });
    }
}
