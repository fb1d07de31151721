// Stand-in for Google sign-in (Google Play services): the sign-in service cannot be reached here.
package com.google.android.gms.common;

/** Why a connection to Google Play services failed. */
public class ConnectionResult {
}
