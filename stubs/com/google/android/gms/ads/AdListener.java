// Stand-in for Google Mobile Ads' listener: the two callbacks that the app overrides, a() and b().
// The stand-in ads never call them.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void b() {
    }
}
