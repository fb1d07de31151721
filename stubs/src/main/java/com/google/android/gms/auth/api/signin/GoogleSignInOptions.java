// Stand-in for Google sign-in (Google Play services): the sign-in service cannot be reached here.
package com.google.android.gms.auth.api.signin;

/** What sign-in asks for; the default asks for the account's id, name and photo. */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
