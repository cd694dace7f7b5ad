// Stand-in: Google sign-in; no account until signIn(...) (the app's sign-in action) signs in the local account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignIn {
    private static final String PREFS = "google_sign_in_standin";

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String email = prefs.getString("email", null);
        if (email == null) {
            return null;
        }
        Set<Scope> scopes = new HashSet<>();
        for (String uri : prefs.getStringSet("scopes", Collections.<String>emptySet())) {
            scopes.add(new Scope(uri));
        }
        return new GoogleSignInAccount(email, scopes);
    }

    /** Signs in the local account and grants it the given scopes. */
    public static GoogleSignInAccount signIn(Context context, Scope... scopes) {
        Set<String> uris = new HashSet<>();
        for (Scope scope : scopes) {
            uris.add(scope.getScopeUri());
        }
        // Signs in with no prompt or consent step, unlike the library, and the given scopes
        // replace any stored earlier instead of adding to them.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("email", "local@localhost").putStringSet("scopes", uris).apply();
        return getLastSignedInAccount(context);
    }
}
