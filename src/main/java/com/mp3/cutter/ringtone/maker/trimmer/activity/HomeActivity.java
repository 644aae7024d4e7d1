/*
 * Shows four tool buttons and requests a native ad for the bottom container. onCreate binds every
 * button to onClick and then assembles the ad loader step by step: muted-video options, the ad
 * unit id, the native and general listeners, and the native ad options. Each registration sits in
 * its own try, so one RemoteException is only logged and the remaining steps still run. adLoader
 * is assigned before the request is sent. onClick sends the converter button to its own list
 * screen and every other button to AudioListActivity with a mode in "flag".
 */
package com.mp3.cutter.ringtone.maker.trimmer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.HomeAdListener;
import app.listeners.HomeNativeAdListener;
import app.ui.bindings.AdContainerBinding;
import app.ui.bindings.HomeBinding;
import app.util.PathHelper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.internal.ads.zzbij;
import com.google.android.gms.internal.ads.zzblk;
import com.mp3.cutter.ringtone.maker.trimmer.R;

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

/**
 * Home screen: one button per tool, and a native ad under them. Callers may pass the extra
 * "splash"; it changes nothing here.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    public HomeBinding binding;
    public AdContainerBinding adContainer;
    // Set before the native ad loads; HomeNativeAdListener shows an ad only while it is set.
    public AdLoader adLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        FrameLayout adFrame = findViewById(R.id.adContainer);
        binding = new HomeBinding(findViewById(R.id.home_root), adFrame,
                findViewById(R.id.btn_audio_cutter), findViewById(R.id.btn_audio_mixer),
                findViewById(R.id.btn_audio_merger), findViewById(R.id.btn_audio_converter));
        adContainer = new AdContainerBinding(adFrame, findViewById(R.id.fl_home_ad));
        binding.cutterButton.setOnClickListener(this);
        binding.mixerButton.setOnClickListener(this);
        binding.mergerButton.setOnClickListener(this);
        binding.converterButton.setOnClickListener(this);

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Native video starts muted; these options are wrapped into the native ad options passed
        // in further down.
        videoOptionsBuilder.setStartMuted(true);
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
        String adUnitId = getResources().getString(R.string.NATIVE_AD_HOME_ID);
        f.c.b.a.a.x.a.h(this, "context cannot be null");
        ep clientProvider = gp.f.b;
        l30 adapterCreator = PathHelper.providerFor(clientProvider);
        xp loaderBuilder = new yo(clientProvider, this, adUnitId, adapterCreator).d(this, false);
        try {
            // HomeNativeAdListener gets the activity, which is how a loaded ad reaches
            // adContainer.
            loaderBuilder.N3(new r60(new HomeNativeAdListener(this)));
        } catch (RemoteException e) {
            f.c.b.a.a.x.a.Q2("Failed to add google native ad listener", e);
        }
        try {
            loaderBuilder.Z0(new ao(new HomeAdListener(this)));
        } catch (RemoteException e) {
            f.c.b.a.a.x.a.Q2("Failed to set AdListener.", e);
        }
        try {
            loaderBuilder.a1(new zzblk(4, false, -1, false, 1, new zzbij(videoOptions), false, 0));
        } catch (RemoteException e) {
            f.c.b.a.a.x.a.Q2("Failed to specify native ad options", e);
        }
        // Both branches assign adLoader: a failed build falls back to a loader made from the
        // error. The request below therefore always has a loader to go through.
        try {
            adLoader = new AdLoader(this, loaderBuilder.b(), io.a);
        } catch (RemoteException e) {
            fs fallbackLoader = PathHelper.loaderError("Failed to build AdLoader.", e);
            adLoader = new AdLoader(this, new es(fallbackLoader), io.a);
        }
        qr requestBuilder = new qr();
        rr request = PathHelper.buildRequest(requestBuilder.d, "YOUR_TEST_DEVICE_ID", requestBuilder);
        // A failed load request is only logged, and the screen stays usable without an ad.
        try {
            adLoader.c.c0(adLoader.a_4.a(adLoader.b, request));
        } catch (RemoteException e) {
            f.c.b.a.a.x.a.I2("Failed to load ad.", e);
        }
    }

    @Override
    public void onClick(View v) {
        // Any id other than the converter, mixer or merger button maps to "trim". Only the cutter
        // button is wired besides those, so the cutter always opens AudioListActivity with flag
        // "trim".
        int id = v.getId();
        if (id == R.id.btn_audio_converter) {
            startActivity(new Intent(this, AudioConverterListActivity.class));
        } else {
            String flag = id == R.id.btn_audio_mixer ? "mix" : id == R.id.btn_audio_merger ? "merge" : "trim";
            startActivity(new Intent(this, AudioListActivity.class).putExtra("flag", flag));
        }
    }
}
