/*
 * Holds the hooks for the converter list screen's ad. a() logs and sets showAdOnStart when
 * appOpenManager exists, b() does nothing, c() only logs, and the constructor ignores the loader.
 */
package app.listeners;

import android.util.Log;

import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;

public class ConverterListAdCallback extends f.c.b.a.a.l {
    @Override
    public void a() {
        Log.d("TAG", "The ad was dismissed.");
        if (MyApplication.appOpenManager != null) {
            MyApplication.appOpenManager.showAdOnStart = true;
        }
    }

    public ConverterListAdCallback(ConverterAdLoader loader) {
    }

    @Override
    public void b(f.c.b.a.a.a adError) {
    }

    @Override
    public void c() {
        Log.d("TAG", "The ad was shown.");
    }
}
