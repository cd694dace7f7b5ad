// Replacement: Dropbox SDK DbxClientV2Base; the "server" is a local folder
// (system property acr.dropbox.root, default <files dir>/dropbox-standin) holding files/, props/, templates/ and tokens.
package com.dropbox.core.v2;

import android.content.Context;

import com.dropbox.core.DbxException;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.v2.fileproperties.DbxUserFilePropertiesRequests;
import com.dropbox.core.v2.files.DbxUserFilesRequests;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public abstract class DbxClientV2Base {
    /** Guards every read and write of the store. */
    public static final Object LOCK = new Object();

    private final String token;

    protected DbxClientV2Base(String token) {
        this.token = token;
    }

    public DbxUserFilePropertiesRequests fileProperties() {
        return new DbxUserFilePropertiesRequests(this);
    }

    public DbxUserFilesRequests files() {
        return new DbxUserFilesRequests(this);
    }

    /** A folder of the store; the token must be one the sign-in issued for this store. */
    public File dir(String name) throws DbxException {
        synchronized (LOCK) {
            // The token is checked against the tokens file on every call, so only tokens that Auth
            // wrote under the current root pass, where the SDK leaves this check to the server.
            if (!knownToken()) {
                throw new InvalidAccessTokenException("invalid_access_token");
            }
            File dir = new File(root(), name);
            dir.mkdirs();
            return dir;
        }
    }

    private boolean knownToken() throws DbxException {
        File tokens = new File(root(), "tokens");
        if (token == null || !tokens.isFile()) {
            return false;
        }
        try (BufferedReader in = new BufferedReader(new FileReader(tokens))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.equals(token)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            throw new DbxException(e.toString());
        }
    }

    public static void addToken(String token) {
        synchronized (LOCK) {
            File root = root();
            root.mkdirs();
            try (Writer out = new FileWriter(new File(root, "tokens"), true)) {
                out.write(token + "\n");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The SDK has no such method; the root is read on every call, so setting acr.dropbox.root
     * moves the store for every client at once.
     */
    static File root() {
        String path = System.getProperty("acr.dropbox.root");
        return path != null ? new File(path) : new File(app().getFilesDir(), "dropbox-standin");
    }

    static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
