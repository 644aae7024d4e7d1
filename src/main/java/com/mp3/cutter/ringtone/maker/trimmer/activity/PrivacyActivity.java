/*
 * Consent screen with privacy and terms links, a checkbox, a start button and a muted native ad.
 * Both links open the same policy address in whatever app handles it. Tapping start with the box
 * checked records consent in shared preferences, then opens the demo if it has not been shown yet
 * or the home screen otherwise, and finishes. Checkbox changes go to PrivacyCheckedChangeListener,
 * and ad callbacks go to PrivacyNativeAdListener and PrivacyAdListener, each given this activity.
 * The window is put back into immersive full-screen on every focus change.
 */
package com.mp3.cutter.ringtone.maker.trimmer.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.PrivacyAdListener;
import app.listeners.PrivacyCheckedChangeListener;
import app.listeners.PrivacyNativeAdListener;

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

public class PrivacyActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Address opened by both the privacy link and the terms link.
     */
    private static final String PRIVACY_URL = "https://policy.example/privacy.html";

    public TextView privacyLink;
    public TextView privacyStart;
    public TextView termsLink;
    public CheckBox privacyCheckBox;
    public Context context;
    public FrameLayout adPlaceholder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        this.context = this;
        this.privacyStart = (TextView) findViewById(R.id.tv_privacy_start);
        this.privacyLink = (TextView) findViewById(R.id.tv_privacy_link);
        this.termsLink = (TextView) findViewById(R.id.tvHyperTermsLink);
        this.privacyCheckBox = (CheckBox) findViewById(R.id.cb_privacy);
        this.adPlaceholder = (FrameLayout) findViewById(R.id.adplaceholder_privacy);
        // Html.fromHtml renders markup in the string resources. The appended " and" lets the
        // privacy text run on into the terms link.
        this.privacyLink.setText(Html.fromHtml(this.context.getResources().getString(R.string.privacy) + " and"));
        this.termsLink.setText(Html.fromHtml(this.context.getResources().getString(R.string.terms)));
        this.privacyStart.setOnClickListener(this);
        this.privacyLink.setOnClickListener(this);
        this.termsLink.setOnClickListener(this);
        // Start is drawn in the disabled colour at first. A click still reaches onClick, which
        // checks the box itself before going on.
        this.privacyStart.setTextColor(this.context.getResources().getColor(R.color.colorStartDisable));
        this.privacyCheckBox.setOnCheckedChangeListener(new PrivacyCheckedChangeListener(this));
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.setStartMuted(true);
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
        String adUnitId = this.context.getResources().getString(R.string.NATIVE_AD_PRIVACY_ID);
        f.c.b.a.a.x.a.h(this.context, "context cannot be null");
        ep clientProvider = gp.f.b;
        l30 adapterCreator = new l30();
        // Builds the native ad loader step by step. Each step is wrapped in its own try, so a
        // RemoteException is logged and the remaining steps still run.
        xp loaderBuilder = new yo(clientProvider, this.context, adUnitId, adapterCreator).d(this.context, false);
        PrivacyNativeAdListener nativeAdListener = new PrivacyNativeAdListener(this);
        try {
            loaderBuilder.N3(new r60(nativeAdListener));
        } catch (RemoteException e2) {
            f.c.b.a.a.x.a.Q2("Failed to add google native ad listener", e2);
        }
        PrivacyAdListener adListener = new PrivacyAdListener(this);
        try {
            loaderBuilder.Z0(new ao(adListener));
        } catch (RemoteException e3) {
            f.c.b.a.a.x.a.Q2("Failed to set AdListener.", e3);
        }

        try {
            loaderBuilder.a1(new zzblk(4, false, -1, false, 1, new zzbij(videoOptions), false, 0));
        } catch (RemoteException e) {
            f.c.b.a.a.x.a.Q2("Failed to specify native ad options", e);
        }

        AdLoader adLoader;
        try {
            // If building the loader fails, a fallback loader is used, so the load call below
            // always has an object.
            adLoader = new AdLoader(this.context, loaderBuilder.b(), io.a);
        } catch (RemoteException e) {
            f.c.b.a.a.x.a.I2("Failed to build AdLoader.", e);
            fs stubBuilder = new fs();
            adLoader = new AdLoader(this.context, new es(stubBuilder), io.a);
        }

        // Ad request configuration with the test device registered
        qr requestBuilder = new qr();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        rr requestParcel = new rr(requestBuilder);
        try {
            adLoader.c.c0(adLoader.a_4.a(adLoader.b, requestParcel));
        } catch (RemoteException e2) {
            f.c.b.a.a.x.a.I2("Failed to load ad.", e2);
        }
    }

    @Override // android.app.Activity
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        int id = v.getId();
        // If no installed app can handle the view intent, ActivityNotFoundException is caught and
        // a toast is shown instead.
        if (id == R.id.tvHyperTermsLink || id == R.id.tv_privacy_link) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(PRIVACY_URL));
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this.context, R.string.no_app_toview, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.tv_privacy_start) {
            if (this.privacyCheckBox.isChecked()) {
                // The consent flag is written before the screen is left, so this screen can be
                // skipped on later launches.
                this.context.getSharedPreferences("audio_cutter_config_preferences", Context.MODE_PRIVATE).edit()
                        .putBoolean("is_privacy_shown", true).apply();
                // "is_demo_shown" defaults to false, so the first run goes to DemoActivity with
                // the "splash" extra and later runs go straight to HomeActivity.
                startActivity((this.context.getSharedPreferences("audio_cutter_config_preferences", Context.MODE_PRIVATE)
                        .getBoolean("is_demo_shown", false)
                        ? new Intent(this.context, HomeActivity.class)
                        : new Intent(this.context, DemoActivity.class).putExtra("splash", "splash")));
                // Finishing removes this screen, so back from the next screen does not return to
                // it.
                finish();
                return;
            }
            // With the box unchecked, nothing is saved and the screen stays open.
            Toast.makeText(this.context, "Please accept privacy policy, terms and conditions to proceed", Toast.LENGTH_SHORT).show();
        }
    }

}
