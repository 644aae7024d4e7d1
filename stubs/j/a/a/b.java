// Stand-in, written for this project, for the audio mixer of the library that the app's code
// names j.a.a (that library can't be had). Only the members the app calls, doing the real work:
// inputs are decoded (see j.a.a.d.c), brought to 44.1 kHz stereo 16-bit, laid one after another
// (SEQUENTIAL) or summed at their offsets (PARALLEL), and written as MP3 through de.sciss jump3r's
// LameEncoder, or as WAV when the output path ends in .wav.
package j.a.a;

import de.sciss.jump3r.lowlevel.LameEncoder;

import j.a.a.d.a;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.sound.sampled.AudioFormat;

public class b {
    private static final int RATE = 44100, CHANNELS = 2;

    public enum b_2 {PARALLEL, SEQUENTIAL}

    public interface c {
        void a(double progress);

        void b();
    }

    public final String outputPath;
    public final List<a> d = new ArrayList<>();
    public b_2 h = b_2.SEQUENTIAL;
    public c p;
    private volatile boolean stopped;
    private Thread worker;
    private int percent = -1;

    public b(String outputPath) {
        this.outputPath = outputPath;
    }

    // Opens and checks every input; throws if one can't be read.
    public void e() throws IOException {
        for (a input : d) input.open();
    }

    // Mixes on a worker thread, reporting progress to p and ending with p.b().
    public void d() {
        final List<a> inputs = new ArrayList<>(d);
        worker = new Thread(() -> run(inputs), "mixer");
        worker.start();
    }

    // Stops the run: it ends without p.b() and its partial output is deleted.
    public void f() {
        stopped = true;
        if (worker != null) worker.interrupt();
    }

    public void g() {
        d.clear();
    }

    private void run(List<a> inputs) {
        File file = new File(outputPath);
        try {
            List<short[]> pieces = new ArrayList<>();
            long[] at = new long[inputs.size()];
            long total = 0;
            for (int i = 0; i < inputs.size() && !stopped; i++) {
                short[] s = inputs.get(i).read(RATE, CHANNELS);
                at[i] = h == b_2.SEQUENTIAL ? total : inputs.get(i).offsetUs * RATE / 1000000 * CHANNELS;
                total = Math.max(total, at[i] + s.length);
                pieces.add(s);
                progress(0.5 * (i + 1) / inputs.size());
            }
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            if (!stopped && write(file, pieces, at, total)) p.b();
        } catch (Exception | OutOfMemoryError e) {
            if (!stopped) e.printStackTrace();
        }
    }

    // Writes the sum of the pieces; false, with the partial file deleted, when stopped meanwhile.
    private boolean write(File file, List<short[]> pieces, long[] at, long total) throws IOException {
        boolean wav = file.getName().toLowerCase(Locale.ROOT).endsWith(".wav");
        int[] sum = new int[8192];
        byte[] pcm = new byte[sum.length * 2], mp3 = new byte[pcm.length + 7200];
        LameEncoder lame = wav ? null : new LameEncoder(new AudioFormat(RATE, 16, CHANNELS, true, false),
                128, LameEncoder.CHANNEL_MODE_JOINT_STEREO, LameEncoder.QUALITY_MIDDLE, false);
        boolean done = false;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            if (wav) out.write(wavHeader(total * 2));
            for (long pos = 0; pos < total && !stopped; pos += sum.length) {
                int n = (int) Math.min(sum.length, total - pos);
                Arrays.fill(sum, 0);
                for (int i = 0; i < pieces.size(); i++) {
                    short[] s = pieces.get(i);
                    long last = Math.min(pos + n, at[i] + s.length);
                    for (long k = Math.max(pos, at[i]); k < last; k++) sum[(int) (k - pos)] += s[(int) (k - at[i])];
                }
                for (int k = 0; k < n; k++) {
                    int v = Math.max(-32768, Math.min(32767, sum[k]));
                    pcm[2 * k] = (byte) v;
                    pcm[2 * k + 1] = (byte) (v >> 8);
                }
                if (wav) out.write(pcm, 0, n * 2);
                else out.write(mp3, 0, lame.encodeBuffer(pcm, 0, n * 2, mp3));
                progress(0.5 + 0.5 * (pos + n) / total);
            }
            if (!wav) out.write(mp3, 0, lame.encodeFinish(mp3));
            done = !stopped;
        } finally {
            if (lame != null) lame.close();
            if (!done) file.delete();
        }
        return done;
    }

    private static byte[] wavHeader(long size) {
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (36 + size));
        b.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) CHANNELS);
        b.putInt(RATE).putInt(RATE * CHANNELS * 2).putShort((short) (CHANNELS * 2)).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) size);
        return b.array();
    }

    // Reports each whole percent once.
    private void progress(double fraction) {
        if ((int) (fraction * 100) != percent) {
            percent = (int) (fraction * 100);
            p.a(fraction);
        }
    }
}
