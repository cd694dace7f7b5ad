package co.eltaria.recorder.data.sync;

import android.support.annotation.NonNull;

import co.eltaria.recorder.features.cloud.sync.SyncRequestListener;

import com.evernote.android.job.Job;

public class SyncJob extends Job {

    private final SyncRequestListener service;

    public SyncJob(SyncRequestListener service) {
        this.service = service;
    }

    /**
     * Requests a sync and schedules the next one when the params interval is zero (a one-off request)
     */
    @NonNull
    @Override
    protected Job.Result onRunJob(Job.Params params) {
        // The sync is requested on every run, before any rescheduling.
        service.onSyncRequested(false);

        if (params.getIntervalMs() == 0) {
            SyncScheduler.schedule();
        }

        // Reports SUCCESS whether or not the next run was scheduled.
        return Job.Result.SUCCESS;
    }

}
