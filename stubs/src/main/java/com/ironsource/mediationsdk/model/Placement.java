// Stand-in for the IronSource mediation SDK: no ad network can be reached here.
package com.ironsource.mediationsdk.model;

/** The placement a rewarded video was shown in. */
public class Placement {
}
