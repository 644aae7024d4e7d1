/*
 * Plays one audio file named by the "path" and optional "name" intent extras. It offers a
 * play/pause button, five-second forward and rewind buttons and a circular seek bar that follows
 * playback. The MediaPlayer is created in onCreate, and each play click sets the seek bar's range
 * and starts progressUpdater, a handler loop that polls the position every 100 ms while the player
 * is playing. currentPosition and duration are shared by the poller and the three buttons. A
 * stored ads priority picks a native ad or a banner, and an interstitial load is then started.
 * Leaving the screen shows the interstitial if one is set, or else returns a result, and onDestroy
 * releases the player and stops the loop.
 */
package com.mp3.cutter.ringtone.maker.trimmer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.listeners.MusicPlayerAdListener;
import app.listeners.MusicPlayerAdLoader;
import app.listeners.MusicPlayerNativeAdListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.zzbij;
import com.google.android.gms.internal.ads.zzblk;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.utils.AppOpenManager;
import com.mp3.cutter.ringtone.maker.trimmer.utils.CircularSeekBar;
import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;

import f.c.b.a.e.a.ao;
import f.c.b.a.e.a.ep;
import f.c.b.a.e.a.es;
import f.c.b.a.e.a.fs;
import f.c.b.a.e.a.gp;
import f.c.b.a.e.a.io;
import f.c.b.a.e.a.l30;
import f.c.b.a.e.a.qr;
import f.c.b.a.e.a.r60;
import f.c.b.a.e.a.rr;
import f.c.b.a.e.a.xp;
import f.c.b.a.e.a.yo;

import java.io.File;

public class MusicPlayerActivity extends AppCompatActivity {
    public Activity activity;
    public Toolbar toolbarMusicPlayer;
    public FrameLayout frameLayout;
    public ImageButton mForward;
    public ImageButton mPlay;
    public ImageButton mRewind;
    public CircularSeekBar seekBar;
    public MediaPlayer mediaPlayer;
    public String name;
    public String path;
    public Intent intent;
    public InterstitialAd interstitialAd;
    public AdView bannerAdView;
    public int adsPriority;
    public LinearLayout bannerContainer;
    /**
     * Playback position in milliseconds, held as a double. The poller and the forward and rewind
     * buttons write it, and those buttons read it, so it can lag the player's live position after
     * a seek-bar drag.
     */
    public double currentPosition = 0.0;
    /**
     * Total length in milliseconds, set only when the play button is clicked. Until then it stays
     * 0.0, so forward does nothing: 0 + 5000 <= 0 is false.
     */
    public double duration = 0.0;
    public Handler handler = new Handler();
    /**
     * Jump sizes in milliseconds used by the forward and rewind buttons.
     */
    public int forwardStep = 5000;
    public int rewindStep = 5000;

    /**
     * Reposts itself every 100 ms while the player is playing. Once it finds the player paused or
     * finished, it removes any pending copy and the loop ends, so the next play click has to post
     * it again.
     */
    public final Runnable progressUpdater = new Runnable() {

        @Override // java.lang.Runnable
        public void run() {
            if (MusicPlayerActivity.this.mediaPlayer.isPlaying()) {
                MusicPlayerActivity.this.currentPosition = MusicPlayerActivity.this.mediaPlayer.getCurrentPosition();
                MusicPlayerActivity.this.mediaPlayer.getDuration();
                // Progress is in milliseconds, which matches the maximum the play handler sets
                // from getDuration.
                MusicPlayerActivity.this.seekBar.setProgress((int) MusicPlayerActivity.this.currentPosition);
                Log.d("duaration", "prog = " + MusicPlayerActivity.this.currentPosition);
                MusicPlayerActivity.this.handler.postDelayed(this, 100);
                return;
            }
            MusicPlayerActivity.this.handler.removeCallbacks(MusicPlayerActivity.this.progressUpdater);
        }
    };

    @Override
    public void onBackPressed() {
        // Playback stops before either branch, so audio never continues behind the interstitial or
        // after finishing.
        this.mediaPlayer.stop();
        if (this.interstitialAd != null) {
            Log.d("Ads", "Ad is Loaded");
            AppOpenManager appOpenManager = MyApplication.appOpenManager;
            if (appOpenManager != null) {
                // The shared app-open manager's flag is set before the interstitial is shown. This
                // branch neither sets a result nor finishes.
                appOpenManager.showAdOnStart = true;
            }
            this.interstitialAd.show(this.activity);
        } else {
            // Rename the file to its display name, without colons
            String displayName = this.name.replace(":", "");
            File file = new File(this.path);
            // Example: a path of "/storage/Music/a.mp3" and a name of "My:Tone.mp3" give the new
            // path "/storage/Music/MyTone.mp3".
            String oldPath = file.getPath();
            // This keeps the parent directory of the original path.
            String newPath = oldPath.substring(0, oldPath.lastIndexOf('/')) + "/" + displayName;
            File renamedFile = new File(newPath);
            // renameTo returns false on failure, and then no scan is requested. The result is
            // still set and the screen still finishes.
            if (file.renameTo(renamedFile)) {
                // Asks the media scanner to index the file under its new path.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(renamedFile.getPath()))));
            }
            Intent intent = new Intent();
            // Tags the result with the screen it came from.
            intent.putExtra("back", "player");
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        this.activity = this;
        // The priority is stored as a string. The default "0" selects the native ad, "1" selects
        // the banner, and any other number loads neither, though the interstitial is still
        // requested.
        this.adsPriority = Integer.parseInt(this.activity.getSharedPreferences("audio_cutter_config_preferences", Context.MODE_PRIVATE)
                .getString("KEY_ADS_PRIORITY", "0"));
        this.intent = getIntent();
        Intent intent = this.intent;
        if (intent != null) {
            if (intent.hasExtra("name")) {
                this.name = this.intent.getExtras().getString("name");
            }
            if (this.intent.hasExtra("path")) {
                this.path = this.intent.getExtras().getString("path");
            }
        }
        // With no name extra, the last path segment is used, so "/x/y/song.mp3" gives "song.mp3".
        if (this.name == null) {
            String str = this.path;
            this.name = str.substring(str.lastIndexOf("/") + 1);
        }
        Log.d("MusicFile1", "name : " + this.name);
        Log.d("MusicFile1", "path : " + this.path);
        this.bannerContainer = (LinearLayout) findViewById(R.id.llBannerContainer);
        this.toolbarMusicPlayer = (Toolbar) findViewById(R.id.toolbar_music_player);
        this.frameLayout = (FrameLayout) findViewById(R.id.frameLayoutMain);
        this.mForward = (ImageButton) findViewById(R.id.mForward);
        this.mPlay = (ImageButton) findViewById(R.id.mPlay);
        this.mRewind = (ImageButton) findViewById(R.id.mRewind);
        this.seekBar = (CircularSeekBar) findViewById(R.id.song_progress_circular);
        this.seekBar.setClickable(true);
        // Ad request configuration with the test device registered
        qr testRequestBuilder = new qr();
        testRequestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        new rr(testRequestBuilder);
        this.mediaPlayer = MediaPlayer.create(this, Uri.parse(this.path));
        // A file the player cannot open or decode gives no player, so the screen closes.
        if (this.mediaPlayer == null) {
            Toast.makeText(this, R.string.trim_read_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Toggles playback and the icon, then refreshes duration, position and the seek bar's
        // range. It posts the poller after 100 ms in both cases; after a pause, that tick sees the
        // player is not playing and stops.
        this.mPlay.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (MusicPlayerActivity.this.mediaPlayer.isPlaying()) {
                    MusicPlayerActivity.this.mPlay.setImageResource(R.drawable.ic_play_test);
                    // The play icon gets a 15 px left padding and the pause icon none. The
                    // completion listener restores this same play state.
                    MusicPlayerActivity.this.mPlay.setPadding(15, 0, 0, 0);
                    MusicPlayerActivity.this.mediaPlayer.pause();
                } else {
                    MusicPlayerActivity.this.mPlay.setImageResource(R.drawable.ic_pause_test);
                    MusicPlayerActivity.this.mPlay.setPadding(0, 0, 0, 0);
                    MusicPlayerActivity.this.mediaPlayer.start();
                }
                MusicPlayerActivity musicPlayerActivity = MusicPlayerActivity.this;
                musicPlayerActivity.duration = musicPlayerActivity.mediaPlayer.getDuration();
                musicPlayerActivity.currentPosition = musicPlayerActivity.mediaPlayer.getCurrentPosition();
                Log.d("duaration", "duration = " + MusicPlayerActivity.this.duration);
                MusicPlayerActivity.this.seekBar.setMax((int) MusicPlayerActivity.this.duration);
                MusicPlayerActivity.this.mediaPlayer.getDuration();
                MusicPlayerActivity.this.seekBar.setProgress((int) MusicPlayerActivity.this.currentPosition);
                MusicPlayerActivity.this.handler.postDelayed(MusicPlayerActivity.this.progressUpdater, 100);
            }
        });
        // Jumps from the last known currentPosition rather than the player's live position. For
        // example, 12000 with a duration of 30000 seeks to 17000, while 27000 would reach 32000,
        // which exceeds 30000, so the click is ignored.
        this.mForward.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                MusicPlayerActivity musicPlayerActivity = MusicPlayerActivity.this;
                double position = musicPlayerActivity.currentPosition;
                int i = musicPlayerActivity.forwardStep;
                if (((int) position) + i <= musicPlayerActivity.duration) {
                    double newPosition = musicPlayerActivity.currentPosition = position + ((double) i);
                    musicPlayerActivity.mediaPlayer.seekTo((int) newPosition);
                }
            }
        });
        // The target must stay strictly above zero. For example, 7300 seeks to 2300, while 5000
        // would reach 0 and is ignored.
        this.mRewind.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                MusicPlayerActivity musicPlayerActivity = MusicPlayerActivity.this;
                double position = musicPlayerActivity.currentPosition;
                int i = musicPlayerActivity.rewindStep;
                if (((int) position) - i > 0) {
                    double newPosition = musicPlayerActivity.currentPosition = position - ((double) i);
                    musicPlayerActivity.mediaPlayer.seekTo((int) newPosition);
                }
            }
        });
        // Only changes flagged fromUser seek the player, and other progress changes are ignored. A
        // drag does not update currentPosition; the poller does that on its next tick while
        // playing.
        this.seekBar.setOnSeekBarChangeListener(new CircularSeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(CircularSeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    MusicPlayerActivity.this.mediaPlayer.seekTo(progress);
                }
            }
        });
        // Only the icon is reset. The poller stops on its own at its next tick because isPlaying
        // is then false.
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override // android.media.MediaPlayer.OnCompletionListener
            public void onCompletion(MediaPlayer mediaPlayer) {
                MusicPlayerActivity.this.mPlay.setImageResource(R.drawable.ic_play_test);
                MusicPlayerActivity.this.mPlay.setPadding(15, 0, 0, 0);
            }
        });
        TextView textView = (TextView) this.toolbarMusicPlayer.findViewById(R.id.song_title);
        textView.setText(this.name);
        // Selecting the title lets a marquee ellipsize scroll a long name, if the layout sets one.
        textView.setSelected(true);
        setSupportActionBar(this.toolbarMusicPlayer);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("");
        int i = this.adsPriority;
        // Priority 0 sets up a native ad with video starting muted.
        if (i == 0) {
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.setStartMuted(true);
            VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
            Activity adContext = this.activity;
            String adUnitId = adContext.getResources().getString(R.string.NATIVE_AD_MUSIC_PLAYER_ID);

            f.c.b.a.a.x.a.h(adContext, "context cannot be null");
            ep clientProvider = gp.f.b;
            l30 adapterCreator = new l30();
            xp loaderBuilder = (xp) new yo(clientProvider, adContext, adUnitId, adapterCreator).d(adContext, false);

            MusicPlayerNativeAdListener nativeAdListener = new MusicPlayerNativeAdListener(this);
            // Each listener and option is attached in its own try. A RemoteException on one step
            // is logged and the remaining steps still run.
            try {
                loaderBuilder.N3(new r60(nativeAdListener));
            } catch (RemoteException e2) {
                f.c.b.a.a.x.a.Q2("Failed to add google native ad listener", e2);
            }
            MusicPlayerAdListener musicPlayerAdListener = new MusicPlayerAdListener(this);
            try {
                loaderBuilder.Z0(new ao(musicPlayerAdListener));
            } catch (RemoteException e3) {
                f.c.b.a.a.x.a.Q2("Failed to set AdListener.", e3);
            }

            try {
                loaderBuilder.a1(new zzblk(4, false, -1, false, 1, new zzbij(videoOptions), false, 0));
            } catch (RemoteException e) {
                f.c.b.a.a.x.a.Q2("Failed to specify native ad options", e);
            }

            AdLoader adLoader;
            // If building the loader fails, a fallback loader is built instead, so adLoader is
            // never null when the request is sent below.
            try {
                adLoader = new AdLoader(adContext, loaderBuilder.b(), io.a);
            } catch (RemoteException e) {
                f.c.b.a.a.x.a.I2("Failed to build AdLoader.", e);
                fs stubBuilder = new fs();
                adLoader = new AdLoader(adContext, new es(stubBuilder), io.a);
            }

            // This uses the same test device id as the request built earlier in onCreate.
            qr requestBuilder = new qr();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            rr requestParcel = new rr(requestBuilder);
            try {
                adLoader.c.c0(adLoader.a_4.a(adLoader.b, requestParcel));
            } catch (RemoteException e2) {
                f.c.b.a.a.x.a.I2("Failed to load ad.", e2);
            }
        } else if (i == 1) {
            this.bannerAdView = new AdView(this.activity);
            this.bannerContainer.setVisibility(View.VISIBLE);
            this.bannerAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            this.bannerAdView.setAdUnitId(this.activity.getResources().getString(R.string.ADMOB_BANNER_AD_MEDIUM_RECT_MUSIC_PLAYER_ID));
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            this.bannerAdView.loadAd(new AdRequest(adRequestBuilder));
            // Added only after the request is started; both dimensions are MATCH_PARENT,
            // filling the container.
            this.bannerContainer.addView(this.bannerAdView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The interstitial load runs for every priority value. Its callback object receives this
        // activity.
        InterstitialAd.load(this, this.activity.getResources().getString(R.string.Interstitial_Music_Player_ID), new AdRequest(new AdRequest.Builder()), new MusicPlayerAdLoader(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button mirrors back navigation but never renames the file. super is called for
        // every item, including home.
        if (item.getItemId() == android.R.id.home) {
            this.mediaPlayer.stop();
            if (this.interstitialAd != null) {
                Log.d("Ads", "Ad is Loaded");
                AppOpenManager appOpenManager = MyApplication.appOpenManager;
                if (appOpenManager != null) {
                    appOpenManager.showAdOnStart = true;
                }
                this.interstitialAd.show(this.activity);
            } else {
                Intent intent = new Intent();
                intent.putExtra("back", "player");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mediaPlayer != null) {
            // Releases the player's native resources; the null check covers a destroy before
            // onCreate assigned it, or a file the player could not open.
            this.mediaPlayer.release();
        }
        // Cancels any pending progressUpdater so it cannot run against the released player.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.progressUpdater);
        }
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        // Fills the toolbar with the player menu. No item besides home is handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.player, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
