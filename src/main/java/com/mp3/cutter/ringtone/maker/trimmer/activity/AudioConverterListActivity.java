/*
 * Lists audio for the converter with a searchable list, an optional native ad above it, and an
 * interstitial on the way out. onCreate wires the views and the pull-to-refresh gesture, then
 * calls loadAudio. loadAudio checks storage permissions; when all are granted, an AudioLoadTask
 * reads the songs in the background. On the UI thread the task replaces audioFiles and installs a
 * new adapter. The search box always filters through whichever adapter is current. Nothing in this
 * class assigns interstitialAd, and the interstitial load callback is given the activity itself.
 */
package com.mp3.cutter.ringtone.maker.trimmer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;

import app.listeners.ConverterAdLoader;
import app.model.AudioFile;
import app.ui.adapters.AudioListAdapter;
import app.ui.bindings.ListBinding;
import app.ui.bindings.ToolbarBinding;
import app.util.AudioSongLoader;
import app.util.PathHelper;

import f.c.b.a.e.a.q60;

import java.util.ArrayList;

/**
 * Lists the device's audio for the converter. A row opens AudioConverterActivity; pulling the list
 * down loads it again.
 */
public class AudioConverterListActivity extends AppCompatActivity {
    public ListBinding binding;
    public AudioListAdapter adapter;
    public AudioSongLoader audioLoader;
    /**
     * Starts empty and is replaced whole by each load, never appended to, so refreshing never
     * duplicates rows.
     */
    public ArrayList<AudioFile> audioFiles = new ArrayList<>();
    public InterstitialAd interstitialAd;

    /**
     * Puts a loaded native ad into frame, as the other screens' native-ad listeners do.
     */
    public static void showNativeAd(Activity activity, FrameLayout frame, f.c.b.a.a.c0.b nativeAd) {
        // The headline, call-to-action and icon views are registered on the ad view before
        // setNativeAd, so that call binds the ad to views that are already known.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_advance_banner, null);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
        // Without a call-to-action, the button is hidden but keeps its space.
        if (nativeAd.b() == null) {
            PathHelper.showCallToAction(adView, View.INVISIBLE);
        } else {
            ((Button) PathHelper.showCallToAction(adView, View.VISIBLE)).setText(nativeAd.b());
        }
        // The cast requires the ad passed in to be a q60. The icon is filled only when its c is
        // non-null; otherwise the icon view keeps what the layout gives it.
        if (((q60) nativeAd).c != null) {
            PathHelper.showIcon((ImageView) adView.getIconView(), ((q60) nativeAd).c.b_3, adView, View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
        // Clearing first means a later ad replaces the earlier one instead of stacking beside it
        // in the frame.
        frame.removeAllViews();
        frame.addView(adView);
        frame.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstraintLayout root = (ConstraintLayout) getLayoutInflater().inflate(R.layout.activity_audio_converter_list, null);
        setContentView(root);
        Toolbar toolbar = root.findViewById(R.id.toolbar_converter_list);
        // The same toolbar view fills both ToolbarBinding slots; binding.toolbarBinding.toolbar is
        // the one that becomes the action bar below.
        binding = new ListBinding(root, root.findViewById(R.id.frameLayoutMain), root.findViewById(R.id.recyclerViewConverter),
                root.findViewById(R.id.swipeRefreshConverter), new ToolbarBinding(toolbar, toolbar));
        setSupportActionBar(binding.toolbarBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Audio Converter");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        audioLoader = new AudioSongLoader(this);
        // A pull goes through the same permission check as the first load, so pulling after a
        // denial asks again.
        binding.refreshLayout.setOnRefreshListener(this::loadAudio);
        loadAudio();

        // 0 loads a native ad into the frame; any other value shows none.
        if (getSharedPreferences("audio_cutter_config_preferences", MODE_PRIVATE).getString("KEY_ADS_PRIORITY", "0").equals("0")) {
            new AdLoader.Builder(this, getResources().getString(R.string.NATIVE_AD_BANNER_AUDIO_LIST_ID))
                    .forUnifiedNativeAd(nativeAd -> showNativeAd(this, binding.frameLayout, nativeAd))
                    .build().loadAd(new AdRequest.Builder().build());
        }
        // The interstitial is requested whatever KEY_ADS_PRIORITY holds, unlike the native ad
        // above.
        InterstitialAd.load(this, getResources().getString(R.string.Interstitial_Audio_List_ID), new AdRequest.Builder().build(), new ConverterAdLoader(this));
    }

    /**
     * Loads the list when storage may be read; otherwise asks for it, and the answer loads it.
     */
    public void loadAudio() {
        // The first missing permission stops the check. The spinner is cleared because a pull may
        // have started it, and every permission is requested together with request code 0.
        for (String permission : AudioListActivity.storagePermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                binding.refreshLayout.setRefreshing(false);
                ActivityCompat.requestPermissions(this, AudioListActivity.storagePermissions, 0);
                return;
            }
        }
        new AudioLoadTask().execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, and only the first entry decides. A grant starts a
        // load; a refusal, or an empty array from an interrupted request, shows the toast instead.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new AudioLoadTask().execute();
        } else {
            Toast.makeText(this, "Insufficient Permissions", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.trim, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint("enter file name");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String text) {
                // adapter stays null until the first load completes, so text typed before then is
                // dropped, not queued.
                if (adapter != null) {
                    adapter.filter.filter(text);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String text) {
                // Submitting does nothing more, because filtering already ran on every keystroke.
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Other items return false here without reaching super.
        return false;
    }

    /**
     * A loaded interstitial is shown on the way out; ConverterListAdCallback only resets the
     * app-open flag, so the screen finishes either way.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            if (MyApplication.appOpenManager != null) {
                MyApplication.appOpenManager.showAdOnStart = true;
            }
            interstitialAd.show(this);
        }
        // finish runs right after show, so the list closes behind the ad rather than waiting for
        // its dismissal.
        finish();
    }

    /**
     * Loads the list off the main thread, with the refresh indicator shown meanwhile. Each load gets
     * a new adapter, so its filter searches the new list.
     */
    @SuppressLint("StaticFieldLeak")
    public class AudioLoadTask extends AsyncTask<Void, Void, ArrayList<AudioFile>> {

        @Override
        public void onPreExecute() {
            binding.refreshLayout.setRefreshing(true);
        }

        @Override
        public ArrayList<AudioFile> doInBackground(Void... voids) {
            return audioLoader.loadSongs();
        }

        @Override
        public void onPostExecute(ArrayList<AudioFile> loaded) {
            // The new adapter starts unfiltered, so after a refresh all rows show even while the
            // SearchView still holds text.
            audioFiles = loaded;
            adapter = new AudioListAdapter(AudioConverterListActivity.this, audioFiles, binding.recyclerView);
            binding.recyclerView.setAdapter(adapter);
            binding.refreshLayout.setRefreshing(false);
        }
    }
}
