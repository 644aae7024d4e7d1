/*
 * Dialog button handler for the mix screen that, whatever button index it receives, calls f on the
 * activity's audioMixer twice and then g, in that order.
 */
package app.listeners;

import android.content.DialogInterface;

import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;

public class MixAudioDialogListener implements DialogInterface.OnClickListener {
    public final MixAudioActivity activity;

    public MixAudioDialogListener(MixAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.audioMixer.f();
        activity.audioMixer.f();
        activity.audioMixer.g();
    }
}
