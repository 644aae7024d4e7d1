package app.listeners;

import com.mp3.cutter.ringtone.maker.trimmer.activity.MergeAudioActivity;

public class MergeInterstitialCallback extends f.c.b.a.a.c {
    public MergeInterstitialCallback(MergeAudioActivity activity) {
    }

    @Override // f.c.b.a.a.c
    public void c(f.c.b.a.a.m e) {
    }

    @Override // f.c.b.a.a.c
    public void e() {
    }
}
