/*
 * Opens the settings screen from the main activity's drawer button and checks that its switches
 * and method dialog change what the recording pipeline does. Preferences are written before the
 * activity starts, a real AudioRecordService is bound so the app can reach it, and call broadcasts
 * then show the effect of each toggle through the service starts the app requests. settle()
 * alternates main-looper idling with short sleeps, because the app's work runs on background
 * schedulers and posts its results back to the main thread.
 */
package co.eltaria.recorder.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.preferences.AppPreferences;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.data.support.PermissionChecker;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.record.data.AudioRecordMethod;
import co.eltaria.recorder.features.record.data.AudioRecordService;
import co.eltaria.recorder.features.record.data.MediaRecorderMethod;
import co.eltaria.recorder.features.settings.presentation.ui.SettingsFragment;
import co.eltaria.recorder.main.presentation.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The settings screen, opened from the drawer, shows and changes what gets recorded. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsShowAndChangeWhatIsRecorded() throws Exception {
        // The app keeps its screen components in statics; a test starts from a fresh graph.
        DataComponentHolder.resetMainComponent();
        // Settings has its own component, which is reset too so the screen reads the preferences
        // written below.
        DataComponentHolder.resetSettingsComponent();
        shadowOf(app).grantPermissions(PermissionChecker.permissions);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RecordPreferences prefs = new RecordPreferences(new AppPreferences(app));
        // Outgoing is stored as off before launch, so the screen must start with that switch
        // unchecked while incoming keeps its default of checked.
        prefs.setFirstAppSettings(false);
        prefs.setOutgoing(false);
        AudioRecordService service = Robolectric.buildService(AudioRecordService.class).create().get();
        // Binding to AudioRecordService gets this instance, the same one whose recordController is
        // inspected later.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioRecordService.class), service.onBind(null));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.btn_settings).performClick();
        settle();
        Fragment screen = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(screen instanceof SettingsFragment);
        CompoundButton incoming = screen.getView().findViewById(R.id.switch_incoming);
        CompoundButton outgoing = screen.getView().findViewById(R.id.switch_outgoing);
        TextView method = screen.getView().findViewById(R.id.subtext_record);
        // The label and the switches reflect the stored preferences as the screen opens.
        assertTrue(incoming.isChecked());
        assertFalse(outgoing.isChecked());
        assertEquals(app.getString(R.string.audio_method), method.getText().toString());

        // Incoming off, outgoing on: an answered incoming call is not recorded, a dialled one is.
        screen.getView().findViewById(R.id.btn_incoming).performClick();
        // Each row button toggles its switch, and the test settles after each so the preference is
        // saved before the next step.
        settle();
        screen.getView().findViewById(R.id.btn_outgoing).performClick();
        settle();
        assertFalse(incoming.isChecked());
        assertTrue(outgoing.isChecked());
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        // No start while off-hook, because incoming recording is now off.
        assertNull(shadowOf(app).getNextStartedService());
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        // The end of the call still sends STOP even though nothing was recorded.
        assertEquals("tap.acr.recorder.STOP", shadowOf(app).getNextStartedService().getAction());
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "5550101"));
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AudioRecordService.class.getName(), started.getComponent().getClassName());
        // The dialled call, now allowed, requests a plain start with no action, which is how a
        // recording begins.
        assertNull(started.getAction());

        // The method dialog switches the recorder the next recording uses.
        assertTrue(service.recordController.createRecorder() instanceof AudioRecordMethod);
        // Before the dialog, the service builds an AudioRecordMethod for the default audio method.
        screen.getView().findViewById(R.id.btn_record).performClick();
        settle();
        // The dialog is a child of the settings fragment, so it is looked up in the child fragment
        // manager by its tag.
        Fragment dialog = screen.getChildFragmentManager().findFragmentByTag("record_method");
        dialog.getView().findViewById(R.id.btn_media_method).performClick();
        settle();
        assertEquals(app.getString(R.string.media_method), method.getText().toString());
        // The same service instance now builds a MediaRecorderMethod, so the choice takes effect
        // at the next recording without restarting the service.
        assertTrue(service.recordController.createRecorder() instanceof MediaRecorderMethod);

        screen.getView().findViewById(R.id.btn_privacy).performClick();
        settle();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The privacy row opens a browser view of an https address.
        assertTrue(privacy.getDataString().startsWith("https://"));
    }

    private void phoneState(String state) throws InterruptedException {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550100"));
        // Every state carries the same incoming number, including off-hook and idle.
        settle();
    }

    /** Lets the app's io and computation work finish and its main-thread results arrive. */
    private static void settle() throws InterruptedException {
        // Ten rounds of 30 ms give background work about 300 ms in which to post its results.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        // A last idle picks up whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
