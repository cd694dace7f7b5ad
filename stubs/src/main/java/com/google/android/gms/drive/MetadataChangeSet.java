// Stand-in: Google Drive MetadataChangeSet.
package com.google.android.gms.drive;

import com.google.android.gms.drive.metadata.CustomPropertyKey;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MetadataChangeSet {
    final String title;
    final String description;
    final String mimeType;
    final Map<CustomPropertyKey, String> customProperties;

    MetadataChangeSet(Builder builder) {
        title = builder.title;
        description = builder.description;
        mimeType = builder.mimeType;
        customProperties = builder.customProperties;
    }

    public static final class Builder {
        private String title;
        private String description;
        private String mimeType;
        private final Map<CustomPropertyKey, String> customProperties = new LinkedHashMap<>();

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setCustomProperty(CustomPropertyKey key, String value) {
            customProperties.put(key, value);
            return this;
        }

        public MetadataChangeSet build() {
            return new MetadataChangeSet(this);
        }
    }
}
