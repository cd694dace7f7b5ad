/*
 * Walks the cloud settings screen through CloudScreens: choosing Dropbox, turning auto-upload off,
 * and pressing Sync now with the record limit set past the quota. Each step clicks a view and then
 * awaits the sync status, a screen change or a preference. Sync work runs in the background and
 * reaches the UI only when the main looper is idled.
 */
package co.eltaria.recorder.features.cloud.presentation.ui;

import static co.eltaria.recorder.features.cloud.CloudScreens.await;
import static co.eltaria.recorder.features.cloud.CloudScreens.choose;
import static co.eltaria.recorder.features.cloud.CloudScreens.openCloudSettings;
import static co.eltaria.recorder.features.cloud.CloudScreens.screen;
import static co.eltaria.recorder.features.cloud.CloudScreens.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Checkable;
import android.widget.TextView;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.preferences.AppPreferences;
import co.eltaria.recorder.data.preferences.CloudPreferences;
import co.eltaria.recorder.data.preferences.UserPreferences;
import co.eltaria.recorder.features.cloud.CloudScreens;
import co.eltaria.recorder.features.user.presentation.ui.LimitFragment;

import com.evernote.android.job.JobManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudSettingsFragmentTest {

    /** Drawer → cloud settings → Dropbox (signs in, syncs, shows synced) → auto-upload off. */
    @Test
    public void choosingDropboxSignsInSyncsAndAutoUploadTurnsOff() throws Exception {
        // Not a first run, so the main screen opens directly.
        Application app = CloudScreens.prepare(false);
        FragmentActivity main = CloudScreens.launchMain();
        CloudSettingsFragment settings = openCloudSettings(main);
        TextView provider = settings.getView().findViewById(R.id.subtext_cloud);
        Checkable autoUpload = settings.getView().findViewById(R.id.switch_cloud);
        // Before any choice the provider row reads "None" and auto-upload is off.
        assertEquals(app.getString(R.string.none), provider.getText().toString());
        assertFalse(autoUpload.isChecked());

        choose(settings, R.id.btn_dropbox);
        TextView state = settings.getView().findViewById(R.id.text_sync_state);
        // The status changes before the state text does, so the two are awaited in turn.
        await(() -> status() == 3);
        await(() -> app.getString(R.string.sync_state_synced).equals(state.getText().toString()));
        assertEquals(app.getString(R.string.dropbox), provider.getText().toString());
        assertTrue(autoUpload.isChecked());
        CloudPreferences prefs = new CloudPreferences(new AppPreferences(app));
        // 2 is the storage type that choosing Dropbox stores.
        assertEquals(2, prefs.getCloudStorageType());
        assertTrue(prefs.isLastSyncSuccessful());
        // Choosing a provider leaves exactly one pending sync_update job.
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag("sync_update").size());

        // Unchecking auto-upload resets the status to 0, makes Sync now unclickable and cancels
        // the job.
        settings.getView().findViewById(R.id.switch_cloud).performClick();
        await(() -> status() == 0);
        assertFalse(prefs.isCloudSyncEnabled());
        assertFalse(settings.getView().findViewById(R.id.btn_sync).isClickable());
        assertTrue(JobManager.instance().getAllJobRequestsForTag("sync_update").isEmpty());
    }

    /** The free-use quota: past it, "Sync now" is refused and the limit screen opens; the app can then save its state. */
    @Test
    public void syncNowPastTheQuotaIsRefused() throws Exception {
        Application app = CloudScreens.prepare(false);
        FragmentActivity main = CloudScreens.launchMain();
        CloudSettingsFragment settings = openCloudSettings(main);
        // Set before the provider is chosen, so the limit is already past the quota when Sync now
        // is pressed.
        new UserPreferences(new AppPreferences(app)).setRecordLimit(54000);
        choose(settings, R.id.btn_dropbox);

        // Sync now, which must be refused.
        settings.getView().findViewById(R.id.btn_sync).performClick();
        await(() -> screen(main) instanceof LimitFragment);
        // Refused: status 2, the limit screen replaces the settings, and the last sync is not
        // recorded as successful.
        assertEquals(2, status());
        assertFalse(new CloudPreferences(new AppPreferences(app)).isLastSyncSuccessful());
        // the settings screen is on the back stack without its view when the activity saves its state
        new Instrumentation().callActivityOnSaveInstanceState(main, new Bundle());
    }
}
