/*
 * Maps job tags to jobs. The "sync_update" tag that SyncScheduler uses yields a SyncJob sharing
 * this creator's listener, and any other tag yields null, so that tag is not handled here.
 */
package co.eltaria.recorder.data.sync;

import co.eltaria.recorder.features.cloud.sync.SyncRequestListener;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class SyncJobCreator implements JobCreator {

    private final SyncRequestListener service;

    public SyncJobCreator(SyncRequestListener service) {
        this.service = service;
    }

    @Override
    public Job create(String tag) {
        switch (tag) {

            case "sync_update":
                return new SyncJob(service);

            default:
                return null;
        }
    }

}
