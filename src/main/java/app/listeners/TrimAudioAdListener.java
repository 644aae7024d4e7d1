/*
 * Extends f.c.b.a.a.c with a constructor that ignores its activity and empty overrides of e and c.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioPreviewActivity;

public class TrimAudioAdListener extends f.c.b.a.a.c {
    public TrimAudioAdListener(TrimAudioPreviewActivity activity) {
    }

    @Override
    public void e() {
    }

    @Override
    public void c(LoadAdError loadAdError) {
    }
}
