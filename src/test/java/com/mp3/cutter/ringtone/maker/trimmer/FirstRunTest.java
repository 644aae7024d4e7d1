/*
 * Walks the first-run screens in order: SplashActivity's stored defaults and its delayed refusal,
 * PrivacyActivity's consent gate, DemoActivity's pages and HomeActivity's tool buttons. Every
 * check reads the one preferences file through prefs(). next() gives the class name of the
 * activity a screen started, or null. In these runs the splash always ends in the not-from-Play
 * refusal, so it never opens a next screen.
 */
package com.mp3.cutter.ringtone.maker.trimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioConverterListActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioListActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.DemoActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.HomeActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.PrivacyActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The first run: splash, privacy consent, demo pages and the home screen's tools. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    private static final String NOT_FROM_PLAY = "Apk not installed from Google Play Store";

    private static SharedPreferences prefs() {
        // The file name must match the one the app writes, or every preference check would read an
        // empty file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("audio_cutter_config_preferences", Context.MODE_PRIVATE);
    }

    private static <T extends Activity> T start(Class<T> type) {
        // setup takes the activity through create, start and resume before the test acts.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null means the screen started nothing since the last read.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void splashStoresAdsPriorityFromDefaults() {
        start(SplashActivity.class);
        // The default "0" is already stored once setup returns, before any timer runs.
        assertEquals("0", prefs().getString("KEY_ADS_PRIORITY", null));
    }

    @Test
    public void splashRefusesApkNotFromPlay() {
        SplashActivity splash = start(SplashActivity.class);
        // Seven seconds of main-looper time covers every splash timer.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(NOT_FROM_PLAY, ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertNull(next(splash));
    }

    @Test
    public void splashLeftBeforeItsTimersOpensNothing() {
        // The splash is destroyed before its timers fire, so no toast after 7 s shows that its
        // pending work was dropped.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashWithoutNetworkStoresNothingAndRefusesAfterTwoSeconds() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        SplashActivity splash = start(SplashActivity.class);
        assertTrue(prefs().getAll().isEmpty());
        // Nothing at 1.9 s but the refusal by 2.1 s, so the no-network delay falls in between.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(NOT_FROM_PLAY, ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertNull(next(splash));
        assertTrue(prefs().getAll().isEmpty());
    }

    @Test
    public void privacyStartWithoutConsentStays() {
        PrivacyActivity privacy = start(PrivacyActivity.class);
        privacy.findViewById(R.id.tv_privacy_start).performClick();
        assertEquals("Please accept privacy policy, terms and conditions to proceed", ShadowToast.getTextOfLatestToast());
        assertFalse(privacy.isFinishing());
        assertNull(next(privacy));
        // A refused start must not write the consent flag.
        assertFalse(prefs().contains("is_privacy_shown"));
    }

    @Test
    public void privacyStartWithConsentOpensDemoThenHome() {
        // With is_demo_shown unset, consent leads to the demo.
        assertEquals(DemoActivity.class.getName(), consent());
        assertTrue(prefs().getBoolean("is_privacy_shown", false));
        prefs().edit().putBoolean("is_demo_shown", true).apply();
        // Once the demo is marked shown, consent goes straight to home.
        assertEquals(HomeActivity.class.getName(), consent());
    }

    private static String consent() {
        // Each call opens a new PrivacyActivity, checks the box and taps start, and the screen
        // must finish.
        PrivacyActivity privacy = start(PrivacyActivity.class);
        privacy.findViewById(R.id.cb_privacy).performClick();
        privacy.findViewById(R.id.tv_privacy_start).performClick();
        assertTrue(privacy.isFinishing());
        return next(privacy);
    }

    @Test
    public void demoPagedToTheEndOpensHome() {
        DemoActivity demo = start(DemoActivity.class);
        // Four taps reach pages 1 to 4, idling 1 s each so the pager settles. The fifth tap, on
        // page 4, is the one that marks the demo shown and opens home.
        for (int page = 1; page < 5; page++) {
            demo.findViewById(R.id.btn_demo_next).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(page, demo.viewPager.getCurrentItem());
            assertNull(next(demo));
        }
        assertFalse(prefs().contains("is_demo_shown"));
        demo.findViewById(R.id.btn_demo_next).performClick();
        assertTrue(prefs().getBoolean("is_demo_shown", false));
        assertEquals(HomeActivity.class.getName(), next(demo));
    }

    @Test
    public void homeButtonsOpenTheirTools() {
        HomeActivity home = start(HomeActivity.class);
        // The arrays run in parallel: cutter opens "trim", mixer "mix" and merger "merge", all in
        // AudioListActivity.
        int[] buttons = {R.id.btn_audio_cutter, R.id.btn_audio_mixer, R.id.btn_audio_merger};
        String[] flags = {"trim", "mix", "merge"};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(AudioListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(flags[i], intent.getStringExtra("flag"));
        }
        // The converter has its own list screen and no flag.
        home.findViewById(R.id.btn_audio_converter).performClick();
        assertEquals(AudioConverterListActivity.class.getName(), next(home));
    }
}
