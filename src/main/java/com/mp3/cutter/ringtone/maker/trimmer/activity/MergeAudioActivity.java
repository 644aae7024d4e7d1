/*
 * Shows the audio inputs passed in the launching intent as a reorderable list, adds up the trimmed
 * length they will keep, and joins them into one MP3 when the done menu item is picked. onCreate
 * reads the inputs and the ad priority, fills the list and the duration label, starts either a
 * native ad or a medium-rectangle banner, and always starts loading an interstitial. The
 * interstitial load callback stores the ad in a field that finishWithAd checks later, so back and
 * up either show that ad or close the screen at once with back = "no". openMusicPlayer starts the
 * player with request code 100, and onActivityResult passes a "player" result from it up to the
 * caller.
 */
package com.mp3.cutter.ringtone.maker.trimmer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.zzbij;
import com.google.android.gms.internal.ads.zzblk;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import app.ui.adapters.MergeListAdapter;
import app.util.ItemTouchClearCallback;
import app.util.SharedInstance;
import app.listeners.MergeAdCallback;
import app.listeners.MergeAdListener;
import app.listeners.MergeNativeAdListener;
import app.listeners.MergeProgressListener;
import app.listeners.MergeSaveClickListener;
import app.listeners.MergeStopDialogListener;
import com.mp3.cutter.ringtone.maker.trimmer.model.Input;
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

import j.a.a.b;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The adapter is built with this screen as its ItemListener in onCreate, so list events come back
 * here.
 */
public class MergeAudioActivity extends AppCompatActivity implements  MergeListAdapter.ItemListener, Serializable{
    public Activity activityRef;
    public Toolbar toolbar;
    /**
     * Stays null until done is picked, and is set back to null when any piece cannot be built,
     * which skips the merge step.
     */
    public b merger = null;
    public MenuItem doneMenuItem;
    public boolean isMerging;
    /**
     * The same list object is handed to the adapter, and the merge loop walks it in the order it
     * holds when done is picked.
     */
    public ArrayList<Input> audioInputs;
    public LinearLayout bannerContainer;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView mergeList;
    public MergeListAdapter adapter;
    public ImageView imgSelect;
    /**
     * Built once in onCreate from the timestamp, so every merge started from one instance of this
     * screen writes to the same output path.
     */
    public String fileName;
    public String outputPath;
    public String timeStamp;
    public FrameLayout frameLayoutMain;
    /**
     * With adPriority 0 a native ad is requested and with 1 a medium-rectangle banner; any other
     * value gets neither, only the interstitial.
     */
    public static final int DEFAULT_AD_PRIORITY = 0;
    public int adPriority;
    // Ads
    public AdView adView;
    /**
     * Null until a load succeeds and set back to null when one fails; finishWithAd uses it to
     * choose between showing the ad and closing at once.
     */
    public InterstitialAd interstitialAd;

    /**
     * Set at the start of onCreate; loadInterstitialAd and finishWithAd read it, so they must not
     * run before onCreate has set it.
     */
    public Activity currentActivity;
    public TextView tvSoundInfo, tvDuration;
    /**
     * Becomes true only when finishWithAd shows the interstitial.
     */
    public boolean adLoaded = false;

    /**
     * Asks the media scanner to index the file first, then opens the player with the name, the
     * path and flag "other", using request code 100, which onActivityResult checks.
     */
    public static void openMusicPlayer(MergeAudioActivity activity, String path, String name) {
        Uri fileUri = Uri.fromFile(new File(path));
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
        Intent intent = new Intent(activity, MusicPlayerActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("path", path);
        intent.putExtra("flag", "other");
        activity.startActivityForResult(intent, 100);
    }

    /**
     * The request carries no extra settings; the result arrives later through MergeAdLoadCallback,
     * which fills interstitialAd.
     */
    public final void loadInterstitialAd() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        InterstitialAd.load(this,currentActivity.getResources().getString(R.string.Interstitial_Merge_ID),adRequest, new MergeAdLoadCallback());
    }

    /**
     * The interstitial load callback. MergeAdCallback reaches the screen through activity.
     */
    public class MergeAdLoadCallback extends InterstitialAdLoadCallback {
        public final MergeAudioActivity activity = MergeAudioActivity.this;

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Handle the error
            Log.i("TAG", loadAdError.getMessage());
            // Clearing the field makes finishWithAd take the path without an ad.
            interstitialAd = null;

        }

        @Override
        public void onAdLoaded(InterstitialAd loadedAd) {
            interstitialAd = loadedAd;
            Log.i("TAG", "onAdLoaded");
            // The full-screen callback is attached before the ad can be shown, so the show in
            // finishWithAd reports to MergeAdCallback.
            interstitialAd.setFullScreenContentCallback(new MergeAdCallback(this));
        }
    }

    /**
     * If an interstitial is loaded, the app-open manager's showAdOnStart flag is set when that
     * manager exists and the ad is shown; this method does not finish the screen on that path.
     * Without an ad it returns RESULT_OK with back = "no" and finishes.
     */
    public void finishWithAd(){
        if (interstitialAd != null) {
            Log.d("Ads", "Ad is Loaded");
            adLoaded = true;
            if(MyApplication.appOpenManager!=null)
            MyApplication.appOpenManager.showAdOnStart = true;

            interstitialAd.show(currentActivity);
        } else {
            Log.d("Ads", "Ads Failed");
            Intent intent=new Intent(this, AudioListActivity.class);
            intent.putExtra("back","no");
            setResult(RESULT_OK,intent);
            finish();
        }
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_merge_audio);
        currentActivity = this;

        SharedInstance.getInstance();
        // The priority is stored as a string and parsed here; "0" is used when the key is missing,
        // which selects the native ad.
        adPriority = Integer.parseInt(currentActivity.getSharedPreferences("audio_cutter_config_preferences", MODE_PRIVATE)
                .getString("KEY_ADS_PRIORITY", "0"));

        timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Colons are replaced because the result is used as a file name, so a time of 12:30:05
        // becomes 12-30-05.
        fileName = "Audio Cutter "+timeStamp.replace(":", "-");
        bannerContainer = findViewById(R.id.llBannerContainer);
        mergeList = findViewById(R.id.recyclerViewMerge);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        new ProgressDialog(this);
        toolbar = findViewById(R.id.toolbar_merge_audio);
        frameLayoutMain = findViewById(R.id.frameLayoutMain);
        imgSelect = findViewById(R.id.imgSelect);
        tvSoundInfo = findViewById(R.id.tvSoundInfo);
        tvDuration = findViewById(R.id.tvDuration);

        audioInputs = new ArrayList<>();

        activityRef = this;

        Intent intent = getIntent();
        // Without an "audioIds" extra the list stays empty, the duration shows "00:00" and the
        // merge has nothing to add.
        if (intent != null) {
            if (intent.hasExtra("audioIds")) {
                // The list from the intent replaces the empty default.
                audioInputs = intent.getParcelableArrayListExtra("audioIds");
            }
        }

        // The receiver is registered here and unregistered in onDestroy, so the two calls stay
        // paired over the screen's life.
        IntentFilter filter = new IntentFilter("com.mamlambo.intent.action.MESSAGE_PROCESSED");
        filter.addCategory("android.intent.category.DEFAULT");
        filter.addAction("com.mamlambo.intent.action.MESSAGE_PROCESSED");
        registerReceiver(messageReceiver, filter);
        // Every input counts the part the merge keeps: from its start trim (startTimeUs) to its end trim
        // (endTimeUs), both in microseconds, cut at the source's length. A source whose duration
        // can't be read adds 0.
        long totalDuration = 0;
        for (Input audio : audioInputs) {
            totalDuration += Math.min(getAudioDuration(audio.uri), audio.endTimeUs / 1000) - audio.startTimeUs / 1000;
        }

        String secondDuration = "";

        // A total of 0 also appears when no duration could be read. Otherwise the
        // milliseconds are cut to whole seconds: 125400 ms gives 125 s and shows "02:05". Minutes
        // are not capped, so 6000 s shows "100:00".
        if(totalDuration == 0) {
            secondDuration = "00:00";
        } else {
            totalDuration = totalDuration / 1000;
            long minute  = totalDuration / 60;
            long second = totalDuration % 60;

            String minute1 = String.valueOf(minute);
            String second1 = String.valueOf(second);

            // Both parts are padded to two digits, so 65 s gives minute 1 and second 5 and shows
            // "01:05".
            if(second < 10) {
                second1 = "0" + second;
            }
            
            if(minute < 10) {
                minute1 = "0" + minute;
            }

            secondDuration = minute1 + ":" +second1;
        }

        tvDuration.setText("Duration: " + secondDuration);
        tvSoundInfo.setSelected(true);

        // Taps on the select image go to MergeSaveClickListener, which gets this screen.
        imgSelect.setOnClickListener(new MergeSaveClickListener(MergeAudioActivity.this));
        qr requestBuilder = new qr();

        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        new rr(requestBuilder);

        // The adapter shares audioInputs and receives this screen as its listener.
        adapter = new MergeListAdapter(this, audioInputs, this);
        adapter.notifyDataSetChanged();
        mergeList.setLayoutManager(this.layoutManager);
        mergeList.setAdapter(adapter);
        // The adapter keeps the helper it is given, and the helper is attached to the list so the
        // adapter's callback sees drag and swipe gestures.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchClearCallback(adapter));
        adapter.itemTouchHelper = mItemTouchHelper;
        mItemTouchHelper.attachToRecyclerView(mergeList);
        // The toolbar becomes the action bar, and its up arrow arrives as android.R.id.home in
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Merge Files");


        // Video in the native ad starts muted. The native ad and general ad events go to
        // MergeNativeAdListener and MergeAdListener, each built with this screen. A failure in any
        // setup step is logged and the next step still runs.
        if (this.adPriority == DEFAULT_AD_PRIORITY) {
            VideoOptions.Builder mediaAdConfigBuilder = new VideoOptions.Builder();
            mediaAdConfigBuilder.setStartMuted(true);
            VideoOptions mediaAdConfig = new VideoOptions(mediaAdConfigBuilder);
            Activity activity = currentActivity;
            String nativeAdUnitId = activity.getResources().getString(R.string.NATIVE_AD_BANNER_MERGE_ID);
            f.c.b.a.a.x.a.h(activity, "context cannot be null");
            ep clientFactory = gp.f.b;
            l30 adapterCreator = new l30();
            xp loaderBuilder = (xp) new yo(clientFactory, activity, nativeAdUnitId, adapterCreator).d(activity, false);
            MergeNativeAdListener nativeAdListener = new MergeNativeAdListener(this);
            try {
                loaderBuilder.N3(new r60(nativeAdListener));
            } catch (RemoteException e) {
                f.c.b.a.a.x.a.Q2("Failed to add google native ad listener", e);
            }
            MergeAdListener adListener = new MergeAdListener(this);
            try {
                loaderBuilder.Z0(new ao(adListener));
            } catch (RemoteException e) {
                f.c.b.a.a.x.a.Q2("Failed to set AdListener.", e);
            }
            try {
                loaderBuilder.a1(new zzblk(4, false, -1, false, 1, new zzbij(mediaAdConfig), false, 0));
            } catch (RemoteException e) {
                f.c.b.a.a.x.a.Q2("Failed to specify native ad options", e);
            }
            AdLoader adLoader;
            try {
                // If building the loader throws, the catch makes a second AdLoader, so adLoader is
                // always assigned before the load call below.
                adLoader = new AdLoader(activity, loaderBuilder.b(), io.a);
            } catch (RemoteException e) {
                f.c.b.a.a.x.a.I2("Failed to build AdLoader.", e);
                adLoader = new AdLoader(activity, new es(new fs()), io.a);
            }
            qr nativeRequestBuilder = new qr();
            nativeRequestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            rr nativeRequest = new rr(nativeRequestBuilder);
            try {
                adLoader.c.c0(adLoader.a_4.a(adLoader.b, nativeRequest));
            } catch (RemoteException e) {
                f.c.b.a.a.x.a.I2("Failed to load ad.", e);
            }

            //Loading Native ad
        } else if (this.adPriority == 1) {

            // The banner path makes the container visible, loads a medium rectangle with the merge
            // unit id and lets it fill the container.
            adView = new AdView(currentActivity);
            bannerContainer.setVisibility(View.VISIBLE);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(currentActivity.getResources().getString(R.string.ADMOB_BANNER_AD_MEDIUM_RECT_MERGE_ID));
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

            AdRequest adRequest = new AdRequest(adRequestBuilder);
            adView.loadAd(adRequest);

            LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            bannerContainer.addView(adView, adParams);

            //Loading Banner Ad
        }

        // Runs whatever the ad priority is, so back and up can offer an interstitial on every
        // path.
        loadInterstitialAd();
    }

    /*
    Receiver registered for MESSAGE_PROCESSED broadcasts; it ignores them.
    */
    public BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    /**
     * Returns the length in milliseconds read from the file's metadata, or 0 when setting the
     * source throws one of the three caught exceptions.
     */
    public int getAudioDuration(Uri selectedAudio){
        int duration = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(getApplicationContext(), selectedAudio);
            duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();
        } catch (IllegalArgumentException illegalArgException) {
            illegalArgException.printStackTrace();
        } catch (SecurityException secExc) {
            secExc.printStackTrace();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        return duration;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's player and removes the receiver that onCreate registered.
        adapter.mediaPlayer.stop();
        unregisterReceiver(messageReceiver);
    }
    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful player result whose "back" extra contains "player" is passed on. It is
        // passed up as back = "player" and this screen closes.
        if (requestCode == 100 && resultCode == RESULT_OK && data.getStringExtra("back").contains("player")) {
            Intent result = new Intent();
            result.putExtra("back", "player");
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_DoneTrim:
                // Android 11 and later write under the app's first external media directory in
                // "Audio Cutter/TempMp3/"; older versions write to "TempMp3/" at the root of
                // external storage.
                final String mergedFileName = fileName;
                outputPath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ?
                        getExternalMediaDirs()[0].getAbsolutePath() + File.separator + "Audio Cutter/TempMp3/" + mergedFileName + ".mp3"
                        : Environment.getExternalStorageDirectory().getAbsolutePath() + "/TempMp3/" + mergedFileName + ".mp3";
                // The dialog cannot be cancelled, so back and outside taps leave it open; its only
                // button, "End", goes to MergeStopDialogListener.
                ProgressDialog pd = new ProgressDialog(this);
                pd.setMessage("Merging audio...");
                pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pd.setCancelable(false);
                pd.setIndeterminate(false);
                pd.setProgress(0);
                try {
                    Log.e("mergeAudio", "path: " + outputPath);
                    // A new merger is built for each press of done, pointed at the path computed
                    // above.
                    merger = new b(outputPath);

                    // add audio pieces
                    for (Input audio : audioInputs) {
                        // Inputs with a uri get their start offset, start and end times applied. Inputs
                        // without one are built from a fixed constructor argument and get none of
                        // these values.
                        j.a.a.d.a audioPiece = audio.uri != null ? new j.a.a.d.c(activityRef, audio.uri, null)
                                : new j.a.a.d.b(5000000L);
                        // The start offset, start time and end time all come from the Input in
                        // microseconds and are passed on unchanged.
                        if (audio.uri != null) {
                            ((j.a.a.d.c) audioPiece).l(audio.startOffsetUs);
                            ((j.a.a.d.c) audioPiece).m(audio.startTimeUs);
                            ((j.a.a.d.c) audioPiece).k(audio.endTimeUs);
                        }
                        if (merger != null)
                            merger.d.add(audioPiece);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A piece that can't be built stops the merge, so no file is made without it.
                    merger = null;
                    Toast.makeText(this, "These files could not be merged", Toast.LENGTH_SHORT).show();
                }
                // The progress listener and the End button are set before the merge is started.
                // The dialog is shown only after both start calls return; if either throws, two
                // other calls run on the merger, the dialog is never shown, and a toast reports
                // the failure.
                if (merger != null) {
                    // set merge method
                    merger.h = b.b_2.SEQUENTIAL;
                    // merge and save
                    merger.p = new MergeProgressListener(this, pd);
                    pd.setButton(DialogInterface.BUTTON_POSITIVE, "End", new MergeStopDialogListener(MergeAudioActivity.this));

                    try {
                        merger.e();
                        merger.d();
                        pd.show();

                    } catch (Exception e) {
                        merger.f();
                        merger.g();
                        Toast.makeText(this, "These files could not be merged", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case android.R.id.home:
                // The up arrow behaves like back and goes through finishWithAd.
                finishWithAd();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override // android.app.Activity
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Stops the adapter's preview player when the user leaves the screen, for example with the
        // home button.
        adapter.mediaPlayer.stop();
    }
    @Override // android.app.Activity
    public void onBackPressed() {
        finishWithAd();
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_options, menu);
        // Keeps the done item for later use; picking it runs the merge case in
        // onOptionsItemSelected.
        doneMenuItem = menu.findItem(R.id.action_DoneTrim);
        return super.onCreateOptionsMenu(menu);
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
  
    }
}
