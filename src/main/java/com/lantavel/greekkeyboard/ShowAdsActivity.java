/*
 * Has no layout of its own: onCreate calls show on the interstitial held by AdManager and finishes
 * in the same call, so no screen of this activity stays up.
 */
package com.lantavel.greekkeyboard;

import android.app.Activity;
import android.os.Bundle;

import com.lantavel.greekkeyboard.c.AdManager;

/**
 * Started by the keyboard, which can't show an interstitial itself: shows AdManager's
 * interstitial, then finishes.
 */
public class ShowAdsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.getInstance().getInterstitialAd().show();
        finish();
    }
}
