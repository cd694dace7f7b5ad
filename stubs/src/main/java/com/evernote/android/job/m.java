// Adapter: android-job JobRequest (com.evernote.android.job.JobRequest) under its obfuscated name.
package com.evernote.android.job;

public final class m {
    private final JobRequest request;

    private m(JobRequest request) {
        this.request = request;
    }

    /** schedule */
    public int C() {
        return request.schedule();
    }

    /** JobRequest.Builder */
    public static final class b_2 {
        private final JobRequest.Builder builder;

        public b_2(String tag) {
            builder = new JobRequest.Builder(tag);
        }

        /** setPeriodic */
        public b_2 a(long intervalMs) {
            builder.setPeriodic(intervalMs);
            return this;
        }

        /** setExecutionWindow */
        public b_2 a(long startMs, long endMs) {
            builder.setExecutionWindow(startMs, endMs);
            return this;
        }

        /** setRequiredNetworkType */
        public b_2 a(d_2 networkType) {
            builder.setRequiredNetworkType(JobRequest.NetworkType.valueOf(networkType.name()));
            return this;
        }

        /** setRequirementsEnforced */
        public b_2 a(boolean enforced) {
            builder.setRequirementsEnforced(enforced);
            return this;
        }

        /** build */
        public m a() {
            return new m(builder.build());
        }
    }

    /** JobRequest.NetworkType */
    public enum d_2 {
        CONNECTED
    }
}
