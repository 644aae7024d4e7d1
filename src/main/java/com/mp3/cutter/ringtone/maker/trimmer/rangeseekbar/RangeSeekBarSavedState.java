/*
 * Saves a range seek bar's two values, its thumb position, its active thumb and its drag offsets
 * across a view state save and restore, layered on top of the state its superclass saves.
 */
package com.mp3.cutter.ringtone.maker.trimmer.rangeseekbar;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class RangeSeekBarSavedState extends View.BaseSavedState {
    public float minValue;
    public float maxValue;
    public float thumbPosition;
    public int activeThumb;

    public float offsetX;
    public float touchDownX;

    /**
     * Used only by CREATOR, this reads the superclass part first and then this class's fields in
     * the order writeToParcel wrote them.
     */
    private RangeSeekBarSavedState(Parcel source) {
        super(source);
        minValue = source.readFloat();
        maxValue = source.readFloat();
        thumbPosition = source.readFloat();
        activeThumb = source.readInt();
        offsetX = source.readFloat();
        touchDownX = source.readFloat();
    }

    /**
     * Wraps the superclass state during a save, leaving every field at zero or 0f until the caller
     * sets it before the state is written.
     */
    public RangeSeekBarSavedState(Parcelable source) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The superclass part goes first because the Parcel constructor's super call reads it
        // first.
        super.writeToParcel(out, i);
        out.writeFloat(minValue);
        out.writeFloat(maxValue);
        out.writeFloat(thumbPosition);
        out.writeInt(activeThumb);
        out.writeFloat(offsetX);
        out.writeFloat(touchDownX);
    }

    /**
     * The system needs this Creator to rebuild the state during a restore.
     */
    public static final Parcelable.Creator<RangeSeekBarSavedState> CREATOR = new Parcelable.Creator<RangeSeekBarSavedState>() {
        @Override
        public RangeSeekBarSavedState createFromParcel(Parcel source) {
            return new RangeSeekBarSavedState(source);
        }

        @Override
        public RangeSeekBarSavedState[] newArray(int size) {
            return new RangeSeekBarSavedState[size];
        }
    };
}
