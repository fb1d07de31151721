// Stand-in for the IronSource mediation SDK: no ad network can be reached here.
package com.ironsource.mediationsdk;

public enum EBannerSize {
    SMART
}
