package app.listeners;

import com.mp3.cutter.ringtone.maker.trimmer.activity.HomeActivity;

/**
 * Both overrides are empty, so these events are ignored.
 */
public class HomeFullScreenCallbackStub extends f.c.b.a.a.c {
    @Override
    public void c(f.c.b.a.a.m loadAdError) {

    }

    @Override
    public void e() {

    }

    public HomeFullScreenCallbackStub(HomeActivity homeActivity) {

    }
}
