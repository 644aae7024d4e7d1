/*
 * Runs the walkthrough as a ViewPager over five prebuilt DemoFragment pages, moved by a single
 * Next button. Each tap advances one page. If an interstitial is held at that moment, it is shown
 * and the reference is dropped, and reloadPending records that a new one should follow.
 * DemoInterstitialListener is given the activity for the load results. Past the last page, the tap
 * writes is_demo_shown and replaces the demo with HomeActivity.
 */
package com.mp3.cutter.ringtone.maker.trimmer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.listeners.DemoInterstitialListener;
import app.ui.ads.DemoFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;

import java.util.ArrayList;

/**
 * First-run walkthrough: four demo pages and an ad page. Next moves on; on the last page it marks
 * the demo seen and opens the home screen.
 */
public class DemoActivity extends AppCompatActivity implements View.OnClickListener {
    public ViewPager viewPager;
    public ArrayList<DemoFragment> pages;
    public InterstitialAd interstitialAd;
    // Set when an interstitial is shown, so that its dismissal loads the next one.
    public boolean reloadPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        pages = new ArrayList<>();
        // The pages are created once, and the adapter hands them out by index, so getItem and
        // getCount stay correct only while this list is not changed.
        pages.add(DemoFragment.newInstance(R.layout.fragment_demo, "one"));
        pages.add(DemoFragment.newInstance(R.layout.fragment_demo, "two"));
        pages.add(DemoFragment.newInstance(R.layout.fragment_demo, "three"));
        pages.add(DemoFragment.newInstance(R.layout.fragment_demo, "four"));
        pages.add(DemoFragment.newInstance(R.layout.fragment_demo_ad, "loadAd"));
        viewPager = findViewById(R.id.demoViewPager);
        // With this behavior only the visible page is resumed; neighbouring pages the pager keeps
        // are held below the resumed state.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        findViewById(R.id.btn_demo_next).setOnClickListener(this);
        loadAd();
    }

    public void loadAd() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        InterstitialAd.load(this, getResources().getString(R.string.Interstitial_Demo_ID), adRequest, new DemoInterstitialListener(this));
    }

    @Override
    public void onClick(View v) {
        // Example: on index 3, next is 4, which is below the size of 5, so the pager moves to the
        // ad page. On index 4, next is 5, so the demo ends.
        int next = viewPager.getCurrentItem() + 1;
        if (next < pages.size()) {
            viewPager.setCurrentItem(next);
            // A loaded interstitial is shown between pages; each one is shown once.
            if (interstitialAd != null) {
                if (MyApplication.appOpenManager != null) {
                    MyApplication.appOpenManager.showAdOnStart = true;
                }
                reloadPending = true;
                interstitialAd.show(this);
                // Dropping the reference means later taps show nothing until another ad has been
                // loaded into the field.
                interstitialAd = null;
            }
            return;
        }
        // apply saves in the background. The flag is written before HomeActivity starts, and
        // finish keeps Back on the home screen from returning here.
        getSharedPreferences("audio_cutter_config_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("is_demo_shown", true).apply();
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
