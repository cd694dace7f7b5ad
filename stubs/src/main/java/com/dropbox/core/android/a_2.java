// Stand-in: Dropbox sign-in (com.dropbox.core.android.Auth); no token until a(Context, appKey) signs in to the local-folder store.
package com.dropbox.core.android;

import android.content.Context;

import com.dropbox.core.e.b_2;

import java.util.UUID;

public final class a_2 {
    private static volatile String token;

    private a_2() {
    }

    /** startOAuth2Authentication: the stand-in signs in at once and issues a token the store accepts. */
    public static void a(Context context, String appKey) {
        String issued = "local-" + UUID.randomUUID();
        b_2.addToken(issued);
        token = issued;
    }

    /** getOAuth2Token */
    public static String a() {
        return token;
    }
}
