/*
 * Lets the user play, trim and mix two audio tracks into one MP3. onCreate reads two Inputs from
 * the launching intent, measures each file's length and prepares a MediaPlayer for each. It also
 * sets up a per-track range seek bar in whole seconds and builds the listener and runnable objects
 * that drive playback, each given this activity. The Done menu item copies both Inputs'
 * microsecond start, end and offset values into the mixer with PARALLEL mode and shows a progress
 * dialog. Back and Up show a loaded interstitial, otherwise finish with a result. onPause and
 * onResume pause the playing players and resume them later, together with their range-end stop.
 */
package com.mp3.cutter.ringtone.maker.trimmer.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import app.listeners.MixAudioCompletionListener;
import app.listeners.MixAudioDialogListener;
import com.mp3.cutter.ringtone.maker.trimmer.listeners.MixAudioMixProgressListener;
import app.listeners.MixAudioNativeAdListener;
import app.listeners.MixAudioPlayToggleListener;
import app.listeners.MixAudioPlayerCompletionListener;
import app.listeners.MixAudioPositionRunnable;
import app.listeners.MixAudioProgressRunnable;
import app.listeners.MixAudioResetRunnable;
import app.listeners.MixAudioStopRunnable;
import app.listeners.MixAdListener;
import com.mp3.cutter.ringtone.maker.trimmer.listeners.MixInterstitialContentCallback;
import app.listeners.MixPlayPauseListener;
import app.listeners.MixRangeChangeListener;
import app.listeners.MixSaveClickListener;
import app.listeners.RangeSeekListener;
import com.mp3.cutter.ringtone.maker.trimmer.model.Input;
import com.mp3.cutter.ringtone.maker.trimmer.rangeseekbar.RangeSeekBarCustom;
import app.util.SharedInstance;
import com.mp3.cutter.ringtone.maker.trimmer.utils.AppOpenManager;
import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;

import j.a.a.b;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Every listener and runnable here is built with this activity as its only argument, so they reach
 * the players, labels, positions and Inputs through its public fields.
 */
public class MixAudioActivity extends AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Stays null until the Done menu item is chosen; each press replaces it with a new instance
     * bound to outputPath.
     */
    public b audioMixer = null;
    public MediaPlayer player1;
    public MediaPlayer player2;
    /**
     * Parsed from a string preference that defaults to "0": 0 loads a native ad, 1 adds a large
     * banner, and any other value shows neither.
     */
    public int adsPriority;

    /**
     * Null until a load succeeds and set back to null when a load fails; showAdAndFinish uses this
     * to choose between showing the ad and finishing at once.
     */
    public InterstitialAd interstitialAd;
    public int currentPosition1;
    public int totalDuration1;
    /**
     * Millisecond bounds of track 1's chosen range; onCreate starts them at 0 and the full player
     * duration.
     */
    public long startPosition1;
    /**
     * onResume schedules the track-1 stop after endPosition1 minus the current position, so this
     * must stay in the player's millisecond scale.
     */
    public long endPosition1;
    /**
     * Set to true only just before the interstitial is shown.
     */
    public boolean finishAfterAd = false;
    public int currentPosition2;
    public int totalDuration2;
    public long startPosition2;
    public long endPosition2;
    /**
     * Built once in onCreate, so every press of Done in the same activity targets the same output
     * file name.
     */
    public String outputName;
    public String outputPath;
    public TextView soundInfo;
    public ImageView editFileImage;
    public TextView currentPosLabel1;
    public TextView totalDurationLabel1;
    public TextView currentPosLabel2;
    public TextView totalDurationLabel2;
    public TextView durationLabel;
    public TextView fileNameLabel1;
    public TextView fileNameLabel2;
    public ImageView playPauseButton1;
    public ImageView playButton1;
    public ImageView playButton2;
    public ImageView playPauseButton2;
    public RangeSeekBarCustom rangeSeekBar1;
    public RangeSeekBarCustom rangeSeekBar2;
    public TextView errorText;
    public LinearLayout bannerContainer;
    public FrameLayout frameLayout;
    public Activity activityContext;
    public Toolbar toolbar;
    public long spanMs1;
    public long spanMs2;
    /**
     * Millisecond length read from the file's metadata; 0 when the metadata could not be read.
     */
    public int fileDurationMs2;
    public int fileDurationMs1;
    /**
     * Track 1's handlers: the playback one carries the progress runnable, and the seek one carries
     * the stop that fires at the range end.
     */
    public Handler playbackHandler1;
    public Handler seekHandler1;
    public Handler playbackHandler2;
    public Handler seekHandler2;
    public String timeStamp;
    public Runnable playbackRunnable1;
    public Runnable playbackRunnable2;
    public Runnable seekRunnable1;
    public Runnable seekRunnable2;
    public ArrayList<Input> inputs;
    public AdView bannerAdView;
    public Activity hostActivity;
    public Input firstInput;
    public Input secondInput;
    /**
     * Start offset and span of each track in milliseconds, set to 0 and the full file length in
     * onCreate.
     */
    public long startOffset1;
    public long durationMs1;
    public long startOffset2;
    public long durationMs2;
    /**
     * Whether each player was playing when onPause ran; onResume restarts only the players marked
     * true.
     */
    public boolean wasPlaying1;
    public boolean wasPlaying2;

    /**
     * Sends a media-scanner broadcast for the saved file, then opens MusicPlayerActivity with its
     * name, path and the flag "other", expecting a result.
     */
    public static void launchMusicPlayer(MixAudioActivity activity, String strPath, String strName) {

        File file = new File(strPath);
        Uri fileUri = Uri.fromFile(file);
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
        Intent intent = new Intent(activity, MusicPlayerActivity.class);
        intent.putExtra("name", strName);
        intent.putExtra("path", strPath);
        intent.putExtra("flag", "other");

        // Request code 100 is the one onActivityResult checks before passing a "player" result
        // back to its own caller.
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Requests an interstitial for the mix ad unit and stores it in interstitialAd when it
     * arrives.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, hostActivity.getResources().getString(R.string.Interstitial_Mix_Id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd1) {
                interstitialAd = interstitialAd1;
                Log.i("TAG", "onAdLoaded");
                // The content callback is attached as soon as the ad is stored, so the ad's
                // full-screen events already go to MixInterstitialContentCallback when
                // showAdAndFinish later shows it.
                interstitialAd.setFullScreenContentCallback(new MixInterstitialContentCallback(MixAudioActivity.this));
            }
        });
    }


    /**
     * With an ad loaded, the ad is shown and finishing is left to the flag; with none, the
     * activity returns RESULT_OK with "back" = "no" and finishes at once.
     */
    public void showAdAndFinish() {


        if (interstitialAd != null) {
            Log.d("Ads", "Ad is Loaded123");
            // Set before show() so the flag is already true when any full-screen callback runs.
            finishAfterAd = true;
            AppOpenManager appOpenManager = MyApplication.appOpenManager;
            // The application-wide manager is updated only when one exists.
            if (appOpenManager != null) {
                appOpenManager.showAdOnStart = true;
            }
            interstitialAd.show(hostActivity);
        } else {
            Log.d("Ads", "Ads Failed123");


            Intent intent = new Intent();
            intent.putExtra("back", "no");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_audio);
        hostActivity = this;
        SharedInstance.getInstance();
        // The preference holds text, e.g. "1", which parseInt turns into 1 and so into the banner
        // path below.
        adsPriority = Integer.parseInt(hostActivity.getSharedPreferences("audio_cutter_config_preferences", MODE_PRIVATE)
                .getString("KEY_ADS_PRIORITY", "0"));

        frameLayout = findViewById(R.id.frameLayoutMain);
        LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        new ProgressDialog(this);


        bannerContainer = findViewById(R.id.llBannerContainer);
        toolbar = findViewById(R.id.toolbar_merge_audio);
        FloatingActionButton selectAudioFb = findViewById(R.id.fabMergeAudio);
        editFileImage = findViewById(R.id.imgEditFile);
        soundInfo = findViewById(R.id.tvSoundInfo);
        rangeSeekBar1 = findViewById(R.id.rangeSeekbarCustom1);
        rangeSeekBar2 = findViewById(R.id.rangeSeekbarCustom2);
        errorText = findViewById(R.id.tvError);
        totalDurationLabel1 = findViewById(R.id.tvTotalDuration1);
        totalDurationLabel2 = findViewById(R.id.tvTotalDuration2);
        currentPosLabel1 = findViewById(R.id.tvCurrentPos1);
        currentPosLabel2 = findViewById(R.id.tvCurrentPos2);
        fileNameLabel1 = findViewById(R.id.tvFileName1);
        fileNameLabel2 = findViewById(R.id.tvFileName2);
        playPauseButton1 = findViewById(R.id.ivPlayPause1);
        playPauseButton2 = findViewById(R.id.ivPlayPause2);
        playButton1 = findViewById(R.id.ivPlayAudio1);
        playButton2 = findViewById(R.id.ivPlayAudio2);
        durationLabel = findViewById(R.id.tvDuration);


        // Colons are replaced in the next line, so "HH:mm:ss" becomes "HH-mm-ss" and the name
        // reads "Audio Cutter yyyy-MM-dd HH-mm-ss" in that pattern.
        timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        outputName = "Audio Cutter " + timeStamp.replace(":", "-");


        inputs = new ArrayList<>();
        ArrayList<String> mItemsArray = new ArrayList<>();
        activityContext = this;

        Intent intent1 = getIntent();
        // Without an "audioIds" extra the list stays empty.
        if (intent1 != null) {
            if (intent1.hasExtra("audioIds")) {
                inputs = intent1.getParcelableArrayListExtra("audioIds");
            }
        }

        firstInput = new Input();
        secondInput = new Input();
        // The caller must pass at least two Inputs; the first two are used and any others are
        // ignored.
        firstInput = inputs.get(0);
        secondInput = inputs.get(1);

        Uri audio1 = inputs.get(0).uri;
        Uri audio2 = inputs.get(1).uri;
        // Lengths come from MediaMetadataRetriever rather than the players, so they are known
        // before either player is prepared.
        fileDurationMs1 = getDurationMillis(audio1);
        fileDurationMs2 = getDurationMillis(audio2);

        String path = firstInput.uri.getPath();
        // Keeps the text after the last slash, e.g. "/music/a/song.mp3" gives "song.mp3"; a path
        // with no slash gives lastIndexOf -1 + 1 = 0, so the whole path is kept.
        String fileName1 = path.substring(path.lastIndexOf("/") + 1);

        fileNameLabel1.setText(fileName1);

        String path2 = secondInput.uri.getPath();
        String fileName2 = path2.substring(path2.lastIndexOf("/") + 1);

        fileNameLabel2.setText(fileName2);
        soundInfo.setSelected(true);


        try {
            playbackHandler1 = new Handler();
            seekHandler1 = new Handler();
            Log.d("audioPath", "Path = " + inputs.get(0).uri.getPath());
            Log.d("audioPath", "Path1 = " + inputs.get(1).uri.getPath());
            Log.d("audioPath", "value = " + inputs.get(0).duration);
            Log.d("audioPath", "value1 = " + inputs.get(1).duration);

            player1 = new MediaPlayer();
            // The player reads the Uri's path as a file path and is prepared synchronously, so
            // getDuration is valid on the next lines.
            player1.setDataSource(inputs.get(0).uri.getPath());
            player1.prepare();
            currentPosition1 = player1.getCurrentPosition();
            totalDuration1 = player1.getDuration();
            totalDurationLabel1.setText(formatMillis(totalDuration1));
            currentPosLabel1.setText(formatMillis(currentPosition1));
            startPosition1 = 0;
            endPosition1 = player1.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A player that has just been prepared has not been started, so this sets the play icon
        // here.
        if (player1.isPlaying()) {
            playPauseButton1.setImageResource(R.drawable.ic_pause);
        } else {
            playPauseButton1.setImageResource(R.drawable.ic_play);
        }

        player1.setOnCompletionListener(new MixAudioCompletionListener(this));


        try {
            // The bar works in whole seconds, so a 125430 ms file gives a range of 0 to 125. If
            // setRange throws, the error text is shown and every track-1 control is dimmed and
            // disabled.
            rangeSeekBar1.setRange(0, (player1.getDuration() / 1000), 1);
        } catch (IllegalArgumentException error) {
            error.printStackTrace();
            errorText.setVisibility(View.VISIBLE);
            playButton1.setEnabled(false);
            playButton1.setAlpha(0.7f);
            currentPosLabel1.setEnabled(false);
            currentPosLabel1.setAlpha(0.7f);
            totalDurationLabel1.setEnabled(false);
            totalDurationLabel1.setAlpha(0.7f);
            fileNameLabel1.setEnabled(false);
            fileNameLabel1.setAlpha(0.7f);
            playPauseButton1.setEnabled(false);
            playPauseButton1.setAlpha(0.7f);
            rangeSeekBar1.setEnabled(false);
            rangeSeekBar1.setAlpha(0.5f);
        }

        // Both thumbs start at the ends of the range, so the whole file is selected.
        rangeSeekBar1.setProgress(0, player1.getDuration() / 1000);
        rangeSeekBar1.setIndicatorTextDecimalFormat("00");


        rangeSeekBar1.setOnRangeChangedListener(new RangeSeekListener(this));


        // Same preparation as track 1, for the second Input.
        try {
            playbackHandler2 = new Handler();
            seekHandler2 = new Handler();
            Log.d("audioPath", "Path = " + inputs.get(0).uri.getPath());
            Log.d("audioPath", "Path1 = " + inputs.get(1).uri.getPath());
            Log.d("audioPath", "value = " + inputs.get(0).duration);
            Log.d("audioPath", "value1 = " + inputs.get(1).duration);

            player2 = new MediaPlayer();
            player2.setDataSource(inputs.get(1).uri.getPath());
            player2.prepare();
            currentPosition2 = player2.getCurrentPosition();
            totalDuration2 = player2.getDuration();
            totalDurationLabel2.setText(formatMillis(totalDuration2));
            currentPosLabel2.setText(formatMillis(currentPosition2));
            startPosition2 = 0;
            endPosition2 = player2.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (player2.isPlaying()) {
            playPauseButton2.setImageResource(R.drawable.ic_pause);
        } else {
            playPauseButton2.setImageResource(R.drawable.ic_play);
        }

        player2.setOnCompletionListener(new MixAudioPlayerCompletionListener(this));


        try {
            // If setRange throws for track 2, only track 2's controls are dimmed and disabled, and
            // the shared error text is shown.
            rangeSeekBar2.setRange(0, (player2.getDuration() / 1000), 1);
        } catch (IllegalArgumentException error) {
            error.printStackTrace();
            errorText.setVisibility(View.VISIBLE);
            playButton2.setEnabled(false);
            playButton2.setAlpha(0.7f);
            currentPosLabel2.setEnabled(false);
            currentPosLabel2.setAlpha(0.7f);
            totalDurationLabel2.setEnabled(false);
            totalDurationLabel2.setAlpha(0.7f);
            fileNameLabel2.setEnabled(false);
            fileNameLabel2.setAlpha(0.7f);
            playPauseButton2.setEnabled(false);
            playPauseButton2.setAlpha(0.7f);
            rangeSeekBar2.setEnabled(false);
            rangeSeekBar2.setAlpha(0.5f);
        }


        rangeSeekBar2.setProgress(0, player2.getDuration() / 1000);
        rangeSeekBar2.setIndicatorTextDecimalFormat("00");
        rangeSeekBar2.setOnRangeChangedListener(new MixRangeChangeListener(this));

        // The four runnables are created once and reused, so posting and removing them on their
        // handlers always refers to the same objects.
        playbackRunnable1 = new MixAudioProgressRunnable(this);
        playbackRunnable2 = new MixAudioPositionRunnable(this);
        seekRunnable1 = new MixAudioStopRunnable(this);
        seekRunnable2 = new MixAudioResetRunnable(this);
        editFileImage.setOnClickListener(new MixSaveClickListener(this));

        startOffset1 = 0L;
        startOffset2 = 0L;
        durationMs1 = fileDurationMs1;
        durationMs2 = fileDurationMs2;
        Log.d("sontTime", "initiall = " + spanMs1);
        String duration1 = formatDuration(fileDurationMs1);
        String duration2 = formatDuration(fileDurationMs2);
        // Shows the longer file's length, e.g. 90000 ms against 75000 ms gives "Duration: 01:30";
        // when the lengths are equal the second file's is shown.
        if (fileDurationMs1 > fileDurationMs2) {
            durationLabel.setText("Duration: " + duration1);
        } else {
            durationLabel.setText("Duration: " + duration2);
        }
        // These labels were set to the player's start position above; here they are overwritten
        // with each file's full length.
        currentPosLabel1.setText(duration1);
        currentPosLabel2.setText(duration2);
        firstInput.startTimeUs = 0L;
        // endTimeUs must be copied before the next line replaces duration, so it keeps the duration
        // that came in with the Input rather than the recomputed one.
        firstInput.endTimeUs = firstInput.duration;
        firstInput.startOffsetUs = 0L;
        // Converts milliseconds to microseconds, the unit of the other Input time fields, e.g.
        // 90000 ms becomes 90000000.
        firstInput.duration = fileDurationMs1 * 1000;
        secondInput.startTimeUs = 0L;
        // Same order as for the first input: endTimeUs takes the incoming duration before duration is
        // overwritten.
        secondInput.endTimeUs = secondInput.duration;
        secondInput.startOffsetUs = 0L;
        secondInput.duration = fileDurationMs2 * 1000;
        // Each track's play/pause button gets its own listener class.
        playPauseButton1.setOnClickListener(new MixPlayPauseListener(this));
        playPauseButton2.setOnClickListener(new MixAudioPlayToggleListener(this));

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The title is set on the support action bar after the toolbar is installed as that bar.
        getSupportActionBar().setTitle("Mix Files");


        // Native ad video starts muted, and the request is tagged with a test device id.
        if (adsPriority == 0) {
            VideoOptions.Builder builder = new VideoOptions.Builder().setStartMuted(true);
            VideoOptions videoOpt;
            videoOpt = builder.build();
            AdLoader adLoader = new AdLoader.Builder(hostActivity, hostActivity.getResources().getString(R.string.NATIVE_AD_BANNER_MIX_ID))
                    .forUnifiedNativeAd(new MixAudioNativeAdListener(this))
                    .withAdListener(new MixAdListener(this))
                    .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOpt).build())
                    .build();
            AdRequest request = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            adLoader.loadAd(request);
        } else if (adsPriority == 1) {
            // The banner is sized LARGE_BANNER and fills the container, which is made visible
            // first.
            bannerAdView = new AdView(hostActivity);
            bannerContainer.setVisibility(View.VISIBLE);
            AdSize adSize = AdSize.LARGE_BANNER;
            bannerAdView.setAdSize(adSize);
            bannerAdView.setAdUnitId(hostActivity.getResources().getString(R.string.ADMOB_BANNER_AD_LARGE_BANNER_MIX_ID));

            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            bannerContainer.addView(bannerAdView, layoutParams);
        }

        // The interstitial is requested regardless of adsPriority, so it can be ready when the
        // user leaves.
        loadInterstitialAd();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_DoneTrim:

                // The list keeps the order first, second, and that is the order in which the
                // tracks are added to the mixer.
                ArrayList<Input> inputs = new ArrayList<>();
                inputs.add(firstInput);
                inputs.add(secondInput);
                String f = outputName;
                try {
                    // On Android 11 and later the file goes under the first app media directory in
                    // "Audio Cutter/TempMp3/"; on older versions it goes under the external
                    // storage root in "/TempMp3/".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        outputPath = getExternalMediaDirs()[0] + File.separator + "Audio Cutter/TempMp3/" + f + ".mp3";
                    } else {
                        outputPath = (Environment.getExternalStorageDirectory()).getAbsolutePath() + "/TempMp3/" + f + ".mp3";
                    }

                    // The dialog is built with progress 0 and cannot be cancelled; the progress
                    // listener gets it, and it appears only after mixing has started without an
                    // exception.
                    ProgressDialog pd = new ProgressDialog(this);
                    pd.setMessage("Mixing audio...");
                    pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    pd.setCancelable(false);
                    pd.setIndeterminate(false);
                    pd.setProgress(0);


                    try {
                        // A new instance is created for each press, bound to the path just built.
                        audioMixer = new b(outputPath);

                        for (Input input : inputs) {
                            j.a.a.d.a dataSource = null;
                            // Each Input with a Uri is added with its startOffsetUs, startTimeUs and endTimeUs.
                            // An Input without a Uri is replaced by silence, so the list always
                            // keeps one entry per Input.
                            if (input.uri != null) {
                                // The source is built from the Input's Uri with the activity as
                                // context, then given the Input's offset, start time and end time
                                // in microseconds.
                                dataSource = new j.a.a.d.c(activityContext, input.uri, null);
                                ((j.a.a.d.c) dataSource).l(input.startOffsetUs);
                                ((j.a.a.d.c) dataSource).m(input.startTimeUs);
                                ((j.a.a.d.c) dataSource).k(input.endTimeUs);
                                Log.e("mixAudio", "input.startTimeUs: " + input.startTimeUs);
                                Log.e("mixAudio", "input.endTimeUs: " + input.endTimeUs);
                            } else {
                                // five seconds of silence, in microseconds
                                dataSource = new j.a.a.d.b(5 * 1000000);
                            }
                            audioMixer.d.add(dataSource);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A track that can't be built stops the mix, so no file is made without it.
                        Toast.makeText(this, "These files could not be mixed", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    audioMixer.h = b.b_2.PARALLEL;
                    // The progress listener receives pd, so the dialog it updates is the one shown
                    // below.
                    audioMixer.p = new MixAudioMixProgressListener(this, pd);


                    // The dialog's only button is "End", handled by MixAudioDialogListener.
                    pd.setButton(DialogInterface.BUTTON_POSITIVE, "End", new MixAudioDialogListener(this));
                    try {
                        // e() and d() are called in that order before the dialog is shown; if
                        // either throws, f() and g() are called, a toast is shown and the dialog
                        // never appears.
                        audioMixer.e();
                        audioMixer.d();
                        pd.show();
                    } catch (Exception e) {
                        audioMixer.f();
                        audioMixer.g();
                        Toast.makeText(this, "These files could not be mixed", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The Up arrow behaves like Back: show the interstitial if one is loaded, otherwise
            // finish.
            case android.R.id.home:
                showAdAndFinish();
                break;
            default:
                // Returning false leaves any other menu item to the rest of the menu handling.
                return false;
        }
        return true;


    }


    /**
     * Returns the file's length in milliseconds from the duration metadata, or 0 when
     * setDataSource throws one of the caught exceptions.
     */
    public int getDurationMillis(Uri inputURI) {
        int duration = 0;
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        try {
            metaRetriever.setDataSource(getApplicationContext(), inputURI);
            duration = Integer.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            metaRetriever.release();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * Converts time (in milliseconds) to formatted time (in mm:ss).
     */
    public String formatDuration(long duration) {
        if (duration == 0) {
            return "00:00";
        }

        long seconds = duration / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;

        String formattedDuration = (minutes < 10) ? "0" + minutes : Long.toString(minutes);

        formattedDuration += ":";

        formattedDuration += (seconds < 10) ? "0" + seconds : seconds;

        return formattedDuration;
    }

    /**
     * Hours are subtracted first, then minutes, so each field holds only its remainder. For
     * example 3725000 ms gives 1 h, 2 min and 5 s, "1:02:05"; under an hour there is no hour part,
     * so 65000 ms gives "01:05".
     */
    public String formatTimestamp(long timestamp) {
        int hours = (int) TimeUnit.MILLISECONDS.toHours(timestamp);
        timestamp -= TimeUnit.HOURS.toMillis(hours);

        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(timestamp);
        timestamp -= TimeUnit.MINUTES.toMillis(minutes);

        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(timestamp);
        String hoursText = hours > 0 ? hours + ":" : "";
        String secondsText = seconds < 10 ? ("0" + seconds) : ("" + seconds);
        StringBuilder sb = new StringBuilder();
        sb.append(hoursText);
        sb.append(minutes < 10 ? "0" : "");
        sb.append(minutes);
        sb.append(":");
        sb.append(secondsText);
        return sb.toString();
    }

    // Formats a number of milliseconds as something human readable.
    public String formatMillis(long millis) {
        int rem = (int) millis;
        int hr = rem / (60 * 60 * 1000);
        int min = rem / (60 * 1000) % 60;
        int sec = rem % (60 * 1000) / 1000;

        if (hr > 0) {
            return String.format("%02d:%02d:%02d", hr, min, sec);
        }
        return String.format("%02d:%02d", min, sec);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {

            String strmsg = data.getStringExtra("back");
            if (strmsg.contains("player")) {

                Intent intent = new Intent();
                intent.putExtra("back", "player");
                setResult(RESULT_OK, intent);
                finish();
            }

        }
    }

    @Override
    public void onBackPressed() {

        showAdAndFinish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The menu defines action_DoneTrim, which starts the mix in onOptionsItemSelected.
        inflater.inflate(R.menu.edit_options, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (playbackHandler1 != null && playbackRunnable1 != null) {
                // Passing null removes every callback and message on this handler, not only the
                // runnable checked in the condition.
                playbackHandler1.removeCallbacksAndMessages(null);
            }
            if (playbackHandler2 != null && playbackRunnable2 != null) {
                playbackHandler2.removeCallbacksAndMessages(null);
            }
            if (player1 != null) {
                if (player1.isPlaying()) {
                    player1.pause();
                }
                player1.release();
                player1 = null;
            }
            if (player2 != null) {
                if (player2.isPlaying()) {
                    player2.pause();
                }
                player2.release();
                player2 = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Each player that is playing is paused when the activity leaves the foreground, and its
        // stop at the range end waits with it.
        if (player1 != null) {
            // Recorded on every pause, so a player that was already paused by the user stays
            // paused after onResume.
            wasPlaying1 = player1.isPlaying();
            if (wasPlaying1) {
                player1.pause();
                seekHandler1.removeCallbacks(seekRunnable1);
            }
        }
        if (player2 != null) {
            wasPlaying2 = player2.isPlaying();
            if (wasPlaying2) {
                player2.pause();
                seekHandler2.removeCallbacks(seekRunnable2);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the players that onPause paused start again.
        if (player1 != null) {
            if (wasPlaying1) {
                player1.start();
                // The stop is rescheduled for the time left in the range, e.g. end 30000 ms with
                // the position at 12500 ms gives a delay of 17500 ms.
                seekHandler1.postDelayed(seekRunnable1, endPosition1 - player1.getCurrentPosition());
            }
        }
        if (player2 != null) {
            if (wasPlaying2) {
                player2.start();
                seekHandler2.postDelayed(seekRunnable2, endPosition2 - player2.getCurrentPosition());
            }
        }
    }

}
