// Stand-in: Dropbox sign-in (com.dropbox.core.android.Auth); no token until startOAuth2Authentication(Context, appKey) signs in to the local-folder store.
package com.dropbox.core.android;

import android.content.Context;

import com.dropbox.core.v2.DbxClientV2Base;

import java.util.UUID;

public final class Auth {
    private static volatile String token;

    private Auth() {
    }

    /** The stand-in signs in at once and issues a token the store accepts. */
    public static void startOAuth2Authentication(Context context, String appKey) {
        // The context and appKey are ignored and no activity starts, where the SDK opens its
        // sign-in activity with them.
        String issued = "local-" + UUID.randomUUID();
        DbxClientV2Base.addToken(issued);
        token = issued;
    }

    public static String getOAuth2Token() {
        return token;
    }
}
