package app.listeners;

import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioConverterActivity;

/**
 * Both overrides are empty, so these callbacks have no effect. The constructor argument is not
 * kept.
 */
public class ConverterAdListener extends f.c.b.a.a.c {

    public ConverterAdListener(AudioConverterActivity audioConverterActivity) {
    }

    @Override
    public void c(f.c.b.a.a.m loadAdError) {
    }

    @Override
    public void e() {
    }
}
