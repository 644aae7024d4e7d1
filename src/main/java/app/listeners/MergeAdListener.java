/*
 * Ad listener for the merge screen whose c and e overrides are empty, so neither event changes
 * anything; the activity argument is not kept.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MergeAudioActivity;

public class MergeAdListener extends f.c.b.a.a.c {
    public MergeAdListener(MergeAudioActivity activity) {
    }

    @Override // f.c.b.a.a.c
    public void c(LoadAdError e) {
    }

    @Override // f.c.b.a.a.c
    public void e() {
    }
}
