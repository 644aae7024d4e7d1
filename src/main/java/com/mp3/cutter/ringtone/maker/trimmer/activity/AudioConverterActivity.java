/*
 * Takes one audio file from the launching intent, lets the user pick an output format and name,
 * and converts it. convert() either shows a loaded interstitial, after which ConverterAdCallback
 * takes over, or runs prepareOutput and then convertAudio directly. prepareOutput must come first
 * because it fills outputPath, which the converter and its completion callback read. When
 * conversion ends, the file is sent to the media scanner and opened in MusicPlayerActivity, and a
 * back = player result from there closes this screen too.
 */
package com.mp3.cutter.ringtone.maker.trimmer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;

import app.listeners.ConverterAdCallback;
import app.listeners.ConverterAdListener;
import app.listeners.ConverterDismissListener;
import app.listeners.ConverterFormatAltClickListener;
import app.listeners.ConverterFormatClickListener;
import app.listeners.RenameConverterDialogListener;

import j.a.a.b;

import java.io.File;
import java.util.Locale;

/**
 * Converts one audio file (extras displayName, URI and Time) into the chosen format, under the
 * chosen name in the TempMp3 folder, then opens the result in the music player.
 */
public class AudioConverterActivity extends AppCompatActivity {
    public TextView formatOneView;
    public TextView formatTwoView;
    public TextView formatThreeView;
    public TextView formatFourView;
    /**
     * Text of the chosen format view; lowercased, it becomes the output extension.
     */
    public String selectedFormat;
    public TextView selectedFormatLabel;
    public TextView fileNameInput;
    /**
     * Output file name without extension; starts as the source name.
     */
    public String outputName;
    /**
     * Set by prepareOutput and read by convertAudio and its completion callback.
     */
    public String outputPath;
    public Uri uri;
    public ProgressDialog progressDialog;
    public FrameLayout frameLayout;
    /**
     * Null until a load succeeds and again after one show, so each loaded ad is shown at most
     * once.
     */
    public InterstitialAd interstitialAd;
    /**
     * A new instance is made for every convertAudio call.
     */
    public b converter;

    /**
     * The interstitial load callback. ConverterAdCallback reaches the screen through activity.
     */
    public class ConvertAdLoadCallback extends InterstitialAdLoadCallback {
        public final AudioConverterActivity activity = AudioConverterActivity.this;

        @Override
        public void onAdLoaded(InterstitialAd loadedAd) {
            // Stored so the next convert() shows it.
            interstitialAd = loadedAd;
            Log.i("TAG", "onAdLoaded");
            interstitialAd.setFullScreenContentCallback(new ConverterAdCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.i("TAG", loadAdError.getMessage());
            // Null makes convert() skip the ad and convert at once.
            interstitialAd = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_converter);
        Toolbar toolbar = findViewById(R.id.toolbar_converter);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Audio Converter");
        frameLayout = findViewById(R.id.frameLayoutMain);
        fileNameInput = findViewById(R.id.tvFileName1);
        selectedFormatLabel = findViewById(R.id.tvSelectedFormat);
        formatOneView = findViewById(R.id.tvFormatOne);
        formatTwoView = findViewById(R.id.tvFormatTwo);
        formatThreeView = findViewById(R.id.tvFormatThree);
        formatFourView = findViewById(R.id.tvFormatFour);

        String displayName = getIntent().getStringExtra("displayName");
        uri = getIntent().getParcelableExtra("URI");
        // Time is in milliseconds; example: 125000 becomes 125 seconds, shown as Duration: 02:05.
        long seconds = getIntent().getLongExtra("Time", 0) / 1000;
        ((TextView) findViewById(R.id.tvSoundInfo)).setText(displayName);
        ((TextView) findViewById(R.id.tvDuration)).setText(String.format(Locale.ROOT, "Duration: %02d:%02d", seconds / 60, seconds % 60));
        // The output keeps the source's name without its extension until it is renamed.
        outputName = displayName.contains(".") ? displayName.substring(0, displayName.lastIndexOf('.')) : displayName;
        fileNameInput.setText(outputName);
        // The selected state is what lets a marquee TextView scroll a long name.
        fileNameInput.setSelected(true);
        // Format one (MP3) is selected at first; two and three are disabled in the layout.
        selectedFormat = formatOneView.getText().toString();
        formatOneView.setOnClickListener(new ConverterFormatAltClickListener(this));
        formatFourView.setOnClickListener(new ConverterFormatClickListener(this));
        findViewById(R.id.imgEditFile).setOnClickListener(v -> showNameDialog());
        findViewById(R.id.btnConvert).setOnClickListener(v -> convert());
        // One dialog is reused for every conversion; the horizontal style lets setProgress show a
        // bar.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // 0 loads a native ad into the frame; any other value shows none.
        if (getSharedPreferences("audio_cutter_config_preferences", MODE_PRIVATE).getString("KEY_ADS_PRIORITY", "0").equals("0")) {
            // The native ad is placed into this screen's frameLayout by
            // AudioConverterListActivity's static showNativeAd.
            new AdLoader.Builder(this, getResources().getString(R.string.NATIVE_AD_BANNER_CONVERTER_ID))
                    .forUnifiedNativeAd(nativeAd -> AudioConverterListActivity.showNativeAd(this, frameLayout, nativeAd))
                    .withAdListener(new ConverterAdListener(this))
                    .build().loadAd(new AdRequest.Builder().build());
        }
        // The interstitial is requested on every create, whatever the ads priority setting is.
        InterstitialAd.load(this, getResources().getString(R.string.Interstitial_Converter_ID), new AdRequest.Builder().build(), new ConvertAdLoadCallback());
    }

    /**
     * Asks for the output name; RenameConverterDialogListener takes it, and rejects a blank one.
     */
    public void showNameDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_save_trim_file, null, false);
        EditText nameInput = view.findViewById(R.id.etSave);
        // Focus is requested so the keyboard, forced visible below, types into the name field.
        nameInput.requestFocus();
        new MaterialAlertDialogBuilder(this).setTitle("File Name").setView(view)
                .setPositiveButton("Save", new RenameConverterDialogListener(this, nameInput))
                .setNegativeButton(android.R.string.cancel, new ConverterDismissListener(this))
                .show().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * With an interstitial loaded, it is shown and ConverterAdCallback converts once it closes;
     * an interstitial shows only once, so the next conversion starts at once.
     */
    public void convert() {
        if (interstitialAd != null) {
            if (MyApplication.appOpenManager != null) {
                // appOpenManager is static and may be null, so it is checked first.
                MyApplication.appOpenManager.showAdOnStart = true;
            }
            interstitialAd.show(this);
            interstitialAd = null;
        } else {
            // Runs first so outputPath and a zeroed bar are ready before the dialog and converter
            // start.
            prepareOutput();
            progressDialog.setTitle("Converting Audio");
            progressDialog.setMessage("Please Wait...");
            // Not cancelable, so the dialog stays until the completion callback or the error path
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            convertAudio();
        }
    }

    /**
     * Sets outputPath to TempMp3/<outputName>.<format>; from API 30 TempMp3 lies in the app's
     * first external media directory, before that at the root of external storage.
     */
    public void prepareOutput() {
        String folder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? getExternalMediaDirs()[0].getAbsolutePath() + File.separator + "Audio Cutter/TempMp3/"
                : Environment.getExternalStorageDirectory().getAbsolutePath() + "/TempMp3/";
        // Example: name song and format MP3 give .../TempMp3/song.mp3.
        outputPath = folder + outputName + "." + selectedFormat.toLowerCase(Locale.ROOT);
        // Resets the bar left over from a previous run.
        progressDialog.setProgress(0);
    }

    /**
     * Runs the one input through the mixer, which writes MP3 or WAV by the output's extension. When
     * it is done the dialog closes and the result is scanned and opened in the player.
     */
    public void convertAudio() {
        converter = new b(outputPath);
        converter.d.add(new j.a.a.d.c(this, uri, null));
        converter.h = b.b_2.SEQUENTIAL;
        // Both callbacks post through runOnUiThread, so the dialog and activity are touched on the
        // UI thread whatever thread calls them.
        converter.p = new b.c() {
            @Override
            public void a(double progress) {
                // progress is a fraction; example: 0.42 shows as 42.
                runOnUiThread(() -> progressDialog.setProgress((int) (100.0d * progress)));
            }

            @Override
            public void b() {
                runOnUiThread(() -> {
                    progressDialog.setProgress(100);
                    progressDialog.dismiss();
                    // Asks the media scanner to index the new file before the player opens it.
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(outputPath))));
                    Intent intent = new Intent(AudioConverterActivity.this, MusicPlayerActivity.class);
                    // The name is the part after the last slash, for example song.mp3.
                    intent.putExtra("name", outputPath.substring(outputPath.lastIndexOf("/") + 1));
                    intent.putExtra("path", outputPath);
                    intent.putExtra("flag", "other");
                    // Request code 100 is the one onActivityResult checks.
                    startActivityForResult(intent, 100);
                });
            }
        };
        // An input that can't be read stops here, and the dialog closes with a message.
        try {
            converter.e();
            converter.d();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, f() and g() are called on the converter before the dialog closes and the
            // toast shows.
            converter.f();
            converter.g();
            progressDialog.dismiss();
            Toast.makeText(this, "This file could not be converted", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A player closed with back = "player" closes this screen too and passes that on.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null && "player".equals(data.getStringExtra("back"))) {
            Intent intent = new Intent();
            intent.putExtra("back", "player");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes the screen without setting a result.
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so its window does not outlive the activity.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
