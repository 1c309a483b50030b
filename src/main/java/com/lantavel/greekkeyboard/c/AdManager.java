/*
 * Holds one application-wide interstitial ad. init builds the singleton, which starts the first
 * load at once, and getInstance hands it out afterwards, returning null if init was never called.
 * After each close or failed load, the attached InterstitialListener reloads the ad with the same
 * request.
 */
package com.lantavel.greekkeyboard.c;

import android.annotation.SuppressLint;
import android.content.Context;

import com.Easytyping.GreekKeyboard.inputmethod.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

    @SuppressLint("StaticFieldLeak")
    private static AdManager instance;

    private Context context;

    InterstitialAd interstitialAd;

    private AdManager(Context context) {
        this.context = context;
        loadAd();
    }

    public static void init(Context context) {
        // Keeps the application context rather than the caller's, since the static instance
        // outlives any activity.
        instance = new AdManager(context.getApplicationContext());
    }

    public static AdManager getInstance() {
        return instance;
    }

    private void loadAd() {
        AdRequest.Builder builder = new AdRequest.Builder();

        builder.addTestDevice("YOUR_TEST_DEVICE_ID");  //test device
        AdRequest adRequest = builder.build();


        interstitialAd = new InterstitialAd(context.getApplicationContext());
        interstitialAd.setAdUnitId(context.getString(R.string.admob_interistitial));
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new InterstitialListener(this, adRequest));
    }

    /**
     * @return the Application Level Interstitial Ad Object
     */
    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }
}
