package com.lantavel.greekkeyboard.ime;

/**
 * The banner's listener; it keeps the default behaviour for each event.
 */
class AdStatusListener extends com.google.android.gms.ads.b_2 {
    final GreekIME ime;

    AdStatusListener(GreekIME ime) {
        this.ime = ime;
    }
}
