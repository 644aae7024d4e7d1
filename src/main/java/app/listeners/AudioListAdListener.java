/*
 * Extends c with empty bodies for c and e, and the constructor keeps nothing from the activity it
 * is given.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioListActivity;

public class AudioListAdListener extends f.c.b.a.a.c {
    @Override
    public void c(LoadAdError loadAdError) {
    }

    @Override
    public void e() {
    }

    public AudioListAdListener(AudioListActivity audioListActivity) {
    }
}
