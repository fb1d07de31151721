// Stand-in for the AdMob SDK (Google Mobile Ads): no ad network can be reached here.
package com.google.android.gms.ads;

/** A banner's size; a smart banner spans the screen's width. */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
