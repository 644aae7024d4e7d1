/*
 * Shows details of one audio file whose path and tags arrive as intent extras, then shows one
 * advert. onCreate reads the extras and opens the path with MediaExtractor to get bit rate, sample
 * rate and channel count from the first track. It measures the file's size on disk and fills each
 * text view with a labelled value. The stored preference KEY_ADS_PRIORITY then picks a native ad
 * (0), a medium-rectangle banner (1), or no ad for any other number. The back button and the
 * system back key both finish with RESULT_OK and the extra "back" set to "yes", a value
 * AudioListActivity's result handler does not treat as a reason to close.
 */
package com.mp3.cutter.ringtone.maker.trimmer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.internal.ads.zzbij;
import com.google.android.gms.internal.ads.zzblk;
import com.mp3.cutter.ringtone.maker.trimmer.R;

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
import app.listeners.AudioInfoNativeAdListener;
import app.listeners.AudioInfoAdListener;
import app.util.SharedInstance;

import java.io.File;
import java.io.IOException;

public class AudioInfoActivity extends AppCompatActivity {
    public ImageView backButton;
    public TextView fileNameView, artistView, durationView, sizeView, pathView, sampleRateView, bitRateView;
    public TextView channelView;
    /**
     * uri holds a plain file path, not a content URI, because it is passed both to new File and to
     * MediaExtractor.setDataSource as a path.
     */
    public String title, artist, duration, uri, thumb;
    public Context context;

    public LinearLayout bannerContainer;
    public FrameLayout frameLayout;
    /**
     * 0 loads a native ad and 1 a banner; any other value shows no ad.
     */
    public int adsPriority;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_info);
        context = this;
        frameLayout = findViewById(R.id.frameLayoutMain);
        SharedInstance.getInstance();
        // The preference is stored as a string, with "0" when it is absent; Integer.parseInt
        // throws NumberFormatException if the stored text is not a whole number.
        String ads_priority = context.getSharedPreferences("audio_cutter_config_preferences", Context.MODE_PRIVATE).getString("KEY_ADS_PRIORITY", "0");
        adsPriority=Integer.parseInt(ads_priority);
        bannerContainer = findViewById(R.id.llBannerContainer);

        fileNameView = findViewById(R.id.tvFileName1);
        artistView = findViewById(R.id.tvArtist);
        durationView = findViewById(R.id.tvDuration);
        sizeView = findViewById(R.id.tvSize);
        pathView = findViewById(R.id.tvPath);
        sampleRateView = findViewById(R.id.tvSampleRate);
        bitRateView = findViewById(R.id.tvBitRate);
        channelView = findViewById(R.id.tvChannel);
        backButton = findViewById(R.id.imgBack);
        getContentResolver();

        Intent intent = getIntent();
        if (intent != null) {
            uri = intent.getExtras().getString("uri");
        }
        artist = intent.getExtras().getString("artist");
        duration = intent.getExtras().getString("duration");
        intent.getExtras().getString("size");
        title = intent.getExtras().getString("title");
        intent.getExtras().getString("album");
        thumb = intent.getExtras().getString("thumb");

        String authority = getPackageName() + ".provider";
        File newFile;
        newFile = new File(uri);
        // Throws for a file outside the provider's folders, such as one on a memory card.
        try {
            FileProvider.getUriForFile(AudioInfoActivity.this, authority, newFile);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        Log.d("uriPath123", "thumb00 = " + thumb);
        MediaExtractor extractor = new MediaExtractor();
        try {
            // If the path can't be opened, the exception is only printed and the code goes on to
            // the track check below.
            extractor.setDataSource(uri);
        } catch (
                IOException e) {
            e.printStackTrace();
        }
        // Only the first track's format is read. A file with no readable track gives an empty
        // format, which shows 0 for all three values.
        MediaFormat format = extractor.getTrackCount() > 0 ? extractor.getTrackFormat(0) : new MediaFormat();
        // Released as soon as the format is taken; nothing after this reads from the extractor.
        extractor.release();
        int bitrate = 0;
        int sampleRate = 0;
        int channels = 0;
        // Each key is read only when the format has it, so a missing one shows as 0 alone.
        try {
            bitrate = format.containsKey(MediaFormat.KEY_BIT_RATE) ? format.getInteger(MediaFormat.KEY_BIT_RATE) : 0;
            sampleRate = format.containsKey(MediaFormat.KEY_SAMPLE_RATE) ? format.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 0;
            channels = format.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ? format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 0;

        } catch (Exception e) {
            e.printStackTrace();
        }

        File file = new File(uri);
        // File.length returns 0 for a missing file, so the size then shows as "0" with no unit.
        long SIZE = file.length();
        long unit_length = 1024;
        String unit = null;
        // The size is divided by 1024 at most twice, with integer division, so the largest unit is
        // MB. For example, 5,242,880 bytes becomes 5120 and then 5 " MB"; 3,000 bytes becomes 2 "
        // KB" (2.93 truncated); 500 bytes stays "500" with no unit; 2 GB shows as "2,048 MB".
        if (unit_length <= SIZE) {
            SIZE /= unit_length;
            if (unit_length <= SIZE) {
                SIZE /= unit_length;
                unit = " MB";
            } else {
                unit = " KB";
            }
        }
        // Commas are inserted from the right end leftwards, so an insert never shifts the
        // positions still to come. For example, "1234567" gets a comma at index 4 and then at
        // index 1, giving "1,234,567".
        StringBuilder str = new StringBuilder(Long.toString(SIZE));
        // group the digits in threes
        for (int i = str.length() - 3; i > 0; i -= 3)
            str.insert(i, ',');
        if (unit != null)
            str.append(unit);
        String filesize = str.toString();

        fileNameView.setText("File Name: " + title);
        artistView.setText("Artist: " + artist);
        durationView.setText("Duration: " + duration);
        sizeView.setText("Size: " + filesize);
        pathView.setText("Path: " + uri);
        // The raw MediaFormat integers are shown: bit rate in bits per second and sample rate in
        // Hz, with 0 meaning the key was not found.
        bitRateView.setText("BitRate: " + bitrate);
        sampleRateView.setText("Sample Rate: " + sampleRate);
        channelView.setText("Channel Count: " + channels);

        // Gives the same result as onBackPressed, so both ways out report "yes".
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                data.putExtra("back", "yes");
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        // Builds the native ad loader step by step: a start-muted video option, the ad unit ID
        // from resources, the two listeners built on this activity, and the native options. A
        // RemoteException at any step is logged and the next step still runs.
        if(adsPriority==0){
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.setStartMuted(true);
            VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
            Context adContext = context;
            String adUnitId = adContext.getResources().getString(R.string.NATIVE_AD_AUDIO_INFO_ID);
            f.c.b.a.a.x.a.h(adContext, "context cannot be null");
            ep clientProvider = gp.f.b;
            l30 loaderDependency = new l30();
            xp adLoaderBuilder = (xp) new yo(clientProvider, adContext, adUnitId, loaderDependency).d(adContext, false);
            AudioInfoNativeAdListener nativeAdListener = new AudioInfoNativeAdListener(this);
            try {
                adLoaderBuilder.N3(new r60(nativeAdListener));
            } catch (RemoteException exception) {
                f.c.b.a.a.x.a.Q2("Failed to add google native ad listener", exception);
            }
            AudioInfoAdListener adListener = new AudioInfoAdListener(this);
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
                // If building throws, a loader is made over a fallback object instead, so the load
                // call below always has an AdLoader to call.
                adLoader = new AdLoader(adContext, adLoaderBuilder.b(), io.a);
            } catch (RemoteException exception) {
                f.c.b.a.a.x.a.I2("Failed to build AdLoader.", exception);
                fs fallbackLoader = new fs();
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
            // The container is made visible only on this path, so the other priorities leave it as
            // the layout declares it.
            adView = new AdView(context);
            bannerContainer.setVisibility(View.VISIBLE);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(context.getResources().getString(R.string.ADMOB_BANNER_AD_MEDIUM_RECT_AUDIO_INFO_ID));
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(adRequestBuilder);
            adView.loadAd(adRequest);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            bannerContainer.addView(adView, layoutParams);
        }

    }

    /**
     * Same result as the back button: RESULT_OK with "back" set to "yes".
     */
    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("back", "yes");
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
