/*
 * Immutable holder of a text, its format parameters and a mood int. Android can pass it between
 * components by flattening it into a Parcel and rebuilding it through CREATOR.
 */
package com.lantano.water.presentation.models.character;

import android.os.Parcel;
import android.os.Parcelable;

public class CharacterConfig implements Parcelable {

    private final String text;
    private final String[] textParams;
    private final int mood;

    public CharacterConfig(String text, String[] textParams, int mood) {
        this.text = text;
        this.textParams = textParams;
        this.mood = mood;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; reordering either side would
     * put values into the wrong fields.
     */
    protected CharacterConfig(Parcel in) {
        text = in.readString();
        textParams = in.createStringArray();
        mood = getImageViewCharacterMoodAnnotation(in.readInt());
    }

    /**
     * Returns the raw int unchanged, so any mood value that was written is restored as is.
     */
    private int getImageViewCharacterMoodAnnotation(int rawValue) {
        return rawValue;
    }

    public static final Creator<CharacterConfig> CREATOR = new Creator<CharacterConfig>() {
        @Override
        public CharacterConfig createFromParcel(Parcel in) {
            return new CharacterConfig(in);
        }

        @Override
        public CharacterConfig[] newArray(int size) {
            return new CharacterConfig[size];
        }
    };

    public String getText() {
        return text;
    }

    public String[] getTextParams() {
        return textParams;
    }

    public int getMood() {
        return mood;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(text);
        parcel.writeStringArray(textParams);
        parcel.writeInt(mood);
    }
}
