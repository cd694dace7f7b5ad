package co.eltaria.recorder.features.cloud.model;

import co.eltaria.recorder.models.CallDb;

import java.util.List;

/**
 * Base diff holding added and removed CallDb lists; the getters return the stored lists
 * themselves, so callers share them.
 */
public class CloudDiff {
    private final List<CallDb> added;
    private final List<CallDb> removed;

    public CloudDiff(List<CallDb> added, List<CallDb> removed) {
        this.added = added;
        this.removed = removed;
    }

    public List<CallDb> getAdded() {
        return added;
    }

    public List<CallDb> getRemoved() {
        return removed;
    }
}
