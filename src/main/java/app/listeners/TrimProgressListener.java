/*
 * Progress callback tied to TrimAudioActivity. It updates the progress dialog at most once per 100
 * ms, using loadStartTime as the time of the last update, and returns the activity's isLoading
 * flag.
 */
package app.listeners;

import app.atom.CheapSoundFile;

import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioActivity;

public class TrimProgressListener implements CheapSoundFile.CutProgressListener {
    public final TrimAudioActivity activity;

    public TrimProgressListener(TrimAudioActivity activity) {
        this.activity = activity;
    }

    @Override // app.atom.CheapSoundFile.CutProgressListener
    public boolean onProgress(double fractionComplete) {
        long now = this.activity.nowMillis();
        if (now - this.activity.loadStartTime > 100) {
            // Progress is scaled to the dialog's max: with max 100 and a fraction of 0.42, the
            // dialog shows 42.
            this.activity.progressDialog.setProgress((int) (this.activity.progressDialog.getMax() * fractionComplete));
            this.activity.loadStartTime = now;
        }
        return this.activity.isLoading;
    }
}
