// Stand-in for Google Mobile Ads, which no registry here serves: there is no ad network, so a
// request carries nothing and never fills.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
