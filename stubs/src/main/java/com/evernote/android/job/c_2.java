// Adapter: android-job Job (com.evernote.android.job.Job) under its obfuscated name.
package com.evernote.android.job;

import android.support.annotation.NonNull;

public abstract class c_2 extends Job {

    /** onRunJob */
    protected abstract b_2 a(a_2 params);

    @NonNull @Override
    protected final Result onRunJob(@NonNull Params params) {
        return a(new a_2(params)).result;
    }

    /** Job.Params */
    public static final class a_2 {
        private final Params params;

        public a_2(Params params) {
            this.params = params;
        }

        /** getIntervalMs: 0 for a one-off request */
        public long d() {
            return params.getIntervalMs();
        }
    }

    /** Job.Result */
    public enum b_2 {
        SUCCESS(Result.SUCCESS);

        final Result result;

        b_2(Result result) {
            this.result = result;
        }
    }
}
