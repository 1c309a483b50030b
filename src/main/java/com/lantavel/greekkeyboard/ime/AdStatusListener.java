/*
 * An AdListener that stores the GreekIME passed to its constructor in the package-visible field
 * ime.
 */
package com.lantavel.greekkeyboard.ime;

import com.google.android.gms.ads.AdListener;

/**
 * The banner's listener; it keeps the default behaviour for each event.
 */
class AdStatusListener extends AdListener {
    final GreekIME ime;

    AdStatusListener(GreekIME ime) {
        this.ime = ime;
    }
}
