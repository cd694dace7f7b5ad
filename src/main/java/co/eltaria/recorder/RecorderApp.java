/*
 * Prepares the process on startup by planting a debug Timber tree for logging, building the data
 * component holder around the application, and then initialising sync scheduling with the same
 * context.
 */
package co.eltaria.recorder;

import android.app.Application;

import co.eltaria.recorder.data.sync.SyncScheduler;
import co.eltaria.recorder.di.DataComponentHolder;

import timber.log.Timber;

/**
 * Builds the app graph before any activity, receiver or service of the process asks for it.
 */
public class RecorderApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        new DataComponentHolder(this);
        SyncScheduler.init(this);
    }
}
