/*
 * Reads the chosen file on a background thread into a CheapSoundFile while a cancelable dialog
 * shows progress. finishLoading, on the UI thread, hands the result to the WaveformView and
 * prepares a MediaPlayer on the same path. The activity mirrors the view's selection:
 * waveformChanged copies it back from the view, and updateLayout pushes it out again. Play seeks
 * to the selection start, and playbackRunnable polls until the end frame. Leaving goes through
 * finishWithAd, and a "player" result from request 100 is forwarded up to the caller.
 */
package com.mp3.cutter.ringtone.maker.trimmer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.utils.AppOpenManager;
import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;
import com.mp3.cutter.ringtone.maker.trimmer.utils.WaveformView;

import app.atom.CheapSoundFile;
import app.listeners.AudioInfoClickListener;
import app.listeners.ClearSelectionListener;
import app.listeners.NativeAdLoadedListener;
import app.listeners.ResetPlaybackListener;
import app.listeners.SaveNameCancelListener;
import app.listeners.SaveNameClickListener;
import app.listeners.SelectAllListener;
import app.listeners.TrimAdCallback;
import app.listeners.TrimCancelListener;
import app.listeners.TrimAdListener;
import app.listeners.TrimProgressListener;
import app.util.SharedInstance;

import java.io.File;

/**
 * The trim screen. It loads the file from the "URI" extra behind a cancelable progress dialog,
 * draws it in a WaveformView, plays the selection, and saves it through RingtoneSaveThread under
 * a name the user gives. Selection and scroll are in frames; the activity keeps a copy of the
 * view's start, end and offset.
 */
public class TrimAudioActivity extends AppCompatActivity implements WaveformView.WaveformListener {
    /**
     * Always this activity; it is set in onCreate and used for ad resources and for showing the
     * interstitial.
     */
    public Activity hostActivity;
    public Toolbar toolbar;
    public WaveformView waveformView;
    public ImageView playButton;
    public FrameLayout mainFrameLayout;
    public InterstitialAd interstitialAd;
    /**
     * 0 is the value that loads the native banner in onCreate.
     */
    public int adsPriority;
    /**
     * Set only in finishWithAd, just before the interstitial is shown.
     */
    public String backReason;
    public String audioPath, artist, duration, size, songTitle, album, thumb;
    public CheapSoundFile soundFile;
    public MediaPlayer mediaPlayer;
    /**
     * Created on the thread that builds the activity, so runnables posted to it from the loader
     * thread run on the UI thread.
     */
    public Handler handler = new Handler();
    public ProgressDialog progressDialog;
    public Thread workerThread;
    public long loadStartTime;
    public boolean isLoading;
    public boolean isAudioReady;
    public boolean isPlaying;
    /**
     * startFrame..endFrame is the selection and viewOffset the scroll, all in frames. targetOffset
     * at 0 means no pending scroll.
     */
    public int startFrame, endFrame, maxOffset, viewOffset, targetOffset;
    /**
     * Polls the player every 10 ms and stops it at the end of the selection, or when it reaches
     * the end of the file first.
     */
    public final Runnable playbackRunnable = new Runnable() {
        @Override
        public void run() {
            // The end time is in seconds, so it is scaled to player milliseconds. Example: if
            // endFrame maps to 12.5 s, playback stops once the position reaches 12500 ms. Because
            // the check runs every 10 ms, it can run a few milliseconds past that.
            if (!mediaPlayer.isPlaying() || mediaPlayer.getCurrentPosition() >= waveformView.toSeconds(endFrame) * 1000) {
                stopPlayback();
                return;
            }
            handler.postDelayed(this, 10);
        }
    };

    /**
     * The screen's interstitial load callback. TrimAdCallback reaches the screen through activity.
     */
    public static class AdLoadCallback extends InterstitialAdLoadCallback {
        public final TrimAudioActivity activity;

        public AdLoadCallback(TrimAudioActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // With the field cleared, finishWithAd takes the branch that finishes at once.
            Log.i("TAG", loadAdError.getMessage());
            activity.interstitialAd = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            activity.interstitialAd = interstitialAd;
            Log.i("TAG", "onAdLoaded");
            // TrimAdCallback receives this load callback and reaches the screen through its
            // activity field.
            interstitialAd.setFullScreenContentCallback(new TrimAdCallback(this));
        }
    }

    /**
     * Makes an unused path for title in the TempMp3 folder, where RingtoneSaveThread later renames
     * its file to <name>.mp3, so a name is taken when either <name>+extension or <name>.mp3 is
     * there. "My tone" gives .../TempMp3/My tone.wav, then "My tone1.wav" and so on up to 99.
     * Characters a file name can't hold are dropped. Null when nothing is left of the title or
     * every try is taken.
     */
    public static String createUniqueOutputPath(Activity activity, CharSequence title, String extension) {
        // On Android 11 and later the folder sits under the app's first external media directory,
        // inside "Audio Cutter"; earlier versions use the shared storage root.
        File folder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? new File(activity.getExternalMediaDirs()[0] + File.separator + "Audio Cutter", "TempMp3")
                : new File(Environment.getExternalStorageDirectory(), "TempMp3");
        folder.mkdirs();
        // Example: "a/b:c" becomes "abc". A title made only of such characters or spaces, such as
        // "??", leaves an empty base and returns null.
        String base = title.toString().replaceAll("[\\\\/:*?\"<>|]", "").trim();
        if (base.isEmpty()) {
            return null;
        }
        for (int i = 0; i < 100; i++) {
            String name = i == 0 ? base : base + i;
            if (!new File(folder, name + extension).exists() && !new File(folder, name + ".mp3").exists()) {
                return new File(folder, name + extension).getPath();
            }
        }
        return null;
    }

    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // hostActivity is this activity, so these are the screen's own resources.
        InterstitialAd.load(this, hostActivity.getResources().getString(R.string.Interstitial_Trim_ID), adRequest, new AdLoadCallback(this));
    }

    /**
     * With an interstitial loaded it is shown, and TrimAdCallback finishes on "back" when it
     * closes. Without one the screen finishes at once with "back" = "no".
     */
    public void finishWithAd() {
        if (interstitialAd != null) {
            backReason = "back";
            AppOpenManager appOpenManager = MyApplication.appOpenManager;
            if (appOpenManager != null) {
                appOpenManager.showAdOnStart = true;
            }
            interstitialAd.show(hostActivity);
        } else {
            Intent intent = new Intent();
            intent.putExtra("back", "no");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trim_audio);
        hostActivity = this;
        // Read once at creation; a changed setting only takes effect the next time the screen
        // opens.
        adsPriority = SharedInstance.getInstance().getAdsPriority(this);
        toolbar = findViewById(R.id.toolbar_trim_audio);
        waveformView = findViewById(R.id.waveformView);
        playButton = findViewById(R.id.imgPlay);
        mainFrameLayout = findViewById(R.id.frameLayoutMain);

        // The list passes every extra; the overflow menu passes only FileName and URI.
        Intent intent = getIntent();
        songTitle = intent.getStringExtra("FileName");
        // The URI extra must be present. Its path part is what both CheapSoundFile and the
        // MediaPlayer open as a file path.
        Uri uri = intent.getParcelableExtra("URI");
        audioPath = uri.getPath();
        duration = intent.getStringExtra("Duration");
        artist = intent.getStringExtra("Artist");
        size = intent.getStringExtra("Size");
        album = intent.getStringExtra("Album");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(songTitle);

        // Registering the activity makes the view call waveformChanged after it changes the
        // selection or scroll.
        waveformView.listener = this;
        findViewById(R.id.btnSelectAll).setOnClickListener(new SelectAllListener(this));
        findViewById(R.id.btnClear).setOnClickListener(new ClearSelectionListener(this));
        findViewById(R.id.btnReset).setOnClickListener(new ResetPlaybackListener(this));
        findViewById(R.id.btnInfo).setOnClickListener(new AudioInfoClickListener(this));
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPlaying) {
                    stopPlayback();
                } else {
                    startPlayback();
                }
            }
        });

        // Cancelling the dialog clears isLoading (TrimCancelListener); the read then stops and
        // finishLoading closes the screen.
        loadStartTime = nowMillis();
        isLoading = true;
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.progress_dialog_loading);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new TrimCancelListener(this));
        progressDialog.show();
        // Both outcomes are posted through handler, so finishLoading and the error dialog always
        // run on the UI thread, never on this thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    soundFile = CheapSoundFile.create(audioPath, new TrimProgressListener(TrimAudioActivity.this));
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A read error leaves the screen open with no sound loaded.
                            // isAudioReady stays false, so Save is ignored.
                            showResultDialog(e, getResources().getText(R.string.trim_read_error));
                        }
                    });
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finishLoading();
                    }
                });
            }
        }.start();

        if (adsPriority == 0) {
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            AdLoader adLoader = new AdLoader.Builder(hostActivity, hostActivity.getResources().getString(R.string.NATIVE_AD_BANNER_TRIM_ID))
                    .forUnifiedNativeAd(new NativeAdLoadedListener(this))
                    .withAdListener(new TrimAdListener(this))
                    .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
        // The interstitial is requested whatever adsPriority holds.
        loadInterstitialAd();
    }

    /**
     * Runs on the UI thread once CheapSoundFile.create returns. A null result after a cancel ends
     * the screen; otherwise null means a kind of file it doesn't read.
     */
    public void finishLoading() {
        if (!isLoading) {
            finish();
            return;
        }
        if (soundFile == null) {
            showResultDialog(null, getResources().getText(R.string.trim_read_error));
            return;
        }
        // Dismissed here only on success; both failure paths dismiss it through showResultDialog.
        progressDialog.dismiss();
        isAudioReady = true;
        waveformView.setSoundFile(soundFile);
        // setDefaultRange reads waveformView.gains, so it runs after setSoundFile. updateLayout
        // then sends the range to the view.
        setDefaultRange();
        updateLayout();
        // Without a prepared player the selection just doesn't play.
        try {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(audioPath);
            player.prepare();
            mediaPlayer = player;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long nowMillis() {
        // nanoTime is a monotonic clock, so this value only measures intervals and is not a time
        // of day.
        return System.nanoTime() / 1000000;
    }

    // The whole sound, seen from its start.
    public void setDefaultRange() {
        startFrame = 0;
        // One frame per gain entry. Example: with 5000 gains the selection is 0 to 5000, the whole
        // file.
        endFrame = waveformView.gains.length;
        viewOffset = 0;
    }

    /**
     * Hands the activity's selection and offset to the view and redraws it. A non-zero
     * targetOffset is a pending scroll, and the view moves there.
     */
    public void updateLayout() {
        if (targetOffset != 0) {
            viewOffset = targetOffset;
        }
        waveformView.setParameters(startFrame, endFrame, viewOffset);
    }

    @Override
    public void waveformChanged() {
        // Taking all three values from the view keeps the activity's copy equal to what the user
        // dragged. The updateLayout call then redraws it.
        startFrame = waveformView.get_Start();
        endFrame = waveformView.get_End();
        viewOffset = waveformView.get_Offset();
        updateLayout();
    }

    public void startPlayback() {
        // No prepared player means finishLoading's prepare failed or has not run, so the tap does
        // nothing.
        if (mediaPlayer == null) {
            return;
        }
        // Example: a startFrame at 3.25 s seeks to 3250 ms; the cast drops any fraction of a
        // millisecond.
        mediaPlayer.seekTo((int) (waveformView.toSeconds(startFrame) * 1000));
        mediaPlayer.start();
        isPlaying = true;
        playButton.setImageResource(R.drawable.ic_pause);
        // post runs the first check right away on the UI thread, and the runnable then repeats
        // itself every 10 ms.
        handler.post(playbackRunnable);
    }

    public void stopPlayback() {
        // mediaPlayer is never null here. This is reached only from the runnable or the button
        // after startPlayback succeeded, or from onPause while isPlaying, which only startPlayback
        // sets.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        isPlaying = false;
        // Removing the callback stops the poll even when another check is already queued.
        handler.removeCallbacks(playbackRunnable);
        playButton.setImageResource(R.drawable.ic_play);
    }

    /**
     * Closes the progress dialog that is up (loading or saving) and tells what failed. The
     * exception, when there is one, only goes to the log.
     */
    public void showResultDialog(Exception e, CharSequence message) {
        // The dialog must be closed with OK. It opens over the same screen, which stays open
        // afterwards.
        progressDialog.dismiss();
        Log.e("Mp3Cutter", message.toString(), e);
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.alert_ok_button, null)
                .setCancelable(false).show();
    }

    // Save asks for a name; SaveNameClickListener then starts RingtoneSaveThread.
    public void showSaveDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_save_trim_file, null, false);
        EditText nameInput = view.findViewById(R.id.etSave);
        nameInput.setText(songTitle);
        new MaterialAlertDialogBuilder(this).setTitle("File Name").setView(view)
                .setPositiveButton("Save", new SaveNameClickListener(this, nameInput))
                .setNegativeButton(android.R.string.cancel, new SaveNameCancelListener(this))
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_options, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_DoneTrim:
                // Save is ignored until finishLoading has succeeded.
                if (isAudioReady) {
                    showSaveDialog();
                }
                break;
            case android.R.id.home:
                finishWithAd();
                break;
            default:
                // Unhandled items return false without reaching super.
                return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A "back" value containing "player" from the player is passed up, and the screen closes.
        if (requestCode == 100 && resultCode == RESULT_OK && data.getStringExtra("back").contains("player")) {
            Intent intent = new Intent();
            intent.putExtra("back", "player");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing on the way out keeps the selection from playing while the screen is hidden.
        if (isPlaying) {
            stopPlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A read still running stops at its next progress report.
        isLoading = false;
        if (mediaPlayer != null) {
            // Releasing frees the player, and it is not used again because the activity is being
            // destroyed.
            mediaPlayer.release();
        }
    }
}
