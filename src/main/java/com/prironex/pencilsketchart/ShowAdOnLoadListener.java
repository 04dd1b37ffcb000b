/*
 * Shows InterstitialLoader's static ad the moment loading completes, after confirming isLoaded.
 */
package com.prironex.pencilsketchart;

import com.google.android.gms.ads.AdListener;

final class ShowAdOnLoadListener extends AdListener {
    @Override
    public void onAdLoaded() {
        if (InterstitialLoader.interstitialAd.isLoaded()) {
            InterstitialLoader.interstitialAd.show();
        }
    }
}
