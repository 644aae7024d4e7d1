/*
 * Tests CheapSoundFile on synthetic audio. tone makes the PCM, le packs it as little-endian 16-bit
 * and wav wraps it in a minimal PCM WAV file. One test encodes MP3 with LameEncoder and counts the
 * written frames with JLayer's Bitstream. The tests check frame counts, rates, gains, range
 * writing and the null and exception results of create.
 */
package app.atom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import javax.sound.sampled.AudioFormat;

import javazoom.jl.decoder.Bitstream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CheapSoundFileTest {
    /**
     * Progress listener that always returns true; the last test shows that false makes create
     * return null.
     */
    private static final CheapSoundFile.CutProgressListener GO = fraction -> true;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A 440 Hz tone, quiet (amplitude 1000) for the first half and loud (10000) for the rest. */
    private static short[] tone(int n, int channels, int rate) {
        short[] s = new short[n * channels];
        for (int i = 0; i < s.length; i++) {
            // Samples are interleaved and i / channels is the frame time, so all channels get the
            // same value; e.g. for n = 11620 the switch to loud is at sample 5810.
            s[i] = (short) ((i / channels < n / 2 ? 1000 : 10000) * Math.sin(2 * Math.PI * 440 * (i / channels) / rate));
        }
        return s;
    }

    private static byte[] le(short[] s) {
        ByteBuffer b = ByteBuffer.allocate(s.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.asShortBuffer().put(s);
        return b.array();
    }

    private File wav(short[] s, int channels, int rate) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(44 + s.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        // Standard 44-byte PCM header: RIFF size 36 plus data length, a 16-byte fmt chunk, byte
        // rate and block align from the channel count, and 16 bits per sample.
        b.put("RIFF".getBytes()).putInt(36 + s.length * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) channels).putInt(rate).putInt(rate * channels * 2).putShort((short) (channels * 2))
                .putShort((short) 16).put("data".getBytes()).putInt(s.length * 2).put(le(s));
        return Files.write(tmp.newFile().toPath(), b.array()).toFile();
    }

    @Test
    public void wavReadGivesFramesAndLouderGainsForTheLouderPart() throws IOException {
        CheapSoundFile f = CheapSoundFile.create(wav(tone(1152 * 10 + 100, 1, 8000), 1, 8000).getPath(), GO);
        // 11620 samples fill 10 frames of 1152 and leave 100 more, which count as an eleventh
        // frame.
        assertEquals(11, f.getNumFrames());
        assertEquals(8000, f.getSampleRate());
        assertEquals(1152, f.getSamplesPerFrame());
        int[] gains = f.getFrameGains();
        // Frames 0 to 3 are wholly quiet and 6 to 10 wholly loud. Frames 4 and 5 near the switch
        // are skipped, and a factor of 5 leaves margin under the tenfold amplitude gap.
        assertTrue(Arrays.stream(gains, 0, 4).max().getAsInt() * 5 < Arrays.stream(gains, 6, 11).min().getAsInt());
        // A file read from WAV cannot be written as MP3.
        assertThrows(IOException.class, () -> f.writeMp3(tmp.newFile(), 0, 2));
    }

    @Test
    public void writeWavHoldsExactlyTheFramesSamples() throws IOException {
        short[] s = tone(1152 * 6, 2, 8000);
        File out = tmp.newFile();
        CheapSoundFile.create(wav(s, 2, 8000).getPath(), GO).writeWav(out, 2, 3);
        byte[] written = Files.readAllBytes(out.toPath());
        // The arguments are first frame and frame count: frames 2 to 4 of stereo audio are shorts
        // 4608 to 11519, copied unchanged after the 44-byte header.
        assertArrayEquals(le(Arrays.copyOfRange(s, 2 * 1152 * 2, 5 * 1152 * 2)), Arrays.copyOfRange(written, 44, written.length));
        assertEquals(3, CheapSoundFile.create(out.getPath(), GO).getNumFrames());
    }

    @Test
    public void mp3ReadAndWriteMp3OfARangeKeepsThoseFrames() throws Exception {
        LameEncoder enc = new LameEncoder(new AudioFormat(44100, 16, 1, true, false), 64, LameEncoder.CHANNEL_MODE_MONO,
                LameEncoder.QUALITY_LOW, false);
        byte[] pcm = le(tone(44100, 1, 44100));
        byte[] buf = new byte[enc.getMP3BufferSize()];
        // An empty ID3v2 tag (10 bytes of padding) goes before the frames.
        ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
        mp3.write(new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        for (int off = 0; off < pcm.length; off += enc.getPCMBufferSize()) {
            mp3.write(buf, 0, enc.encodeBuffer(pcm, off, Math.min(enc.getPCMBufferSize(), pcm.length - off), buf));
        }
        mp3.write(buf, 0, enc.encodeFinish(buf));
        CheapSoundFile f = CheapSoundFile.create(Files.write(tmp.newFile().toPath(), mp3.toByteArray()).toString(), GO);
        assertEquals(1152, f.getSamplesPerFrame());
        assertEquals(44100, f.getSampleRate());
        // One second is 44100 / 1152 ≈ 38.3 frames; the encoder may add frames, so only a lower
        // bound is checked.
        assertTrue(f.getNumFrames() >= 38);
        int[] gains = f.getFrameGains();
        // Frame 8 lies in the quiet half and the eighth from the end in the loud half, both away
        // from the file's edges.
        assertTrue(gains[8] * 5 < gains[f.getNumFrames() - 8]);
        File out = tmp.newFile();
        f.writeMp3(out, 3, 5);
        Bitstream stream = new Bitstream(new ByteArrayInputStream(Files.readAllBytes(out.toPath())));
        int frames = 0;
        for (; stream.readFrame() != null; frames++) {
            stream.closeFrame();
        }
        assertEquals(5, frames);
    }

    @Test
    public void cancelledUnknownAndMissingFiles() throws IOException {
        File wav = wav(tone(1152 * 4, 1, 8000), 1, 8000);
        assertNull(CheapSoundFile.create(wav.getPath(), fraction -> false));
        assertNull(CheapSoundFile.create(Files.write(tmp.newFile().toPath(), "just some text".getBytes()).toString(), GO));
        assertThrows(IOException.class, () -> CheapSoundFile.create(new File(tmp.getRoot(), "missing.wav").getPath(), GO));
    }
}
