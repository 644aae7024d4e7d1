/*
 * Ad listener for the mix screen: a load failure passed to c and the e() event both end here,
 * changing no view or state.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;

/**
 * Both overrides are empty, and the activity argument is not stored.
 */
public class MixAdListener extends f.c.b.a.a.c {
    public MixAdListener(MixAudioActivity activity) {
    }

    @Override // f.c.b.a.a.c
    public void c(LoadAdError e) {
    }

    @Override // f.c.b.a.a.c
    public void e() {
    }
}
