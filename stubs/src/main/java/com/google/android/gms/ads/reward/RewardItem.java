// Stand-in for the AdMob SDK (Google Mobile Ads): no ad network can be reached here.
package com.google.android.gms.ads.reward;

/** The reward of a rewarded video watched to its end. */
public class RewardItem {
}
