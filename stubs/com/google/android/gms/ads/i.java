// Stand-in for the ad service's interstitial (not rebuilt here), under the name its callers use.
// There is no ad server: a load fills nothing, and show() tells the listener that the ad closed.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class i {
    private final List<AdRequest> requests = new ArrayList<>();
    private String adUnitId;
    private b_2 adListener;

    public i(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad. */
    public void a(AdRequest request) {
        requests.add(request);
    }

    /** Sets the listener. */
    public void a(b_2 adListener) {
        this.adListener = adListener;
    }

    public void show() {
        if (adListener != null) {
            adListener.a();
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
