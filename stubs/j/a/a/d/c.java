// Stand-in, written for this project, for the file/uri input of the audio mixer library that the
// app's code names j.a.a (that library can't be had). It reads WAV (PCM) itself and decodes MP3
// with javazoom's jlayer.
package j.a.a.d;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

public class c extends a {
    public final Context context;
    public final Uri uri;
    public long startUs;
    public long endUs = Long.MAX_VALUE;
    // The kept samples of the source, and the decoding position, while read() runs.
    private short[] kept;
    private int keptLength;
    private long frame, from, to;
    private int srcRate, srcCh;

    public c(Context context, Uri uri, Map<String, String> headers) {
        this.context = context;
        this.uri = uri;
    }

    public void l(long startOffsetUs) {
        offsetUs = startOffsetUs;
    }

    public void m(long startTimeUs) {
        startUs = startTimeUs;
    }

    public void k(long endTimeUs) {
        endUs = endTimeUs;
    }

    // A uri without a scheme is a file path.
    private InputStream stream() throws IOException {
        InputStream in = uri.getScheme() == null ? new FileInputStream(uri.toString())
                : context.getContentResolver().openInputStream(uri);
        return new BufferedInputStream(in, 65536);
    }

    @Override
    public void open() throws IOException {
        try (InputStream in = stream()) {
            if (wavFormat(in) == null && new Bitstream(in).readFrame() == null) {
                throw new IOException("Neither WAV nor MP3: " + uri);
            }
        } catch (JavaLayerException e) {
            throw new IOException(e);
        }
    }

    @Override
    public short[] read(int rate, int channels) throws IOException {
        kept = new short[65536];
        keptLength = 0;
        frame = 0;
        srcRate = 0;
        try (InputStream in = stream()) {
            int[] wav = wavFormat(in);
            if (wav != null) {
                start(wav[0], wav[1]);
                int bytes = wav[2] / 8;
                long left = wav[3] & 0xffffffffL;
                byte[] b = new byte[4096 * bytes * srcCh];
                short[] s = new short[4096 * srcCh];
                int n;
                while (left > 0 && (n = fill(in, b, (int) Math.min(b.length, left))) >= bytes * srcCh) {
                    left -= n;
                    int samples = n / bytes / srcCh * srcCh;
                    for (int i = 0; i < samples; i++) {
                        int o = i * bytes;
                        s[i] = bytes == 1 ? (short) (((b[o] & 0xff) - 128) << 8)
                                : (short) ((b[o + bytes - 1] << 8) | (b[o + bytes - 2] & 0xff));
                    }
                    if (!keep(s, samples)) break;
                }
            } else {
                Bitstream bitstream = new Bitstream(in);
                Decoder decoder = new Decoder();
                Header header;
                while ((header = bitstream.readFrame()) != null) {
                    SampleBuffer out = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                    bitstream.closeFrame();
                    if (srcRate == 0) start(decoder.getOutputFrequency(), decoder.getOutputChannels());
                    if (!keep(out.getBuffer(), out.getBufferLength())) break;
                }
            }
        } catch (JavaLayerException e) {
            throw new IOException(e);
        }
        short[] result = srcRate == 0 ? new short[0] : convert(kept, keptLength, srcRate, srcCh, rate, channels);
        kept = null;
        return result;
    }

    private void start(int rate, int channels) {
        srcRate = rate;
        srcCh = channels;
        from = (long) (startUs / 1e6 * rate);
        to = (long) (endUs / 1e6 * rate);
    }

    // Keeps the part of a decoded block that lies between the start and end times; false once past
    // the end. A stopped mixer interrupts its worker, which ends the decoding here.
    private boolean keep(short[] s, int n) throws IOException {
        if (Thread.currentThread().isInterrupted()) throw new InterruptedIOException();
        long first = Math.max(from, frame), last = Math.min(to, frame + n / srcCh);
        if (last > first) {
            int count = (int) (last - first) * srcCh;
            if (keptLength + count > kept.length) kept = Arrays.copyOf(kept, Math.max(kept.length * 2, keptLength + count));
            System.arraycopy(s, (int) (first - frame) * srcCh, kept, keptLength, count);
            keptLength += count;
        }
        frame += n / srcCh;
        return frame < to;
    }

    // For a RIFF/WAVE stream: {rate, channels, bits, data size}, with the stream at the samples.
    // For anything else: null, with the stream back at its start.
    private static int[] wavFormat(InputStream in) throws IOException {
        in.mark(12);
        byte[] h = new byte[12];
        if (fill(in, h, 12) < 12 || !new String(h, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
                || !new String(h, 8, 4, StandardCharsets.US_ASCII).equals("WAVE")) {
            in.reset();
            return null;
        }
        DataInputStream data = new DataInputStream(in);
        int[] format = null;
        while (true) {
            data.readFully(h, 0, 8);
            String id = new String(h, 0, 4, StandardCharsets.US_ASCII);
            int size = le(h, 4, 4);
            if (id.equals("data")) {
                if (format == null) throw new IOException("WAV without fmt chunk");
                format[3] = size;
                return format;
            }
            if (id.equals("fmt ")) {
                byte[] f = new byte[size];
                data.readFully(f);
                data.skipBytes(size & 1);
                int encoding = le(f, 0, 2), bits = le(f, 14, 2);
                if ((encoding != 1 && encoding != 0xfffe) || bits % 8 != 0 || bits == 0 || bits > 32) {
                    throw new IOException("Unsupported WAV encoding " + encoding + "/" + bits);
                }
                format = new int[]{le(f, 4, 4), le(f, 2, 2), bits, 0};
            } else {
                data.skipBytes(size + (size & 1));
            }
        }
    }

    private static int le(byte[] b, int at, int count) {
        int v = 0;
        for (int i = count - 1; i >= 0; i--) v = (v << 8) | (b[at + i] & 0xff);
        return v;
    }

    private static int fill(InputStream in, byte[] b, int length) throws IOException {
        int n = 0, r;
        while (n < length && (r = in.read(b, n, length - n)) > 0) n += r;
        return n;
    }
}
