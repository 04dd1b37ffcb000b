/*
 * Ad callbacks for an AdHelper; a successful load sets the helper's adLoaded flag, which
 * isAdLoaded logs but does not return.
 */
package com.prironex.pencilsketchart;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    final AdHelper helper;

    AdLoadListener(AdHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAdClosed() {
        if (helper.interstitialAd.isLoaded()) {
        }
    }

    @Override
    public void onAdLoaded() {
        helper.adLoaded = true;
        super.onAdLoaded();
    }
}
