// Stand-in, written for this project, for the silence input of the audio mixer library that the
// app's code names j.a.a (that library can't be had).
package j.a.a.d;

public class b extends a {
    public final long durationUs;

    public b(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public void open() {
    }

    @Override
    public short[] read(int rate, int channels) {
        return new short[(int) (durationUs * rate / 1000000) * channels];
    }
}
