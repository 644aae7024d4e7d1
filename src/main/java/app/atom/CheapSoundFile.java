/*
 * Loads a whole WAV or MP3 file into memory and turns it into interleaved 16-bit samples split
 * into frames, each with an RMS gain. create looks at the bytes and hands off to readWav or
 * readMp3. Each reader sets sampleRate, channels, samplesPerFrame and samples before it calls gain
 * frame by frame, because gain reads those fields. writeWav cuts any frame range back out as PCM.
 * writeMp3 copies the compacted MP3 frames byte for byte, so it works only after readMp3 has kept
 * mp3Data and frameOffsets.
 */
package app.atom;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

/**
 * A WAV (PCM) or MP3 (MPEG Layer III) file read as 16-bit samples cut into frames. An MP3 keeps its
 * own frames; a WAV is cut every 1152 samples. Each frame has a gain: the RMS of its samples, 0 to
 * 32767.
 */
public class CheapSoundFile {
    private static final int WAV_SAMPLES_PER_FRAME = 1152;
    /**
     * Bitrates in kbps indexed by the header's 4-bit bitrate field; frameLength rejects indexes 0
     * and 15, so only 1 to 14 are looked up.
     */
    private static final int[] MPEG1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    /**
     * Indexed by the 2-bit sample-rate field; index 3 is rejected in frameLength before any
     * lookup, and rate shifts these values down for MPEG 2 and 2.5.
     */
    private static final int[] MPEG1_RATES = {44100, 48000, 32000};

    private int sampleRate;
    private int channels;
    private int samplesPerFrame;
    /**
     * Frames actually decoded or cut; for an MP3 it falls short of the frames found when the
     * decoder runs out first.
     */
    private int numFrames;
    private int[] frameGains;
    // Interleaved 16-bit samples of all frames.
    private short[] samples;
    // For an MP3 only: its frames back to back, frame i starting at frameOffsets[i].
    private byte[] mp3Data;
    /**
     * Holds one entry more than the frames found, the end of the last frame, so frame i spans
     * frameOffsets[i] up to frameOffsets[i + 1].
     */
    private int[] frameOffsets;

    /**
     * onProgress gets the fraction done after each frame, from 1/n up to 1.0; returning false
     * makes the reader stop and return null.
     */
    public interface CutProgressListener {
        boolean onProgress(double fractionComplete);
    }

    /**
     * Reads the file by its content. Returns null when the listener cancels or the file is neither
     * WAV nor MP3.
     */
    public static CheapSoundFile create(String path, CutProgressListener listener) throws IOException {
        File file = new File(path);
        // The whole file is read into one array, which the MP3 path later rewrites in place.
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
        }
        if (data.length >= 12 && tag(data, 0).equals("RIFF") && tag(data, 8).equals("WAVE")) {
            return readWav(data, listener);
        }
        boolean id3 = data.length >= 10 && tag(data, 0).startsWith("ID3");
        // Without a tag, the file must begin with a valid Layer III frame header at byte 0, or it
        // is not recognised.
        if (!id3 && frameLength(data, 0) == 0) {
            return null;
        }
        // An ID3v2 tag's size is 4 bytes of 7 bits each, after a 10-byte header (and before a
        // 10-byte footer when flag 0x10 is set).
        int start = !id3 ? 0 : 10 + ((data[6] & 0x7F) << 21 | (data[7] & 0x7F) << 14 | (data[8] & 0x7F) << 7
                | (data[9] & 0x7F)) + ((data[5] & 0x10) != 0 ? 10 : 0);
        // Example: size bytes 00 00 02 01 give 2 << 7 | 1 = 257, so frames are searched from byte
        // 267, or from 277 with the footer flag.
        return readMp3(data, start, listener);
    }

    private static CheapSoundFile readWav(byte[] data, CutProgressListener listener) {
        CheapSoundFile sound = new CheapSoundFile();
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int bytesPerSample = 0;
        int dataOff = 0;
        int dataLen = 0;
        // Chunks are an id, a size and the data, padded to an even length.
        for (long at = 12; at + 8 <= data.length; at += 8 + ((buffer.getInt((int) at + 4) & 0xFFFFFFFFL) + 1 & ~1L)) {
            int off = (int) at;
            String id = tag(data, off);
            // Only a fmt chunk with format code 1 (integer PCM) is taken; for any other code
            // channels stays 0 and the file is rejected below.
            if (id.equals("fmt ") && buffer.getShort(off + 8) == 1) {
                sound.channels = buffer.getShort(off + 10);
                sound.sampleRate = buffer.getInt(off + 12);
                bytesPerSample = buffer.getShort(off + 22) / 8;
            } else if (id.equals("data")) {
                dataOff = off + 8;
                // The length is clamped to the bytes present, so a truncated file gives fewer
                // samples; chunks after data are never read.
                dataLen = (int) Math.min(buffer.getInt(off + 4) & 0xFFFFFFFFL, data.length - dataOff);
                break;
            }
        }
        // dataOff is at least 20 once a data chunk is found, so 0 means no data chunk.
        if (sound.channels * bytesPerSample <= 0 || dataOff == 0) {
            return null;
        }
        // Whole samples per channel, dropping a partial tail: 1000 bytes of 16-bit stereo give
        // 1000 / 2 / 2 = 250, so 500 shorts.
        int count = dataLen / bytesPerSample / sound.channels;
        sound.samples = new short[count * sound.channels];
        // 8-bit samples are unsigned; wider ones keep their top 16 bits.
        for (int i = 0; i < sound.samples.length; i++) {
            int pos = dataOff + i * bytesPerSample;
            // Example: 8-bit 0x80 becomes 0, 0xFF becomes 32512 and 0x00 becomes -32768; a 24-bit
            // sample is read as the little-endian short at pos + 1, its top two bytes.
            sound.samples[i] = bytesPerSample == 1 ? (short) (((data[pos] & 0xFF) - 128) << 8) : buffer.getShort(pos + bytesPerSample - 2);
        }
        sound.samplesPerFrame = WAV_SAMPLES_PER_FRAME;
        // Rounds up so a short tail still gets a frame: 2000 samples give (2000 + 1151) / 1152 = 2
        // frames, the second holding 848.
        sound.numFrames = (count + WAV_SAMPLES_PER_FRAME - 1) / WAV_SAMPLES_PER_FRAME;
        sound.frameGains = new int[sound.numFrames];
        for (int i = 0; i < sound.numFrames; i++) {
            sound.frameGains[i] = sound.gain(i);
            if (!listener.onProgress((double) (i + 1) / sound.numFrames)) {
                return null;
            }
        }
        return sound;
    }

    private static CheapSoundFile readMp3(byte[] data, int start, CutProgressListener listener) throws IOException {
        // Moves the frames to the front of data, back to back, dropping tags and junk between them.
        // Frames unlike the first in version, sample rate or mono are dropped, as the decoder skips
        // them too. The shortest Layer III frame is 48 bytes.
        int[] offsets = new int[data.length / 48 + 2];
        int count = 0;
        int size = 0;
        // kind() of the first accepted frame; -1 until one is accepted.
        int key = -1;
        // size never passes off, because each copied frame comes from at or after off, so the
        // in-place copy only overwrites bytes already scanned; a non-frame byte advances the scan
        // by one to resync.
        for (int off = start; off < data.length; ) {
            int len = frameLength(data, off);
            if (len > 0 && (key < 0 || kind(data, off) == key)) {
                key = kind(data, off);
                System.arraycopy(data, off, data, size, len);
                offsets[count++] = size;
                size += len;
                off += len;
            } else {
                off++;
            }
        }
        // No frame found, for example because an ID3 size points past the end, means the file is
        // not an MP3.
        if (count == 0) {
            return null;
        }
        offsets[count] = size;
        CheapSoundFile sound = new CheapSoundFile();
        sound.mp3Data = data;
        sound.frameOffsets = offsets;
        // After compaction, byte 0 is the first kept frame's header, and kind() made every kept
        // frame match it.
        sound.sampleRate = rate(data, 0);
        // Version bits 3 are MPEG 1, with 1152 samples per channel; MPEG 2 and 2.5 frames hold
        // 576.
        sound.samplesPerFrame = ((data[1] >> 3) & 3) == 3 ? 1152 : 576;
        sound.channels = (data[3] & 0xC0) == 0xC0 ? 1 : 2;
        int frameSize = sound.samplesPerFrame * sound.channels;
        sound.samples = new short[count * frameSize];
        sound.frameGains = new int[count];
        // The decoder reads only the compacted bytes, so its frames line up with frameOffsets.
        Bitstream stream = new Bitstream(new ByteArrayInputStream(data, 0, size));
        Decoder decoder = new Decoder();
        try {
            for (Header header; sound.numFrames < count && (header = stream.readFrame()) != null; sound.numFrames++) {
                SampleBuffer out = (SampleBuffer) decoder.decodeFrame(header, stream);
                // At most one frame of output is copied, so a longer buffer cannot spill into the
                // next frame's slot; a short decode leaves zeros.
                System.arraycopy(out.getBuffer(), 0, sound.samples, sound.numFrames * frameSize, Math.min(out.getBufferLength(), frameSize));
                stream.closeFrame();
                sound.frameGains[sound.numFrames] = sound.gain(sound.numFrames);
                if (!listener.onProgress((double) (sound.numFrames + 1) / count)) {
                    return null;
                }
            }
        } catch (JavaLayerException e) {
            throw new IOException(e);
        }
        // Gains are trimmed to the decoded count; samples keeps its full length.
        sound.frameGains = Arrays.copyOf(sound.frameGains, sound.numFrames);
        return sound;
    }

    /**
     * The byte length of the Layer III frame whose header is at off, or 0 when there is none or it
     * runs past the end.
     */
    private static int frameLength(byte[] bytes, int off) {
        // Checks the sync bits and the Layer III layer bits; the bounds test comes first so no
        // byte past the end is read.
        if (off + 4 > bytes.length || (bytes[off] & 0xFF) != 0xFF || (bytes[off + 1] & 0xE6) != 0xE2) {
            return 0;
        }
        int version = (bytes[off + 1] >> 3) & 3;
        int kbps = (bytes[off + 2] >> 4) & 15;
        // Rejects the reserved version 1, bitrate indexes 0 and 15, and sample-rate index 3.
        if (version == 1 || kbps == 0 || kbps == 15 || ((bytes[off + 2] >> 2) & 3) == 3) {
            return 0;
        }
        // Example: MPEG 1 at 128 kbps and 44100 Hz gives 144000 * 128 / 44100 = 417 bytes, plus 1
        // when padded; MPEG 2 at 64 kbps and 22050 Hz gives 208.
        int len = (version == 3 ? 144000 * MPEG1_KBPS[kbps] : 72000 * MPEG2_KBPS[kbps]) / rate(bytes, off) + ((bytes[off + 2] >> 1) & 1);
        return off + len <= bytes.length ? len : 0;
    }

    // MPEG 2 halves the MPEG 1 rates and MPEG 2.5 quarters them.
    private static int rate(byte[] bytes, int off) {
        int version = (bytes[off + 1] >> 3) & 3;
        // Example: index 0 gives 44100 for version 3, 22050 for version 2 and 11025 for version 0.
        return MPEG1_RATES[(bytes[off + 2] >> 2) & 3] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
    }

    /**
     * Packs version, sample-rate index and a mono flag, so frames match only when all three agree;
     * bitrate and padding are left out, so variable-bitrate frames still match.
     */
    private static int kind(byte[] bytes, int off) {
        return (bytes[off + 1] & 0x18) << 8 | (bytes[off + 2] & 0x0C) | ((bytes[off + 3] & 0xC0) == 0xC0 ? 1 : 0);
    }

    private static String tag(byte[] bytes, int off) {
        return new String(bytes, off, 4, StandardCharsets.US_ASCII);
    }

    /**
     * Each square fits in an int and is summed in a double; example: samples 3 and -4 give sqrt(25
     * / 2) = 3. An empty range gives 0.
     */
    private int gain(int frame) {
        int from = frame * samplesPerFrame * channels;
        int to = Math.min(from + samplesPerFrame * channels, samples.length);
        double sum = 0;
        for (int i = from; i < to; i++) {
            sum += samples[i] * samples[i];
        }
        return to > from ? (int) Math.sqrt(sum / (to - from)) : 0;
    }

    public int getNumFrames() {
        return this.numFrames;
    }

    public int[] getFrameGains() {
        return this.frameGains;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public int getSamplesPerFrame() {
        return this.samplesPerFrame;
    }

    /** Writes frames startFrame to startFrame + numFrames as a 16-bit PCM WAV file. */
    public void writeWav(File out, int startFrame, int numFrames) throws IOException {
        // Both ends clamp to the samples there are; example: frames 0 to 2 of stereo give 4608
        // shorts, 9216 data bytes and a 9260-byte file.
        int from = Math.min(startFrame * samplesPerFrame * channels, samples.length);
        int to = Math.min((startFrame + numFrames) * samplesPerFrame * channels, samples.length);
        ByteBuffer buffer = ByteBuffer.allocate(44 + (to - from) * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts all bytes after its own 8, so it is 36 plus the data bytes.
        buffer.put("RIFF".getBytes()).putInt(36 + (to - from) * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) channels).putInt(sampleRate).putInt(sampleRate * channels * 2)
                .putShort((short) (channels * 2)).putShort((short) 16).put("data".getBytes()).putInt((to - from) * 2);
        buffer.asShortBuffer().put(samples, from, to - from);
        try (FileOutputStream output = new FileOutputStream(out)) {
            output.write(buffer.array());
        }
    }

    /** Copies the bytes of frames startFrame to startFrame + numFrames of an MP3 source as they are. */
    public void writeMp3(File out, int startFrame, int numFrames) throws IOException {
        if (mp3Data == null) {
            throw new IOException("Not an MP3 source");
        }
        // Only the end is clamped; frameOffsets[end] is valid because the offsets keep an end slot
        // after the last frame found.
        int end = Math.min(startFrame + numFrames, this.numFrames);
        try (FileOutputStream output = new FileOutputStream(out)) {
            // The output holds only compacted frames, so ID3 tags and junk between frames are left
            // out.
            output.write(mp3Data, frameOffsets[startFrame], frameOffsets[end] - frameOffsets[startFrame]);
        }
    }
}
