// Stand-in for Vungle's AdMob mediation adapter: no ad network can be reached here.
package com.vungle.mediation;

/** Used only as the key of the Vungle extras in an AdRequest. */
public class VungleAdapter {
}
