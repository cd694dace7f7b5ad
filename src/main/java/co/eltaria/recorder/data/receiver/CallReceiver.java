/*
 * Turns call broadcasts into recording commands for the recorder, gated by the user's record
 * settings. An outgoing-call broadcast hands the dialled number to the recorder directly. A
 * phone-state broadcast is mapped to a TelephonyManager state, and handleCallState compares it
 * with the state saved in stateStore by the previous broadcast. That comparison picks the action:
 * a ringing call that goes idle is cancelled, an answered ringing call is incoming, any other
 * off-hook is outgoing, and any other return to idle stops recording. Each broadcast depends on
 * the state the one before it stored.
 */
package co.eltaria.recorder.data.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import co.eltaria.recorder.data.preferences.CallPreferences;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.record.controller.RecordController;
import timber.log.Timber;

import javax.inject.Inject;

public class CallReceiver extends BroadcastReceiver {

    @Inject
    RecordPreferences settings;

    @Inject
    RecordController recorder;

    @Inject
    CallPreferences stateStore;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Fields are injected at the start of every onReceive, so they must not be used before
        // this line.
        DataComponentHolder.getAppComponent().inject(this);

        Timber.d("RECEIVER/ %s", intent);

        // When the master setting is off, the stored call state is not updated either.
        if (!settings.isAll()) return;

        if (intent.getAction() != null
                && intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)
                && intent.getExtras() != null) {
            if (!settings.isOutgoing()) return;
            Timber.d("RECEIVER/ outgoing number %s", intent.getExtras().getString(Intent.EXTRA_PHONE_NUMBER));
            // The dialled number goes to the recorder with both flags true, while the off-hook
            // paths below pass false as the third flag.
            recorder.updatePhone(intent.getExtras().getString(Intent.EXTRA_PHONE_NUMBER), true, true);
        } else if (intent.getExtras() != null) {
            // Defaulting to an empty string keeps toCallState off null; an unknown or missing
            // state maps to -1.
            final String state = intent.getExtras().getString(TelephonyManager.EXTRA_STATE, "");
            final String incomingNumber = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
            Timber.d("RECEIVER/ state %s", state);
            handleCallState(toCallState(state), incomingNumber);
        }
    }

    /**
     * Each of the three TelephonyManager state strings maps to its int constant; any other string
     * gives -1.
     */
    private int toCallState(String state) {
        if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
            return TelephonyManager.CALL_STATE_IDLE;
        } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            return TelephonyManager.CALL_STATE_OFFHOOK;
        } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            return TelephonyManager.CALL_STATE_RINGING;
        } else {
            return -1;
        }
    }

    public void handleCallState(int state, String number) {
        int prevState = stateStore.getCallState();

        Timber.d("RECEIVER/ state %s prevState %s", state, prevState);

        // A repeated broadcast of the same state is ignored. Because -1 returns before
        // setCallState, -1 is never stored by this method.
        if (prevState == state) return;
        if (state == -1) return;
        // The state is saved before the settings checks below. If incoming recording is off,
        // OFFHOOK is still stored, so the later IDLE goes to stopRecording instead of the
        // missed-call branch.
        stateStore.setCallState(state);

        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // A call that goes RINGING then IDLE was never answered: the recorder is cancelled
                // and the store is cleared.
                if (prevState == TelephonyManager.CALL_STATE_RINGING) {
                    // MISSED INCOMING
                    // WAS JUST RINGING
                    Timber.d("RECEIVER/ MISSED %s", number);
                    recorder.cancel();
                    stateStore.clear();
                } else {
                    recorder.stopRecording();
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // RINGING then OFFHOOK is an answered incoming call. IDLE (or nothing stored) then
                // OFFHOOK is treated as outgoing.
                if (prevState == TelephonyManager.CALL_STATE_RINGING) {
                    // INCOMING FLOW
                    if (!settings.isIncoming()) return;
                    recorder.updatePhone(number, false, false);
                    recorder.setType(CallLog.Calls.INCOMING_TYPE);
                } else {
                    // OUTGOING FLOW
                    if (!settings.isOutgoing()) return;
                    // The number here is the incoming-number extra from the state broadcast, not
                    // the dialled number from the outgoing-call action.
                    recorder.updatePhone(number, true, false);
                    recorder.setType(CallLog.Calls.OUTGOING_TYPE);
                }
                break;
        }
    }

}
