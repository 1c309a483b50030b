package com.lantavel.greekkeyboard.c;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Both overrides call interstitialAd.loadAd with the request that AdManager built, then defer to
 * super.
 */
class InterstitialListener extends AdListener {
    final AdManager manager;
    final AdRequest adRequest;

        InterstitialListener(AdManager manager, AdRequest adRequest) {
            this.manager = manager;
            this.adRequest = adRequest;
        }

        // reload the interstitial with the same request
        @Override
        public void onAdClosed() {
            manager.interstitialAd.loadAd(adRequest);
            super.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Repeats the same call whatever the error code is.
            manager.interstitialAd.loadAd(adRequest);
            super.onAdFailedToLoad(errorCode);
        }
    }
