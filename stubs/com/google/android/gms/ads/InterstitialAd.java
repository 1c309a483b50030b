// Stand-in for the ad service's interstitial (not rebuilt here).
// There is no ad server: a load fills nothing, and show() tells the listener that the ad closed.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAd {
    private final List<AdRequest> requests = new ArrayList<>();
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        requests.add(request);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void show() {
        // The real class shows nothing until an ad loads; here every show() reports a close.
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Every request loaded so far, oldest first. */
    public List<AdRequest> getRequests() {
        return requests;
    }
}
