/*
 * Checks the first-run setup screen: choosing Dropbox and skipping both lead to MainFragment. The
 * stored storage type tells the two apart: 2 after Dropbox and 0 after skip.
 */
package co.eltaria.recorder.features.cloud.presentation.ui;

import static co.eltaria.recorder.features.cloud.CloudScreens.await;
import static co.eltaria.recorder.features.cloud.CloudScreens.choose;
import static co.eltaria.recorder.features.cloud.CloudScreens.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.FragmentActivity;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.preferences.AppPreferences;
import co.eltaria.recorder.data.preferences.CloudPreferences;
import co.eltaria.recorder.features.cloud.CloudScreens;
import co.eltaria.recorder.main.presentation.ui.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudSetupFragmentTest {

    /** The first start shows the setup; choosing Dropbox signs in and leads to the main screen. */
    @Test
    public void firstRunChoosesDropboxThenShowsMainScreen() throws Exception {
        // true makes the launch show CloudSetupFragment.
        Application app = CloudScreens.prepare(true);
        FragmentActivity main = CloudScreens.launchMain();
        assertTrue(screen(main) instanceof CloudSetupFragment);

        // choose() clicks btn_cloud on the setup screen, then Dropbox in its dialog.
        choose(screen(main), R.id.btn_dropbox);
        // Signing in runs in the background, so the switch to MainFragment is awaited.
        await(() -> screen(main) instanceof MainFragment);
        assertEquals(2, new CloudPreferences(new AppPreferences(app)).getCloudStorageType());
    }

    @Test
    public void skipLeadsToMainScreenWithoutProvider() throws Exception {
        Application app = CloudScreens.prepare(true);
        FragmentActivity main = CloudScreens.launchMain();
        // Skip chooses no provider.
        screen(main).getView().findViewById(R.id.btn_skip).performClick();
        await(() -> screen(main) instanceof MainFragment);
        assertEquals(0, new CloudPreferences(new AppPreferences(app)).getCloudStorageType());
    }
}
