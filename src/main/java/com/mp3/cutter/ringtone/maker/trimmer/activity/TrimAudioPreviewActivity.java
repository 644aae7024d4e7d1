/*
 * Previews a trimmed audio file and saves it as music, ringtone, notification sound or alarm.
 * onCreate reads the "name" and "path" extras, replaces the path's last three characters with
 * "mp3", shows that file's duration and creates a MediaPlayer for it. While the player plays,
 * progressRunnable re-posts itself on handler every 100 ms to move the seek bar and the
 * elapsed-time label. Listener classes built with this activity handle play, rename and save, and
 * the radio group keeps audioType in step with the chosen kind. Each save path broadcasts a media
 * scan, may register the file as a default system sound, pauses playback and opens
 * MusicPlayerActivity with request code 100; setAsAlarm shows a permission dialog instead when
 * write-settings access is missing.
 */
package com.mp3.cutter.ringtone.maker.trimmer.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.internal.ads.zzbij;
import com.google.android.gms.internal.ads.zzblk;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.warkiz.tickseekbar.TickSeekBar;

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
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mp3.cutter.ringtone.maker.trimmer.listeners.PlayClickListener;
import com.mp3.cutter.ringtone.maker.trimmer.listeners.NativeAdLoadListener;
import app.listeners.SaveFileClickListener;
import app.listeners.SaveDialogClickListener;
import app.listeners.PlaybackCompletionListener;
import app.listeners.TrimAudioAdListener;
import app.listeners.WriteSettingsDialogListener;
import app.listeners.TrimDismissListener;
import app.util.SharedInstance;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Public fields and the save methods are shared with the listener classes, which receive this
 * activity in their constructors.
 */
public class TrimAudioPreviewActivity extends AppCompatActivity {

    public static final int defaultValue = 0;
    public Toolbar toolbar;
    public TextView fileNameText, endTimeText, startTimeText;
    public ImageView playImage, editImage;
    /**
     * audioType starts as "Music" and is changed only by the format radio group listener set in
     * onCreate.
     */
    public String fileName, timestamp, filePath, audioType = "Music";
    public TickSeekBar seekBar;
    public Button trimButton;

    public MediaPlayer mediaPlayer;
    /**
     * Playback position in milliseconds, copied from the player on each progress tick.
     */
    public double currentPosition = 0;
    public double savedPosition = 0;
    public RadioGroup formatGroup;
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so progress
     * ticks run on the UI thread and may touch views.
     */
    public Handler handler = new Handler();
    /**
     * Each tick while the player is playing copies the position, shows it as [h:]mm:ss and
     * schedules itself again; once playback has stopped it cancels its pending callbacks, so the
     * loop ends until it is posted again.
     */
    public final Runnable progressRunnable = new Runnable() {
        public void run() {
            if (mediaPlayer.isPlaying()) {
                currentPosition = mediaPlayer.getCurrentPosition();
                Log.d("duarationnn", "duration = " + (int) ((currentPosition / (float) mediaPlayer.getDuration()) * 100));
                // Progress is set to the raw position in milliseconds, not to the percentage
                // logged just above.
                seekBar.setProgress((int) currentPosition);
                Log.d("duaration", "prog = " + currentPosition);
                TextView textView = startTimeText;
                long j = (long) currentPosition;
                // Example: 3,725,000 ms gives hours 1, minutes 125,000 / 60,000 = 2 and seconds
                // 5,000 / 1,000 = 5, shown as "1:02:05"; hours are left unpadded and omitted when
                // zero.
                int hours = (int) (j / 3600000);
                int minutes = (int) ((j % 3600000) / 60000);
                int seconds = (int) (((j % 3600000) % 60000) / 1000);
                String secondsString = "";
                String hours_string = (hours > 0) ? hours + ":" : "";
                if (seconds < 10) {
                    secondsString = "0" + seconds;
                } else {
                    secondsString = "" + seconds;
                }
                StringBuilder sb = new StringBuilder();
                sb.append(hours_string);
                if (minutes < 10) {
                    sb.append("0");
                }
                sb.append(minutes);
                sb.append(":");
                sb.append(secondsString);
                textView.setText(sb.toString());
                // Re-posting is what keeps the label moving; without it the display would freeze
                // after one update.
                handler.postDelayed(this, 100);
                return;
            }
            handler.removeCallbacks(progressRunnable);
        }
    };
    public AdView adView;
    public LinearLayout bannerContainer;
    public int adsPriority;
    public Context context;
    public FrameLayout mainFrame;

    /**
     * Without write-settings permission, shows a dialog whose OK and cancel buttons are handled by
     * WriteSettingsDialogListener and TrimDismissListener. With it, stores the file as the default
     * alarm and then opens the player screen.
     */
    public final void setAsAlarm(String file1, String finalPath) {
        if (!Settings.System.canWrite(getApplicationContext())) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
            LayoutInflater inflater = LayoutInflater.from(this);
            final View dialogView = inflater.inflate(R.layout.dialog_convert_file_error, null, false);
            builder.setTitle("Permission Required!!!");

            builder.setView(dialogView);
            EditText fileNm = dialogView.findViewById(R.id.etSave);

            fileNm.requestFocus();
            fileNm.bringToFront();
            // The keyboard opens for the focused field.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            builder.setPositiveButton("ok", new WriteSettingsDialogListener(this));
            builder.setNegativeButton(android.R.string.cancel, new TrimDismissListener(this));
            builder.show();

        } else {


            // Unlike the ringtone and notification paths, no MediaStore row is inserted; the path
            // string itself, parsed as a Uri, becomes the alarm sound.
            Uri k = Uri.parse(finalPath);
            ContentResolver cr = getContentResolver();
            final File fileTemp = new File(finalPath);

            Intent mediaScannerIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri fileContentUri = Uri.fromFile(fileTemp);
            mediaScannerIntent.setData(fileContentUri);
            // The scan broadcast asks the media scanner to index the saved file.
            this.sendBroadcast(mediaScannerIntent);
            try {
                RingtoneManager.setActualDefaultRingtoneUri(this,
                        RingtoneManager.TYPE_ALARM,
                        k);
                Settings.System.putString(cr, Settings.System.ALARM_ALERT, k.toString());
                Toast.makeText(getApplicationContext(), "Alarm Saved", Toast.LENGTH_SHORT).show();


            } catch (Throwable e) {
                // Any Throwable from either setting call is only logged, so the "Alarm Saved"
                // toast appears only when both calls succeed, and navigation continues either way.
                Log.d("excepppp", new StringBuilder("excep").append(e.toString()).toString());
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();


            }
            // Request code 100 brings control back to onActivityResult; the extras name the file
            // with an added ".mp3", its path, and the "trim" flag.
            Intent navTrim = new Intent(this, MusicPlayerActivity.class);
            navTrim.putExtra("name", file1 + ".mp3");
            navTrim.putExtra("path", finalPath);
            navTrim.putExtra("flag", "trim");
            startActivityForResult(navTrim, 100);
        }
    }

    /**
     * Order matters: views are bound before use, and the play and completion listeners are
     * attached only after the player is known to exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trim_audio_preview);

        toolbar = findViewById(R.id.toolbar_trim_audio);
        fileNameText = findViewById(R.id.txtTrimFileName);
        playImage = findViewById(R.id.imgPlay);
        editImage = findViewById(R.id.imgEditFile);
        seekBar = findViewById(R.id.seekbarAudio);
        formatGroup = findViewById(R.id.formatGroup);
        trimButton = findViewById(R.id.btnTrim);
        endTimeText = findViewById(R.id.txtEnd);
        startTimeText = findViewById(R.id.txtStart);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Save Audio As");

        // Kept as a field because setAsAlarm builds its dialog from context, and the ad code below
        // reads resources through it.
        context = this;

        bannerContainer = findViewById(R.id.llBannerContainer);
        mainFrame = findViewById(R.id.frameLayoutMain);

        SharedInstance sharedInstance = SharedInstance.getInstance();
        // adsPriority selects which ad, if any, is loaded at the end of onCreate.
        adsPriority = sharedInstance.getAdsPriority(context);


        // Callers must pass "name" and "path" extras; without them filePath stays null and the
        // length call below throws.
        Intent navTrim = getIntent();
        if (navTrim.hasExtra("name")) {
            Bundle b = navTrim.getExtras();
            fileName = b.getString("name");
            filePath = b.getString("path");

        }
        int pathLength = filePath.length();

        // Example: "/music/song.wav" has its last three characters replaced to give
        // "/music/song.mp3", the file this screen actually plays and saves.
        String outPath = filePath.substring(0, pathLength - 3) + "mp3";

        Uri uri = Uri.parse(outPath);
        String durationStr = "";
        int millSecond = 0;

        // If the retriever throws one of the caught exceptions, millSecond stays 0 and the end
        // label reads "00:00".
        try {
            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            metaRetriever.setDataSource(this, uri);
            durationStr = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            metaRetriever.release();
            millSecond = Integer.parseInt(durationStr);


        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.d("dataExcep", "Excep = " + e.toString());
        } catch (SecurityException e) {
            e.printStackTrace();
            Log.d("dataExcep", "Excep1 = " + e.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }

        endTimeText.setText(formatDuration(millSecond));
        Log.d("fileDuration", "StartTime = " + millSecond + "---EndTime = " + formatDuration(millSecond));

        fileNameText.setSelected(true);

        editImage.setOnClickListener(new SaveDialogClickListener(this));

        Log.d("fileDuration", "Name = " + fileName + "---Path = " + outPath);
        // The "name" extra is overwritten by the last path segment of outPath, so
        // "/music/song.mp3" shows the hint "song.mp3".
        fileName = outPath.substring(outPath.lastIndexOf("/") + 1);
        fileNameText.setHint(fileName);
        mediaPlayer = MediaPlayer.create(this, Uri.parse(outPath));
        // A file the player cannot open or decode gives no player, so the screen closes.
        if (mediaPlayer == null) {
            Toast.makeText(this, R.string.trim_read_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Attached only after the null check, so the play listener always has a player to control.
        playImage.setOnClickListener(new PlayClickListener(this));

        // The pattern uses a 24-hour clock, and removing the colons leaves a "yyyy-MM-dd HHmmss"
        // shaped string held in timestamp.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        timestamp = dateFormat.format(date);
        timestamp = timestamp.replace(":", "");
        RadioButton rb_music;
        rb_music = findViewById(R.id.radioMusic);
        rb_music.setSelected(true);
        formatGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is read from the group; an id not listed leaves audioType
                // unchanged.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.radioMusic:
                        audioType = "Music";
                        break;
                    case R.id.radioRingTone:
                        audioType = "Ringtone";
                        break;
                    case R.id.radioNotification:
                        audioType = "Notification";
                        break;
                    case R.id.radioAlarmTone:
                        audioType = "Alarm";
                        break;
                }
            }
        });
        // The save listener gets outPath, the converted ".mp3" path, not the original filePath
        // extra.
        trimButton.setOnClickListener(new SaveFileClickListener(this,outPath));
        // Registered after create, which returned a player here.
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));

        // Priority 0 loads a native ad, priority 1 a large banner
        if (adsPriority == 0) {
            // Native ad branch: video ads start muted, the ad unit id comes from resources, and
            // the loader is built step by step.
            VideoOptions.Builder builder = new VideoOptions.Builder();
            builder.setStartMuted(true);
            VideoOptions videoOptions = new VideoOptions(builder);
            Context adContext = context;
            String nativeAdUnitId = adContext.getResources().getString(R.string.NATIVE_AD_BANNER_TRIM_FILE_PREVIEW_ID);
            f.c.b.a.a.x.a.h(adContext, "context cannot be null");
            ep adClient = gp.f.b;
            l30 adapterCreator = new l30();
            xp nativeBuilder = (xp) new yo(adClient, adContext, nativeAdUnitId, adapterCreator).d(adContext, false);
            // Each of the two listeners is constructed with this activity and registered in its
            // own try block, so a RemoteException at one step is logged and the next step still
            // runs.
            NativeAdLoadListener nativeAdLoadListener = new NativeAdLoadListener(this);
            try {
                nativeBuilder.N3(new r60(nativeAdLoadListener));
            } catch (RemoteException e) {
                f.c.b.a.a.x.a.Q2("Failed to add google native ad listener", e);
            }
            TrimAudioAdListener adListener = new TrimAudioAdListener(this);
            try {
                nativeBuilder.Z0(new ao(adListener));
            } catch (RemoteException e) {
                f.c.b.a.a.x.a.Q2("Failed to set AdListener.", e);
            }
            try {
                nativeBuilder.a1(new zzblk(4, false, -1, false, 1, new zzbij(videoOptions), false, 0));
            } catch (RemoteException e) {
                f.c.b.a.a.x.a.Q2("Failed to specify native ad options", e);
            }
            AdLoader adLoader;
            try {
                // If building the loader fails, a second AdLoader is constructed in the catch, so
                // adLoader is always assigned before the load call below.
                adLoader = new AdLoader(adContext, nativeBuilder.b(), io.a);
            } catch (RemoteException e) {
                f.c.b.a.a.x.a.I2("Failed to build AdLoader.", e);
                adLoader = new AdLoader(adContext, new es(new fs()), io.a);
            }
            qr requestBuilder = new qr();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            rr request = new rr(requestBuilder);
            try {
                adLoader.c.c0(adLoader.a_4.a(adLoader.b, request));
            } catch (RemoteException e) {
                f.c.b.a.a.x.a.I2("Failed to load ad.", e);
            }
        } else if (adsPriority == 1) {
            // Banner branch: a large banner is loaded and added to the container with both
            // dimensions set to MATCH_PARENT. For any other adsPriority value no ad is requested
            // and the container keeps its layout visibility.
            adView = new AdView(context);
            bannerContainer.setVisibility(View.VISIBLE);
            adView.setAdSize(AdSize.LARGE_BANNER);
            adView.setAdUnitId(context.getResources().getString(R.string.ADMOB_BANNER_AD_LARGE_BANNER_TRIM_FILE_PREVIEW_ID));
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adReq = new AdRequest(builder);
            adView.loadAd(adReq);
            LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            bannerContainer.addView(adView, adParams);
        }

    }

    /**
     * Converts milliseconds to mm:ss with no hours field, so minutes can go past 59. Example:
     * 3,725,000 ms becomes 3,725 s, so min is 62 and sec is 5, giving "62:05". Zero returns
     * "00:00" directly, and any value under 1,000 ms also prints "00:00".
     */
    public String formatDuration(long duration) {
        String mSec, seSec;
        if (duration == 0) {
            return "00:00";
        } else {
            duration = duration / 1000;
            long min = duration / 60;
            long sec = duration % 60;
            mSec = "" + min;
            seSec = "" + sec;
            if (min < 10) {
                mSec = "0" + min;
            }
            if (sec < 10) {
                seSec = "0" + sec;
            }
        }
        return mSec + ":" + seSec;
    }

    /**
     * Saves as plain music: no MediaStore row is inserted and no default sound is changed; the
     * method only pauses, requests a scan and opens the player screen.
     */
    public final void saveAsMusic(String file, String finalPath) {
        {


            mediaPlayer.pause();
            Uri ur = Uri.fromFile(new File(finalPath));
            Intent mediaScannerIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

            mediaScannerIntent.setData(ur);
            this.sendBroadcast(mediaScannerIntent);

            Intent navTrim = new Intent(this, MusicPlayerActivity.class);
            navTrim.putExtra("name", file + ".mp3");
            navTrim.putExtra("path", finalPath);
            navTrim.putExtra("flag", "trim");
            startActivityForResult(navTrim, 100);
        }
    }

    /**
     * Scans the file, inserts a MediaStore audio row titled "ring" with the ringtone, notification
     * and alarm flags all true and the music flag false, then sets that row as the default
     * notification sound.
     */
    public final void saveAsNotification(String file, String finalPath) {

        final File fileTemp = new File(finalPath);

        Intent mediaScannerIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileContentUri = Uri.fromFile(fileTemp);
        mediaScannerIntent.setData(fileContentUri);
        this.sendBroadcast(mediaScannerIntent);

        ContentResolver cr = getContentResolver();

        ContentValues values = new ContentValues();
        File k1 = new File(finalPath);
        values.put(MediaStore.MediaColumns.DATA, k1.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "ring");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, k1.length());
        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        //Insert it into the database

        Uri uri = MediaStore.Audio.Media.getContentUriForPath(k1.getAbsolutePath());

        Uri newUri = cr.insert(uri, values);
        // Any Throwable from setting the default is swallowed without logging; only the toast is
        // skipped, and pausing and navigation still happen.
        try {
            RingtoneManager.setActualDefaultRingtoneUri(this,
                    RingtoneManager.TYPE_NOTIFICATION,
                    newUri);
            Toast.makeText(getApplicationContext(), "Notification Saved", Toast.LENGTH_SHORT).show();


        } catch (Throwable e) {

        }

        // Playback is paused before the player screen opens, so two players never sound at once.
        mediaPlayer.pause();
        Intent navTrim = new Intent(this, MusicPlayerActivity.class);
        navTrim.putExtra("name", file + ".mp3");
        navTrim.putExtra("path", finalPath);
        navTrim.putExtra("flag", "trim");
        startActivityForResult(navTrim, 100);


    }

    /**
     * Uses the same scan and the same MediaStore row contents as saveAsNotification, but registers
     * the row as the default ringtone and shows "Ringtone Saved".
     */
    public final void saveAsRingtone(String file, String finalPath) {
        final File fileTemp = new File(finalPath);

        Intent mediaScannerIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileContentUri = Uri.fromFile(fileTemp);
        mediaScannerIntent.setData(fileContentUri);
        this.sendBroadcast(mediaScannerIntent);

        ContentResolver cr = getContentResolver();

        ContentValues values = new ContentValues();
        File k1 = new File(finalPath);
        values.put(MediaStore.MediaColumns.DATA, k1.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "ring");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, k1.length());
        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        //Insert it into the database

        Uri uri = MediaStore.Audio.Media.getContentUriForPath(k1.getAbsolutePath());

        Uri newUri = cr.insert(uri, values);
        try {
            RingtoneManager.setActualDefaultRingtoneUri(this,
                    RingtoneManager.TYPE_RINGTONE,
                    newUri);
            Toast.makeText(getApplicationContext(), "Ringtone Saved", Toast.LENGTH_SHORT).show();


        } catch (Throwable e) {

        }

        mediaPlayer.pause();
        Intent navTrim = new Intent(this, MusicPlayerActivity.class);
        navTrim.putExtra("name", file + ".mp3");
        navTrim.putExtra("path", finalPath);
        navTrim.putExtra("flag", "trim");
        startActivityForResult(navTrim, 100);

    }

    /**
     * Runs for every request code, including 100 from the save paths, and reports through a toast
     * whether write-settings permission is now held.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Settings.System.canWrite(getApplicationContext())) {

            if (!Settings.System.canWrite(getApplicationContext())) {
                Intent intent = new Intent();
                intent.putExtra("back", "player");
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            Toast.makeText(TrimAudioPreviewActivity.this, "System Permission Granted", Toast.LENGTH_LONG).show();

        } else {
            Toast.makeText(this, "System settings permission not available", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * setResult comes before finishing so the caller receives "back" = "no" with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("back", "no");
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up button returns the same result as the system back button.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent();
            intent.putExtra("back", "no");
            setResult(RESULT_OK, intent);
            super.onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The icon switches to play only when playback was running; pause is then called either way.
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();

        if (mediaPlayer.isPlaying()) {
            playImage.setImageResource(R.drawable.ic_play_arrow_24);
        }
        mediaPlayer.pause();
    }

    @Override
    public void onDestroy() {
        // Removing the callbacks stops a pending progress tick from reaching a released player;
        // the null check covers the early finish in onCreate when the player could not be created.
        super.onDestroy();
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

}
