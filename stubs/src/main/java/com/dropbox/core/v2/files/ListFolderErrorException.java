// Replacement: Dropbox SDK files.ListFolderErrorException.
package com.dropbox.core.v2.files;

import com.dropbox.core.DbxApiException;

public class ListFolderErrorException extends DbxApiException {

    ListFolderErrorException(String message) {
        // Carries a message only, where the SDK also carries errorValue.
        super(message);
    }
}
