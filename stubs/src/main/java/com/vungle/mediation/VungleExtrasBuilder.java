// Stand-in for Vungle's AdMob mediation adapter: no ad network can be reached here.
package com.vungle.mediation;

import android.os.Bundle;

/** Builds the extras bundle that tells the Vungle adapters their placements. */
public class VungleExtrasBuilder {
    public static final String EXTRA_ALL_PLACEMENTS = "allPlacements";

    private final String[] placements;

    public VungleExtrasBuilder(String[] placements) {
        this.placements = placements;
    }

    public Bundle build() {
        Bundle bundle = new Bundle();
        bundle.putStringArray(EXTRA_ALL_PLACEMENTS, placements);
        return bundle;
    }
}
