/*
 * Static setters that write each of CallReceiver's three package-visible injected fields directly
 * onto a given instance, one setter per field, with no checks or copying.
 */
package co.eltaria.recorder.data.receiver;

import co.eltaria.recorder.data.preferences.CallPreferences;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.features.record.controller.RecordController;

import dagger.MembersInjector;

public final class CallReceiverMembersInjector {
    public static void injectSettings(CallReceiver instance, RecordPreferences settings) {
        instance.settings = settings;
    }

    public static void injectRecorder(CallReceiver instance, RecordController recorder) {
        instance.recorder = recorder;
    }

    public static void injectStateStore(CallReceiver instance, CallPreferences stateStore) {
        instance.stateStore = stateStore;
    }
}
