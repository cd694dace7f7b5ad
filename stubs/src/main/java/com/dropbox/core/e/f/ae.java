// Replacement: Dropbox SDK files.ListFolderErrorException under its obfuscated name.
package com.dropbox.core.e.f;

import com.dropbox.core.u;

public class ae extends u {

    ae(String message) {
        super(message);
    }
}
