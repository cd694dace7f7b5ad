// Adapter: android-job JobCreator (com.evernote.android.job.JobCreator) under its obfuscated name.
package com.evernote.android.job;

public interface f_2 {

    /** create */
    c_2 a(String tag);
}
