/*
 * Loads an interstitial into a static field that ShowAdOnLoadListener reads, so the ad is shown as
 * soon as it loads. Each call replaces the ad held before.
 */
package com.prironex.pencilsketchart;

import android.content.Context;

import com.prironex.pencilsketchartultimate.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialLoader {

    static InterstitialAd interstitialAd;

    public static void loadInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_add_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new ShowAdOnLoadListener());
    }
}
