// Replacement: Dropbox SDK DbxClientV2, working on the local-folder store of DbxClientV2Base.
package com.dropbox.core.v2;

import com.dropbox.core.DbxRequestConfig;

public final class DbxClientV2 extends DbxClientV2Base {
    public DbxClientV2(DbxRequestConfig config, String token) {
        // The config is ignored.
        super(token);
    }
}
