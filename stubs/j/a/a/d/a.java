// Stand-in, written for this project, for an input of the audio mixer library that the app's code
// names j.a.a (that library can't be had). It has only what the stand-in mixer j.a.a.b needs.
package j.a.a.d;

import java.io.IOException;

public abstract class a {
    // Where the piece starts in the output, in microseconds (used by PARALLEL mixing).
    public long offsetUs;

    // Opens the input and checks that it can be read; throws if not.
    public abstract void open() throws IOException;

    // The piece's samples, 16-bit interleaved, at the given rate and channel count.
    public abstract short[] read(int rate, int channels) throws IOException;

    // Linear-interpolation resampling; each output channel takes the same source channel, or the
    // last one (so mono fills both stereo channels).
    protected static short[] convert(short[] s, int n, int srcRate, int srcCh, int rate, int ch) {
        int srcFrames = n / srcCh;
        int frames = (int) ((long) srcFrames * rate / srcRate);
        short[] out = new short[frames * ch];
        for (int f = 0; f < frames; f++) {
            double x = (double) f * srcRate / rate;
            int i = (int) x;
            int j = Math.min(i + 1, srcFrames - 1);
            double t = x - i;
            for (int c = 0; c < ch; c++) {
                int k = Math.min(c, srcCh - 1);
                out[f * ch + c] = (short) Math.round(s[i * srcCh + k] * (1 - t) + s[j * srcCh + k] * t);
            }
        }
        return out;
    }
}
