// Stand-in for Google sign-in (Google Play services): the sign-in service cannot be reached here.
package com.google.android.gms.common.api;

/** A failed call to Google Play services, with its status code. */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode) {
        super(String.valueOf(statusCode));
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
