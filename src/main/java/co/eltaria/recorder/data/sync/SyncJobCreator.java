package co.eltaria.recorder.data.sync;

import co.eltaria.recorder.features.cloud.sync.SyncRequestListener;

import com.evernote.android.job.c_2;
import com.evernote.android.job.f_2;

public class SyncJobCreator implements f_2 {

    private final SyncRequestListener service;

    public SyncJobCreator(SyncRequestListener service) {
        this.service = service;
    }

    @Override
    public c_2 a(String tag) {
        // Any tag other than "sync_update" yields null. The tag must match the one used in
        // SyncScheduler.
        switch (tag) {

            case "sync_update":
                return new SyncJob(service);

            default:
                return null;
        }
    }

}
