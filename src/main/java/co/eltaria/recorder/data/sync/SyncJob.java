package co.eltaria.recorder.data.sync;

import android.support.annotation.NonNull;

import co.eltaria.recorder.features.cloud.sync.SyncRequestListener;

import com.evernote.android.job.c_2;

public class SyncJob extends c_2 {

    private final SyncRequestListener service;

    public SyncJob(SyncRequestListener service) {
        this.service = service;
    }

    /**
     * Requests a sync and schedules the next one when the params value is zero
     */
    @NonNull
    @Override
    protected c_2.b_2 a(c_2.a_2 params) {
        // The sync is requested on every run, before any rescheduling.
        service.onSyncRequested(false);

        if (params.d() == 0) {
            SyncScheduler.schedule();
        }

        // Reports SUCCESS whether or not the next run was scheduled.
        return c_2.b_2.SUCCESS;
    }

}
