/*
 * Checks the upgrade paths of a user who has used the full quota: the limit screen and the upgrade
 * dialog both start a purchase that billing cannot complete, which shows the try-later toast,
 * while a purchase marked through the c_2 test hooks lets the same user reach the main screen.
 * @Before clears the static component graphs and stores a used quota before any activity is built,
 * and @After calls c_2.resetForTest so that each test starts from it.
 */
package co.eltaria.recorder.features.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.preferences.AppPreferences;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.data.preferences.UserPreferences;
import co.eltaria.recorder.data.support.PermissionChecker;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.user.presentation.ui.LimitFragment;
import co.eltaria.recorder.features.user.presentation.ui.UpgradeDialogFragment;
import co.eltaria.recorder.main.presentation.MainActivity;
import co.eltaria.recorder.main.presentation.ui.MainFragment;

import com.anjlab.android.iab.v3.c_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The limit screen and the upgrade dialog start a purchase; unpaid billing says "try later". */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void userAtQuota() {
        // The app keeps its screen components in statics; a test starts from a fresh graph.
        DataComponentHolder.resetMainComponent();
        // The user component is reset as well, so the purchase state is read afresh for each test.
        DataComponentHolder.resetUserComponent();
        shadowOf(app).grantPermissions(PermissionChecker.permissions);
        new RecordPreferences(new AppPreferences(app)).setFirstAppSettings(false);
        // 54000 seconds is the full 15-hour quota, so without a purchase the app opens on the
        // limit screen.
        new UserPreferences(new AppPreferences(app)).setRecordLimit(54000);
    }

    @After
    public void noPurchase() {
        c_2.resetForTest();
    }

    @Test
    public void limitScreenAndDialogStartAPurchaseThatBillingRefuses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        Fragment limit = screen(main);
        assertTrue(limit instanceof LimitFragment);
        limit.getView().findViewById(R.id.btn_upgrade_now).performClick();
        settle();
        // Billing cannot complete the purchase here, so the button shows the try-later toast.
        assertEquals(app.getString(R.string.try_later_error), ShadowToast.getTextOfLatestToast());

        // Cleared so that the second check cannot pass on the toast from the limit screen.
        ShadowToast.reset();
        limit.getView().findViewById(R.id.btn_back).performClick();
        settle();
        assertTrue(screen(main) instanceof MainFragment);
        main.findViewById(R.id.btn_upgrade).performClick();
        settle();
        UpgradeDialogFragment dialog = (UpgradeDialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("upgrade dialog");
        dialog.getView().findViewById(R.id.btn_upgrade).performClick();
        settle();
        assertEquals(app.getString(R.string.try_later_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boughtPremiumPassesTheQuotaAndTheRingShowsIt() throws Exception {
        // Marked before the activity is built, so the quota check at startup already sees it.
        c_2.markPurchasedForTest("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The stored 54000 seconds would otherwise open the limit screen.
        assertTrue(screen(main) instanceof MainFragment);
        View ring = main.findViewById(R.id.storage_circle);
        assertEquals(app.getString(R.string.premium),
                ((TextView) ring.findViewById(R.id.title)).getText().toString());
        // The ring's title reads premium and the upgrade button is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.btn_upgrade).getVisibility());
    }

    private static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void settle() throws InterruptedException {
        // Ten rounds of idling with 30 ms sleeps let background work post to the main thread, and
        // the final idle handles what arrived last.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
