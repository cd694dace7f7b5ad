// Replacement: Dropbox SDK DbxClientV2 under its obfuscated name, working on the local-folder store of b_2.
package com.dropbox.core.e;

import com.dropbox.core.j;

public final class a_2 extends b_2 {
    public a_2(j config, String token) {
        super(token);
    }
}
