/*
 * Lists the device's audio files for one of four tasks chosen by the intent extra "flag" (trim,
 * mix, merge or convert). The flag sets the toolbar title and, for mix and merge, shows a floating
 * button handled by MixMergeClickListener. Once the storage permissions are granted, AudioLoadTask
 * loads songs off the main thread behind a progress dialog and passes them to updateAudioList.
 * That method creates the AudioAdapter on its first call and swaps the adapter's items on later
 * calls, and the search box filters that adapter. Ads follow the KEY_ADS_PRIORITY preference as
 * either a native ad or a large banner, and an interstitial is requested on every create. The
 * toolbar home item and the back key show the interstitial once interstitialAd is set; otherwise
 * they finish with RESULT_OK.
 */
package com.mp3.cutter.ringtone.maker.trimmer.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.zzbij;
import com.google.android.gms.internal.ads.zzblk;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.model.Input;
import com.mp3.cutter.ringtone.maker.trimmer.utils.AppOpenManager;
import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;

import androidx.appcompat.app.AppCompatActivity;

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
import app.listeners.AudioListNativeAdListener;
import app.listeners.AudioListAdListener;
import app.listeners.AudioListInterstitialListener;
import app.listeners.DeleteResultCallback;
import app.listeners.MixMergeClickListener;
import app.ui.adapters.AudioAdapter;
import app.ui.callbacks.MarkerCallback;
import app.ui.callbacks.OnInputsChangedListener;
import app.model.AudioFile;
import app.util.AudioSongLoader;
import app.util.SharedInstance;
import app.util.PathHelper;

import java.io.File;
import java.util.ArrayList;

public class AudioListActivity extends AppCompatActivity implements OnInputsChangedListener {
    /**
     * Starts as "trim" and is replaced by the intent extra. The title is chosen with equals and
     * the merge button with contains.
     */
    public String flag = "trim";
    /**
     * AudioLoadTask replaces this field with the list loadSongs returns rather than filling it, so
     * updateAudioList reads the field at the moment it is called.
     */
    public ArrayList<AudioFile> audioFiles;
    public Activity activity;
    public RecyclerView.LayoutManager layoutManager;
    public ProgressDialog progressDialog;
    public AudioAdapter adapter;
    /**
     * Holds the same object as adapter; updateAudioList assigns both in one statement.
     */
    public MarkerCallback adapterListener;
    public RecyclerView recyclerView;
    public AudioSongLoader audioLoader;
    public SearchView searchView;
    /**
     * Registered in onCreate, because registerForActivityResult must be called before the activity
     * is started. Its results go to DeleteResultCallback, and it is handed to the adapter.
     */
    public ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;
    public Toolbar toolbar;
    public FloatingActionButton fabMerge;
    /**
     * Replaced as a whole each time onInputsChanged is called.
     */
    public ArrayList<Input> selectedInputs;
    /**
     * Both must be granted before songs load; if either is missing, storageAndCameraPermissions is
     * requested with request code 0.
     */
    public static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Camera is requested along with storage, but only the first grant result (write storage)
     * decides whether songs load.
     */
    public static final String[] storageAndCameraPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    public ArrayList<String> audioNames;
    /**
     * Stays null until set elsewhere; whether it is set decides if leaving the screen shows an ad
     * or finishes at once.
     */
    public InterstitialAd interstitialAd;

    public LinearLayout bannerContainer;
    public FrameLayout frameLayout;
    public int adsPriority;
    public AdView adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_list);
        activity = this;

        // The callback is built on this activity so that delete results come back to it.
        intentSenderLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                new DeleteResultCallback(this));
        toolbar = findViewById(R.id.toolbar_trim_audio);
        bannerContainer = findViewById(R.id.llBannerContainer);
        if (getIntent() != null) {
            flag = getIntent().getExtras().getString("flag");
        }
        SharedInstance.getInstance();
        String ads_priority = activity.getSharedPreferences("audio_cutter_config_preferences", Context.MODE_PRIVATE).getString("KEY_ADS_PRIORITY", "0");
        adsPriority=Integer.parseInt(ads_priority);
        recyclerView = findViewById(R.id.mRecyclerViewTrim);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        progressDialog = new ProgressDialog(this);
        audioLoader = new AudioSongLoader(this);
        audioFiles = new ArrayList<>();
        selectedInputs = new ArrayList<>();
        audioNames = new ArrayList<>();
        frameLayout = findViewById(R.id.frameLayoutMain);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A flag matching none of the four values leaves the title unchanged.
        if (flag.equals("trim")) {
            getSupportActionBar().setTitle("Audio Cutter");
        } else if (flag.equals("mix")) {
            getSupportActionBar().setTitle("Audio Mixer");
        } else if (flag.equals("merge")) {
            getSupportActionBar().setTitle("Audio Merger");
        } else if (flag.equals("convert")) {
            getSupportActionBar().setTitle("Audio Converter");
        }
        // Uses contains, unlike the equals checks above, so any flag holding "mix" or "merge"
        // shows the button.
        if (flag.contains("mix") || flag.contains("merge")) {
            fabMerge = findViewById(R.id.fabMergeAudio);
            fabMerge.setVisibility(View.VISIBLE);
            fabMerge.setOnClickListener(new MixMergeClickListener(this));
        }

        boolean canAccessStorage = false;
        // Below Android 6.0 permissions are granted at install time, so no runtime check is made.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
            canAccessStorage = true;
        } else {
            boolean allAcceptsPermissions = true;
            // Stops at the first permission that is not granted, which is enough to mark storage
            // as not accessible.
            for (String permission : storagePermissions) {
                int result = ContextCompat.checkSelfPermission(getApplicationContext(), permission);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allAcceptsPermissions = false;
                    break;
                }
            }
            canAccessStorage = allAcceptsPermissions;
        }
        if (canAccessStorage) {
            // Loading starts here only when access is already granted; otherwise it starts from
            // onRequestPermissionsResult.
            new AudioLoadTask().execute();
        } else {
            // The answer arrives in onRequestPermissionsResult under request code 0.
            ActivityCompat.requestPermissions(this, storageAndCameraPermissions, 0);
        }

        qr testRequestBuilder = new qr();
        testRequestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        new rr(testRequestBuilder);

        // Same native ad steps as in AudioInfoActivity, except that the loader dependency comes
        // from PathHelper.providerFor and the fallback comes from PathHelper.loaderError.
        if(adsPriority==0){
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.setStartMuted(true);
            VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
            Activity adContext = activity;
            String adUnitId = adContext.getResources().getString(R.string.NATIVE_AD_BANNER_AUDIO_LIST_ID);
            f.c.b.a.a.x.a.h(adContext, "context cannot be null");
            ep clientProvider = gp.f.b;
            l30 loaderDependency = PathHelper.providerFor(clientProvider);
            xp adLoaderBuilder = (xp) new yo(clientProvider, adContext, adUnitId, loaderDependency).d(adContext, false);
            AudioListNativeAdListener nativeAdListener = new AudioListNativeAdListener(this);
            try {
                adLoaderBuilder.N3(new r60(nativeAdListener));
            } catch (RemoteException exception) {
                f.c.b.a.a.x.a.Q2("Failed to add google native ad listener", exception);
            }
            AudioListAdListener adListener = new AudioListAdListener(this);
            try {
                adLoaderBuilder.Z0(new ao(adListener));
            } catch (RemoteException exception) {
                f.c.b.a.a.x.a.Q2("Failed to set AdListener.", exception);
            }
            try {
                adLoaderBuilder.a1(new zzblk(4, false, -1, false, 1, new zzbij(videoOptions), false, 0));
            } catch (RemoteException exception) {
                f.c.b.a.a.x.a.Q2("Failed to specify native ad options", exception);
            }
            AdLoader adLoader;
            try {
                adLoader = new AdLoader(adContext, adLoaderBuilder.b(), io.a);
            } catch (RemoteException exception) {
                // PathHelper.loaderError receives the log message and the exception and returns
                // the object the fallback loader is built over, so the load below still runs.
                fs fallbackLoader = PathHelper.loaderError("Failed to build AdLoader.", exception);
                adLoader = new AdLoader(adContext, new es(fallbackLoader), io.a);
            }
            qr requestBuilder = new qr();
            requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
            rr requestData = new rr(requestBuilder);
            try {
                adLoader.c.c0(adLoader.a_4.a(adLoader.b, requestData));
            } catch (RemoteException exception) {
                f.c.b.a.a.x.a.I2("Failed to load ad.", exception);
            }
        }else if(adsPriority==1){
            adView = new AdView(activity);
            bannerContainer.setVisibility(View.VISIBLE);
            // LARGE_BANNER here, where AudioInfoActivity uses a medium rectangle.
            adView.setAdSize(AdSize.LARGE_BANNER);
            adView.setAdUnitId(activity.getResources().getString(R.string.ADMOB_BANNER_AD_LARGE_BANNER_AUDIO_LIST_ID));
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(adRequestBuilder);
            adView.loadAd(adRequest);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            bannerContainer.addView(adView, layoutParams);
        }

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        // Requested whatever adsPriority is. The result goes to AudioListInterstitialListener, and
        // the back and home paths check interstitialAd to see whether an ad is ready.
        InterstitialAd.load(this, activity.getResources().getString(R.string.Interstitial_Audio_List_ID), adRequest, new AudioListInterstitialListener(this));

    }

    /**
     * On the first call it builds the adapter with the current list, the flag, the RecyclerView
     * and the delete launcher, then attaches the layout manager and adapter. Later calls empty the
     * adapter's current list, hand it the activity's audioFiles, and redraw every row with
     * notifyDataSetChanged, since no per-item changes are tracked.
     */
    public static void updateAudioList(AudioListActivity context) {
        if (context.adapter != null) {
            ArrayList<AudioFile> audioFiles = context.audioFiles;
            if (!context.adapter.items.isEmpty()) {
                context.adapter.items.clear();
            }
            context.adapter.items = audioFiles;
            context.adapter.notifyDataSetChanged();
        } else {
            // Nested scrolling is turned off when the RecyclerView is first set up.
            context.recyclerView.setNestedScrollingEnabled(false);
            context.adapterListener = context.adapter = new AudioAdapter(context, context.audioFiles, context.flag, context.recyclerView, context, context.intentSenderLauncher);
            context.recyclerView.setLayoutManager(context.layoutManager);
            context.recyclerView.setAdapter(context.adapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each keystroke in the search box filters the adapter's list; submitting only hides the
        // keyboard.
        getMenuInflater().inflate(R.menu.trim, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint("enter file name");

        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String text) {
                // The adapter is null until the first load finishes, so typing before then filters
                // nothing.
                if (adapter != null) {
                    adapter.searchFilter.filter(text);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String text) {
                // Clearing focus hides the soft keyboard and keeps the current filter.
                searchView.clearFocus();
                return true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false lets SearchView run its default close, which clears the query
                // and collapses the view.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled; any other item returns false so default handling
        // can run.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (interstitialAd != null) {
                    Log.d("Ads", "Ad is Loaded");
                    AppOpenManager appOpenManager = MyApplication.appOpenManager;
                    if (appOpenManager != null) {
                        // When an app-open manager exists, its showAdOnStart flag is set to true
                        // before the interstitial is shown.
                        appOpenManager.showAdOnStart = true;
                    }
                    interstitialAd.show(activity);
                } else {
                    Log.d("Ads", "Ads Failed");
                    // Without an ad, the screen finishes with RESULT_OK and stops the adapter's
                    // mediaPlayer when an adapter exists.
                    setResult(RESULT_OK);
                    if (adapter != null) {
                        adapter.mediaPlayer.stop();
                    }
                    finish();
                }
                return true;
        }
        return false;
    }

    @Override
    public void onInputsChanged(ArrayList<Input> selectedInputs) {
        // Called with the latest selection; the list is kept as given, not copied into the old
        // one.
        this.selectedInputs = selectedInputs;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only "one" or "player" close this list as well. Any other value, such
        // as "yes", keeps it open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // A result with no data, or with no "back" extra, keeps the list open.
            if (data != null) {
                String result = data.getStringExtra("back");
                Log.d("adclose", "result = " + result);
                if (result != null) {
                    if (result.equals("one")) {
                        setResult(RESULT_OK);
                        finish();
                    } else if (result.equals("player")) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * An inner class, so each task holds this activity; the annotation silences the lint warning
     * about that. onPreExecute and onPostExecute run on the main thread around doInBackground,
     * which runs on a worker thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class AudioLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            String path;
            // On Android 11 and later the folder is "Audio Cutter/TempMp3/" under the app's first
            // external media directory. Earlier versions use the storage root, which normally
            // exists already, so mkdirs has nothing to create.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                File[] mediaDirs = getExternalMediaDirs();
                path = mediaDirs[0].getAbsolutePath() + File.separator + "Audio Cutter/TempMp3/";
            } else {
                path = Environment.getExternalStorageDirectory().getPath();
            }
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            progressDialog.setTitle("Getting Audio Files");
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // The old list is emptied and the field is then pointed at the new list loadSongs
            // returns.
            audioFiles.clear();
            audioFiles = audioLoader.loadSongs();
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            Log.d("arraySize", "Size = " + audioFiles.size());
            // The dismiss is inside the same try, so it runs only if updateAudioList returns
            // normally.
            try {
                updateAudioList(AudioListActivity.this);
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty results cover an interrupted request; the user is told and nothing loads.
        if (grantResults.length < 1) {
            // If user interaction was interrupted, the permission request
            // is cancelled and you receive empty arrays.
            Toast.makeText(activity, "Insufficient Permissions", Toast.LENGTH_LONG).show();
            return;
        }
        switch (requestCode) {
            case 0:
                // Index 0 is WRITE_EXTERNAL_STORAGE, the first entry of
                // storageAndCameraPermissions; the read and camera results are not looked at.
                int writeStorageResult = grantResults[0];
                if (writeStorageResult == PackageManager.PERMISSION_GRANTED) {
                    new AudioLoadTask().execute();
                } else {
                    Toast.makeText(activity, "Insufficient Permissions", Toast.LENGTH_LONG).show();
                }
        }
    }

    @Override
    public void onBackPressed() {
        // Makes the same choice as the toolbar home item, showing the interstitial when one is set
        // and otherwise finishing with RESULT_OK.
        if (interstitialAd != null) {
            Log.d("Ads", "Ad is Loaded");
            AppOpenManager appOpenManager = MyApplication.appOpenManager;
            if (appOpenManager != null) {
                appOpenManager.showAdOnStart = true;
            }
            interstitialAd.show(activity);
        } else {
            Log.d("Ads", "Ads Failed");
            setResult(RESULT_OK);
            finish();
            if (adapter != null) {
                adapter.mediaPlayer.stop();
            }
        }
    }
}
