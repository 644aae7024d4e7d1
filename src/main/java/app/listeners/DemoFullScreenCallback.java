/*
 * Full-screen callback for DemoActivity ads: a() logs the dismissal and runs one pending reload,
 * c() only logs, and b() does nothing.
 */
package app.listeners;

import android.util.Log;

import com.mp3.cutter.ringtone.maker.trimmer.activity.DemoActivity;

public final class DemoFullScreenCallback extends f.c.b.a.a.l {
    public final DemoActivity activity;

    @Override
    public void a() {
        Log.d("TAG", "The ad was dismissed.");
        DemoActivity demoActivity = this.activity;
        if (demoActivity.reloadPending) {
            // The flag is cleared before loadAd(), so one reload request triggers exactly one
            // load.
            demoActivity.reloadPending = false;
            demoActivity.loadAd();
        }
    }

    @Override
    public void b(f.c.b.a.a.a adError) {
    }

    @Override
    public void c() {
        Log.d("TAG", "The ad was shown.");
    }

    public DemoFullScreenCallback(DemoActivity demoActivity) {
        this.activity = demoActivity;
    }
}
