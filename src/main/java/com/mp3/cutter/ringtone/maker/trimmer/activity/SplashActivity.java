/*
 * Shows a splash screen while it sets up a configuration object, then opens the next screen.
 * onCreate submits settings, reads key/value defaults from an XML resource into a map and hands
 * them to a defaults store. It then starts a fetch chain whose result goes to
 * SplashConfigListener. Next it either passes itself to an app-open ad that is already available,
 * or tries to load an interstitial with a 3000 ms delay and a further 3000 ms timeout, or, when
 * offline, waits 2000 ms. The offline delay, the ad timeout and onAdDismissed all lead to
 * proceedToNextScreen, which checks the installer and routes by two stored flags.
 */
package com.mp3.cutter.ringtone.maker.trimmer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;

import app.listeners.SplashConfigListener;
import app.listeners.SplashAdLoadListener;
import app.ui.callbacks.Marker;
import app.util.NetworkHelper;
import app.util.SharedInstance;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import f.c.d.g_2;
import f.c.d.t.b;
import f.c.d.t.k;
import f.c.d.t.p;
import f.c.d.t.q;
import f.c.d.t.r.l;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SplashActivity extends AppCompatActivity implements Marker  {
    /**
     * Set to null by the timeout when adLoaded is still false at that point.
     */
    public InterstitialAd interstitialAd;
    /**
     * Read by the timeout; while it is true, the timeout does not open the next screen.
     */
    public boolean adLoaded = false;

    /**
     * The same object as this, kept for the Context arguments below.
     */
    public Activity activity;
    public Handler handler;
    public k remoteConfig;

    /**
     * Set only when the installer check passes, and otherwise only logged.
     */
    public boolean installVerified = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        activity = this;
        handler = new Handler();

        g_2 firebaseApp=g_2.b();
        firebaseApp.a();
        remoteConfig=firebaseApp.d.a(q.class).c();

        p.b settingsBuilder = new p.b();
        settingsBuilder.a=0L;
        p settings = new p(settingsBuilder,null);
        Tasks.call(remoteConfig.c, new f.c.d.t.a(remoteConfig, settings));

        // read the default values from res/xml/default_map
        Context context = remoteConfig.a;
        // Entries parsed from R.xml.default_map, mapping key text to value text; a later entry
        // with the same key replaces an earlier one.
        HashMap<String, String> defaults = new HashMap<>();
        XmlResourceParser xml = null;
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                xml = resources.getXml(R.xml.default_map);
                int eventType = xml.getEventType();
                String tag = null;
                String key = null;
                String value = null;
                // START_TAG remembers the tag name, TEXT is stored as key or value according to
                // that name, and any END_TAG clears the name, so text between tags is ignored.
                // Closing an entry commits the pair: for
                // <entry><key>a</key><value>b</value></entry> the map gets a=b, while an entry
                // missing either part is logged and dropped.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Reset after every entry, so a lone key or value cannot pair with the
                            // next entry's part.
                            key = null;
                            value = null;
                        }
                        tag = null;
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        switch (tag) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error keeps the entries put before it; the finally block closes the parser
            // on every path.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        } finally {
            if (xml != null) {
                xml.close();
            }
        }

        // store the parsed defaults in the defaults cache
        setDefaults:
        {
            f.c.d.t.r.k defaultsContainer;
            try {
                JSONArray emptyArray = new JSONArray();
                JSONObject emptyObject = new JSONObject();
                // The string map becomes a JSONObject, wrapped with an empty JSONArray and an
                // empty JSONObject.
                JSONObject configs = new JSONObject(defaults);
                defaultsContainer = new f.c.d.t.r.k(configs, f.c.d.t.r.k.f, emptyArray, emptyObject);
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                Tasks.forResult(null);
                // On a JSONException this leaves the labelled block, so nothing is stored but the
                // fetch below still runs.
                break setDefaults;
            }
            Task<f.c.d.t.r.k> putTask = remoteConfig.f_4.c(defaultsContainer);
            // The store is asynchronous, and its success continuation runs on the main thread.
            putTask.onSuccessTask(TaskExecutors.MAIN_THREAD, f.c.d.t.c.a);
        }

        l fetchHandler = remoteConfig.g;
        // Reads the interval from stored preferences, falling back to l.i when none is saved, and
        // passes it to the fetch step.
        long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", l.i);

        // addOnCompleteListener fires on success and on failure alike, so SplashConfigListener is
        // reached either way.
        fetchHandler.e.b().continueWithTask(fetchHandler.c, new f.c.d.t.r.d_2(fetchHandler, minimumFetchInterval))
                .onSuccessTask(b.a).onSuccessTask(remoteConfig.c, new f.c.d.t.d_2(remoteConfig)).addOnCompleteListener(new SplashConfigListener(this));

        // Without a network connection, no ad is tried and the next screen opens after a fixed
        // 2000 ms.
        if (NetworkHelper.isNetworkConnected(activity)) {
            Log.e("checkSteps", "Step1");
            if (MyApplication.appOpenManager != null) {
                Log.e("checkSteps", "Step2");
                // With a ready app-open ad no interstitial is loaded and no timer is posted here,
                // so moving on depends on onAdDismissed.
                if (MyApplication.appOpenManager.isAdAvailable()) {
                    Log.e("checkSteps", "Step4");
                    MyApplication.appOpenManager.adConfig = this;
                }
                else {
                    Log.e("checkSteps", "Step3");
                    loadInterstitialAd();
                }
            }
            else {
                Log.e("checkSteps", "Step5");
                loadInterstitialAd();
            }
        }
        else {
            Log.e("checkSteps", "Step6");
            handler.postDelayed(this::proceedToNextScreen, 2000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending 2000 ms or 3000 ms posts, so a splash the user left opens nothing.
        handler.removeCallbacksAndMessages(null);
        if(MyApplication.appOpenManager != null) {
            // Runs whichever path the splash took before closing.
            MyApplication.appOpenManager.showAdOnStart = true;
        }
    }

    @SuppressLint("LongLogTag")
    public final void loadInterstitialAd() {
        Log.e("checkSteps", "Step 6");

        Log.d("isSuccessful", "isSuccessful: "+MyApplication.adsInitialized);

            // Timeline from this call: the ad request is made at 3000 ms and the timeout runs at
            // 6000 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Log.e("checkSteps", "Step 7");

                    // No request is made unless MyApplication.adsInitialized. The timeout below
                    // still runs and moves on.
                    if (MyApplication.adsInitialized) {
                        Log.e("checkSteps", "Step 8");
                        SplashActivity activity = SplashActivity.this;

                        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                        AdRequest adRequest = new AdRequest(adRequestBuilder);
                        InterstitialAd.load(activity, activity.getResources().getString(R.string.Interstitial_Splash_ID), adRequest, new SplashAdLoadListener(activity));
                    }

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("checkSteps", "Step 9");
                            Log.e("checkSteps", "isAdLoaded Step 11 " + adLoaded);
                            Log.e("checkSteps", "isAdLoaded Step 12 " + installVerified);
                            // Clears every pending post on handler before deciding, not just this
                            // timeout.
                            handler.removeCallbacksAndMessages(null);
                            // If adLoaded is still false at 6000 ms, the ad is given up and the
                            // splash moves on; otherwise this method does nothing further.
                            if (!adLoaded) {
                                Log.e("checkSteps", "Step 10");
                                interstitialAd = null;
                                proceedToNextScreen();
                            }
                        }
                    }, 3000);

                }
            }, 3000);
    }


    // Called by AdDismissListener when the app-open ad shown over the splash closes.
    public void onAdDismissed() {
        proceedToNextScreen();
    }

    public final void proceedToNextScreen() {
        // Only these two installer package names pass; a null installer name fails as well.
        List<String> playStoreInstallers = Arrays.asList("com.android.vending", "com.google.android.feedback");
        String installerPackageName = activity.getPackageManager().getInstallerPackageName(activity.getPackageName());
        if (installerPackageName == null || !playStoreInstallers.contains(installerPackageName)) {
            // On failure only a toast is shown, and the finish call below closes the splash with
            // no next screen.
            Toast.makeText(activity,"Apk not installed from Google Play Store",Toast.LENGTH_SHORT).show();
        }
        else {
            Intent i = null;
            installVerified=true;
            // The getInstance results are unused; both flags are read directly from the named
            // preferences file.
            SharedInstance.getInstance();
            // Routing: if privacy has not been shown, PrivacyActivity opens; if privacy was shown
            // but the demo was not, DemoActivity opens; if both were shown, HomeActivity opens in
            // a new task with CLEAR_TOP.
            if (activity.getSharedPreferences("audio_cutter_config_preferences", Context.MODE_PRIVATE).getBoolean("is_privacy_shown", false)) {
                SharedInstance.getInstance();
                if (activity.getSharedPreferences("audio_cutter_config_preferences", Context.MODE_PRIVATE).getBoolean("is_demo_shown", false)) {
                    i = new Intent(activity, HomeActivity.class).putExtra("splash","splash").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                else {
                    i = new Intent(activity, DemoActivity.class).putExtra("splash","splash");
                }
            }
            else {
                i = new Intent(activity, PrivacyActivity.class);
            }
            startActivity(i);
        }
        // Runs on both branches, so the splash always closes once this method is called.
        finish();
    }

}
