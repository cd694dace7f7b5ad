// Adapter: android-job JobManager (com.evernote.android.job.JobManager) under its obfuscated name.
package com.evernote.android.job;

import android.content.Context;

public final class i {
    private final JobManager manager;

    private i(JobManager manager) {
        this.manager = manager;
    }

    /** JobManager.create */
    public static i a(Context context) {
        return new i(JobManager.create(context));
    }

    /** JobManager.instance */
    public static i a() {
        return new i(JobManager.instance());
    }

    /** addJobCreator */
    public void a(f_2 creator) {
        manager.addJobCreator(creator::a);
    }

    /** cancelAllForTag */
    public int b(String tag) {
        return manager.cancelAllForTag(tag);
    }
}
