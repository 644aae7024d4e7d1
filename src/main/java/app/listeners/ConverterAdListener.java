/*
 * Extends f.c.b.a.a.c with a constructor that discards the activity it gets and overrides of c and
 * e whose bodies are empty.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioConverterActivity;

public class ConverterAdListener extends f.c.b.a.a.c {

    public ConverterAdListener(AudioConverterActivity audioConverterActivity) {
    }

    @Override
    public void c(LoadAdError loadAdError) {
    }

    @Override
    public void e() {
    }
}
