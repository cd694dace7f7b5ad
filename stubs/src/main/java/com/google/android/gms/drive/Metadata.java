// Stand-in: Google Drive Metadata of an item in the local-folder Drive store.
package com.google.android.gms.drive;

import com.google.android.gms.drive.metadata.CustomPropertyKey;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class Metadata {
    private final DriveId driveId;
    private final Properties props;

    Metadata(DriveId driveId, Properties props) {
        this.driveId = driveId;
        this.props = props;
    }

    public DriveId getDriveId() {
        return driveId;
    }

    public String getTitle() {
        return props.getProperty("title");
    }

    public String getMimeType() {
        return props.getProperty("mimeType");
    }

    /**
     * Gives the title, since the store keeps no separate original name, whereas the library may
     * give null or a different name.
     */
    public String getOriginalFilename() {
        return getTitle();
    }

    public String getFileExtension() {
        String title = getTitle();
        int dot = title == null ? -1 : title.lastIndexOf('.');
        return dot < 0 ? null : title.substring(dot + 1);
    }

    public Map<CustomPropertyKey, String> getCustomProperties() {
        Map<CustomPropertyKey, String> properties = new HashMap<>();
        for (String name : props.stringPropertyNames()) {
            if (name.startsWith("custom.")) {
                int dot = name.indexOf('.', 7);
                properties.put(new CustomPropertyKey(name.substring(dot + 1),
                        Integer.parseInt(name.substring(7, dot))), props.getProperty(name));
            }
        }
        return properties;
    }
}
