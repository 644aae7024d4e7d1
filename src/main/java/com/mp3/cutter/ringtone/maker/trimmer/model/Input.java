/*
 * Holds one audio source with its duration and three trim times, and flattens them into a Parcel
 * so that a list of them can travel as an Intent extra. The Parcel constructor must read the
 * fields in exactly the order writeToParcel writes them; if one order changes without the other,
 * every later field is misread.
 */
package com.mp3.cutter.ringtone.maker.trimmer.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Input implements Parcelable {
    public Uri uri;
    public long duration;
    public long startOffsetUs;
    public long startTimeUs;
    public long endTimeUs;


    public Input() {
    }

    /**
     * Called only through CREATOR, and it reads each value in write order.
     */
    public Input(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        duration = in.readLong();
        startOffsetUs = in.readLong();
        startTimeUs = in.readLong();
        endTimeUs = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null uri is written as a null marker and read back as null, which the service treats
        // as a blank segment.
        dest.writeParcelable(uri, flags);
        dest.writeLong(duration);
        dest.writeLong(startOffsetUs);
        dest.writeLong(startTimeUs);
        dest.writeLong(endTimeUs);
    }

    public static final Creator<Input> CREATOR = new Creator<Input>() {
        @Override
        public Input createFromParcel(Parcel in) {
            return new Input(in);
        }

        @Override
        public Input[] newArray(int size) {
            return new Input[size];
        }
    };
}
