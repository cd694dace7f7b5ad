// Stand-in: Google Drive DriveResourceClient working on a local folder that plays the Drive server:
// items/<n>.properties holds an item's title, MIME type, description, parent and custom properties,
// items/<n>.bin a file's bytes; the root folder has the id "root".
package com.google.android.gms.drive;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.drive.events.OpenFileCallback;
import com.google.android.gms.drive.metadata.CustomPropertyKey;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class DriveResourceClient {
    /** DriveStatusCodes.DRIVE_RESOURCE_NOT_AVAILABLE */
    private static final int NOT_AVAILABLE = 1502;
    private static final Object LOCK = new Object();

    private final File items;

    DriveResourceClient(File root) {
        items = new File(root, "items");
    }

    public Task<DriveFolder> getRootFolder() {
        return Tasks.forResult(new DriveId("root").asDriveFolder());
    }

    public Task<MetadataBuffer> queryChildren(DriveFolder folder, Query query) {
        // Runs at once on the calling thread under one lock shared by all clients and returns an
        // already finished task, where the library works in the background; every query lists and
        // reads every item file.
        synchronized (LOCK) {
            try {
                List<Metadata> children = new ArrayList<>();
                for (int id : ids()) {
                    Properties props = load(id + "");
                    Metadata metadata = new Metadata(new DriveId(id + ""), props);
                    if (folder.getDriveId().id.equals(props.getProperty("parent")) && query.matches(metadata)) {
                        children.add(metadata);
                    }
                }
                return Tasks.forResult(new MetadataBuffer(children));
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
    }

    public Task<DriveFolder> createFolder(DriveFolder parent, MetadataChangeSet changeSet) {
        synchronized (LOCK) {
            try {
                return Tasks.forResult(create(parent, changeSet, null).asDriveFolder());
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
    }

    public Task<DriveContents> createContents() {
        return Tasks.forResult(new DriveContents(new byte[0]));
    }

    public Task<DriveFile> createFile(DriveFolder parent, MetadataChangeSet changeSet, DriveContents contents) {
        synchronized (LOCK) {
            try {
                return Tasks.forResult(create(parent, changeSet, contents.written.toByteArray()).asDriveFile());
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
    }

    public void openFile(DriveFile file, int openMode, OpenFileCallback callback) {
        byte[] bytes;
        synchronized (LOCK) {
            // The open mode is ignored and onProgress is never called, unlike the library, which
            // reports download progress.
            File data = new File(items, file.getDriveId().id + ".bin");
            if (!data.isFile()) {
                callback.onError(new ApiException(NOT_AVAILABLE));
                return;
            }
            try (InputStream in = new FileInputStream(data)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
                bytes = out.toByteArray();
            } catch (IOException e) {
                callback.onError(e);
                return;
            }
        }
        callback.onContents(new DriveContents(bytes));
    }

    public Task<Void> delete(DriveResource resource) {
        synchronized (LOCK) {
            String id = resource.getDriveId().id;
            if (!new File(items, id + ".properties").delete()) {
                return Tasks.forException(new ApiException(NOT_AVAILABLE));
            }
            // Children of a deleted folder stay in the store under a parent id that no longer
            // exists, whereas the library deletes a folder's descendants too.
            new File(items, id + ".bin").delete();
            return Tasks.forResult(null);
        }
    }

    private DriveId create(DriveFolder parent, MetadataChangeSet changeSet, byte[] bytes) throws IOException {
        items.mkdirs();
        File counter = new File(items, "next-id");
        Properties next = new Properties();
        if (counter.isFile()) {
            try (InputStream in = new FileInputStream(counter)) {
                next.load(in);
            }
        }
        // Ids are plain increasing numbers from a counter file, starting at 1, where the library's
        // ids are opaque strings.
        String id = next.getProperty("id", "1");
        next.setProperty("id", (Integer.parseInt(id) + 1) + "");
        try (OutputStream out = new FileOutputStream(counter)) {
            next.store(out, null);
        }
        if (bytes != null) {
            try (OutputStream out = new FileOutputStream(new File(items, id + ".bin"))) {
                out.write(bytes);
            }
        }
        Properties props = new Properties();
        props.setProperty("parent", parent.getDriveId().id);
        props.setProperty("title", changeSet.title);
        props.setProperty("mimeType", changeSet.mimeType != null ? changeSet.mimeType
                : bytes == null ? "application/vnd.google-apps.folder" : "application/octet-stream");
        if (changeSet.description != null) {
            props.setProperty("description", changeSet.description);
        }
        for (Map.Entry<CustomPropertyKey, String> entry : changeSet.customProperties.entrySet()) {
            props.setProperty("custom." + entry.getKey().getVisibility() + "." + entry.getKey().getKey(),
                    entry.getValue());
        }
        try (OutputStream out = new FileOutputStream(new File(items, id + ".properties"))) {
            props.store(out, null);
        }
        return new DriveId(id);
    }

    private List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        String[] names = items.list();
        for (String name : names == null ? new String[0] : names) {
            if (name.endsWith(".properties")) {
                ids.add(Integer.valueOf(name.substring(0, name.length() - 11)));
            }
        }
        Collections.sort(ids);
        return ids;
    }

    private Properties load(String id) throws IOException {
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(new File(items, id + ".properties"))) {
            props.load(in);
        }
        return props;
    }
}
