// Stand-in for the ad service's banner view (not rebuilt here): a plain, empty View. There is no
// ad server, so a load fills nothing; the view keeps its unit id, size and last request.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /** The request of the last load, or null. */
    public AdRequest getRequest() {
        return request;
    }

    /** Without an ad server no event comes, so the listener is not kept. */
    public void setAdListener(AdListener adListener) {
    }
}
