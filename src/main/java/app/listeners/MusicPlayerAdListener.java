package app.listeners;

import com.mp3.cutter.ringtone.maker.trimmer.activity.MusicPlayerActivity;

/**
 * Both overrides are empty, so ad events cause no change on the player screen.
 */
public class MusicPlayerAdListener extends f.c.b.a.a.c {
    @Override
    public void c(f.c.b.a.a.m loadAdError) {
    }

    @Override
    public void e() {
    }

    public MusicPlayerAdListener(MusicPlayerActivity musicPlayerActivity) {
    }
}
