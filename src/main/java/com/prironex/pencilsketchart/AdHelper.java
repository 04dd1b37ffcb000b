/*
 * Wraps one interstitial ad for an activity: initAd creates it with the unit id from resources,
 * starts loading and attaches an AdLoadListener that sets adLoaded once loading succeeds. Callers
 * then ask isAdLoaded before showAd, and both need initAd to have run first.
 */
package com.prironex.pencilsketchart;

import android.content.Context;
import android.util.Log;

import com.prironex.pencilsketchartultimate.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdHelper {

    InterstitialAd interstitialAd;
    boolean adLoaded;
    private Context context;

    public AdHelper(Context context) {
        this.context = context;
    }

    public void initAd() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_add_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdLoadListener(this));
    }

    public boolean isAdLoaded() {
        // Logs both the SDK's state and the listener-set flag, but only the SDK's isLoaded decides
        // the result.
        Log.v("gs", "interstitial.isLoaded() " + interstitialAd.isLoaded() + " " + adLoaded);
        return interstitialAd.isLoaded();
    }

    public void showAd() {

            interstitialAd.show();

    }
}
