package co.eltaria.recorder.features.cloud.model;

import co.eltaria.recorder.models.CallDb;

import java.util.List;

/**
 * Base diff holding the records to upload and the records to update locally; the getters return the stored lists
 * themselves, so callers share them.
 */
public class CloudDiff {
    private final List<CallDb> uploads;
    private final List<CallDb> updates;

    public CloudDiff(List<CallDb> uploads, List<CallDb> updates) {
        this.uploads = uploads;
        this.updates = updates;
    }

    public List<CallDb> getUploads() {
        return uploads;
    }

    public List<CallDb> getUpdates() {
        return updates;
    }
}
