package com.lantavel.greekkeyboard.c;

import com.google.android.gms.ads.AdRequest;

/**
 * Both overrides call interstitialAd.a with the request built in loadAd, then defer to super.
 */
class InterstitialListener extends com.google.android.gms.ads.b_2 {
    final AdManager manager;
    final AdRequest adRequest;

        InterstitialListener(AdManager manager, AdRequest adRequest) {
            this.manager = manager;
            this.adRequest = adRequest;
        }

        // reload the interstitial with the same request
        @Override
        public void a() {
            manager.interstitialAd.a(adRequest);
            super.a();
        }

        @Override
        public void a(int i) {
            // Repeats the same call whatever i is.
            manager.interstitialAd.a(adRequest);
            super.a(i);
        }
    }
