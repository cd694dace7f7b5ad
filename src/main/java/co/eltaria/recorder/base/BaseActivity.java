/*
 * Base for every activity. In onCreate it takes its collaborators from the app component and
 * installs a bare FrameLayout as the screen container. On a fresh start, subclasses then pick the
 * first screen. Between onResumeFragments and onPause it registers its navigator with the holder,
 * so router commands reach applyCommands only while it is in front. applyCommands turns each
 * command into a fragment transaction, a dialog, another activity, a toast, a browser view or a
 * share chooser. Back presses go first to the fragment in the container.
 */
package co.eltaria.recorder.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.Toast;

import co.eltaria.recorder.R;
import co.eltaria.recorder.actions.ActionCreator;
import co.eltaria.recorder.actions.BackPressListener;
import co.eltaria.recorder.actions.FileAction;
import co.eltaria.recorder.actions.IntAction;
import co.eltaria.recorder.actions.KeyValueAction;
import co.eltaria.recorder.actions.TextAction;
import co.eltaria.recorder.data.analytics.CompositeAnalytics;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.data.support.PermissionChecker;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.cloud.presentation.ui.CloudSettingsFragment;
import co.eltaria.recorder.features.cloud.presentation.ui.CloudSetupFragment;
import co.eltaria.recorder.features.cloud.sync.CloudSyncManager;
import co.eltaria.recorder.features.editor.presentation.ui.EditorFragment;
import co.eltaria.recorder.features.ignore.presentation.ui.IgnoreFragment;
import co.eltaria.recorder.features.info.presentation.ui.InfoFragment;
import co.eltaria.recorder.features.permissions.presentation.ui.PermissionsFragment;
import co.eltaria.recorder.features.player.presentation.ui.PlayerFragment;
import co.eltaria.recorder.features.record.data.RecordNotifications;
import co.eltaria.recorder.features.record.data.RecordingCounter;
import co.eltaria.recorder.features.settings.presentation.ui.SettingsFragment;
import co.eltaria.recorder.features.splash.ui.SplashFragment;
import co.eltaria.recorder.features.user.UpgradeManager;
import co.eltaria.recorder.features.user.presentation.ui.LimitFragment;
import co.eltaria.recorder.features.user.presentation.ui.UpgradeDialogFragment;
import co.eltaria.recorder.main.presentation.MainActivity;
import co.eltaria.recorder.main.presentation.ui.MainFragment;
import co.eltaria.recorder.models.AudioItem;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.drive.Drive;
import com.onegravity.contactpicker.core.ContactPickerActivity;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/**
 * Host of the screens: takes its members from the app graph, shows screens in R.id.container and
 * applies the router's commands while it is resumed.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * These fields are filled by BaseActivityMembersInjector during inject in onCreate and are
     * null before that, so no code may read them earlier.
     */
    NavigatorHolder navigatorHolder;
    CloudSyncManager cloudSync;
    UpgradeManager upgradeManager;
    RecordPreferences recordPreferences;
    PermissionChecker permissionsChecker;
    RecordNotifications recordNotifications;
    CompositeAnalytics analytics;
    ActionCreator actionCreator;

    /**
     * Method reference to applyCommands. It is set on the holder in onResumeFragments and removed
     * in onPause, so commands are applied only while the activity is resumed.
     */
    protected final Navigator navigator = this::applyCommands;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the container is built and before onPostCreate, because open()
        // reads permissionsChecker and recordPreferences when the first screen is shown.
        DataComponentHolder.getAppComponent().inject(this);
        // Subclasses may set a layout of their own; it must hold the same container.
        FrameLayout container = new FrameLayout(this);
        // open() and onBackPressed look fragments up by this id; without it, replace transactions
        // would have no target view.
        container.setId(R.id.container);
        setContentView(container);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A restored activity gets its fragments back from the FragmentManager, so the first
        // screen is shown only on a fresh start; otherwise it would be stacked a second time.
        if (savedInstanceState == null) {
            showInitialScreen();
        }
    }

    /**
     * Subclasses choose the first screen here; it runs once per fresh creation, after injection
     * and the container are in place.
     */
    protected abstract void showInitialScreen();

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Registering in onResumeFragments rather than onResume means fragment transactions issued
        // by commands run only after the fragments have been resumed.
        navigatorHolder.setNavigator(navigator);
        // While an activity is in front, OPEN_APP opens nothing and the "recorded" notice is seen.
        RecordingCounter.acquire();
        recordNotifications.cancelRecordedNotification();
    }

    @Override
    protected void onPause() {
        // Removed before super.onPause so no command commits a transaction once state may be
        // saved; release pairs with the acquire in onResumeFragments, one per resume.
        navigatorHolder.removeNavigator();
        RecordingCounter.release();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Only the fragment in the container is asked. A BackPressListener takes over back
        // entirely, so it must itself send Back if it wants the screen to close.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
        if (current instanceof BackPressListener) {
            ((BackPressListener) current).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Commands are handled in array order, and a command of any other type is skipped silently.
     * Forward adds to the back stack, Replace clears it, and KeyValueAction behaves like Forward
     * with its value as the screen data.
     */
    private void applyCommands(Command[] commands) {
        for (Command command : commands) {
            if (command instanceof Back) {
                back();
            } else if (command instanceof Forward) {
                Forward forward = (Forward) command;
                open(forward.getScreenKey(), forward.getTransitionData(), false);
            } else if (command instanceof Replace) {
                Replace replace = (Replace) command;
                open(replace.getScreenKey(), replace.getTransitionData(), true);
            } else if (command instanceof KeyValueAction) {
                open(((KeyValueAction) command).getKey(), ((KeyValueAction) command).getValue(), false);
            } else if (command instanceof IntAction) {
                // makeText with an int treats the value as a string resource id, so IntAction
                // values must be R.string ids.
                Toast.makeText(this, ((IntAction) command).getValue(), Toast.LENGTH_SHORT).show();
            } else if (command instanceof TextAction) {
                showText(((TextAction) command).getText());
            } else if (command instanceof FileAction) {
                share((FileAction) command);
            }
        }
    }

    /**
     * With an empty back stack the activity itself closes, so Back on the root screen ends this
     * activity.
     */
    private void back() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    /**
     * Shows the screen of the key: a fragment in the container (on top of the current one, or as
     * the new root when replace is set or for "main"), a dialog, another activity or a sign-in.
     */
    private void open(String key, Object data, boolean replace) {
        Fragment fragment = null;
        switch (key) {
            case "splash":
                fragment = SplashFragment.newInstance();
                break;
            case "main":
                // Outside MainActivity, "main" starts MainActivity instead of a fragment; with
                // replace, the current activity finishes so it is not left beneath.
                if (!(this instanceof MainActivity)) {
                    startActivity(new Intent(this, MainActivity.class));
                    if (replace) finish();
                    return;
                }
                // "main" always becomes the root: the back stack is cleared whatever replace was
                // passed in.
                replace = true;
                // Missing permissions come before the first-run cloud setup, so the setup flag
                // stays true until permissions are granted and "main" is opened again.
                if (!permissionsChecker.hasPermissions()) {
                    fragment = PermissionsFragment.newInstance();
                } else if (recordPreferences.isFirstAppSettings()) {
                    // The flag is cleared before the fragment is shown, so cloud setup appears
                    // only once, even if the user leaves it at once.
                    recordPreferences.setFirstAppSettings(false);
                    fragment = CloudSetupFragment.newInstance();
                } else {
                    fragment = MainFragment.newInstance();
                }
                break;
            case "player":
                // data must be an AudioItem here and for "editor"; any other type throws
                // ClassCastException.
                fragment = PlayerFragment.newInstance((AudioItem) data);
                break;
            case "editor":
                fragment = EditorFragment.newInstance((AudioItem) data);
                break;
            case "info":
                fragment = InfoFragment.newInstance((String) data);
                break;
            case "ignore":
                fragment = IgnoreFragment.newInstance();
                break;
            case "settings":
                fragment = SettingsFragment.newInstance();
                break;
            case "cloud_settings":
                fragment = CloudSettingsFragment.newInstance();
                break;
            case "limit reached":
                fragment = LimitFragment.newInstance();
                break;
            case "upgrade dialog":
                // The dialog is shown over the current screen with the key as its tag and does not
                // touch the container's back stack.
                UpgradeDialogFragment.newInstance().show(getSupportFragmentManager(), key);
                return;
            case "select_contact":
                // The picker is started from the container's fragment so that fragment's
                // onActivityResult gets the result. data must be an Integer request code, and an
                // empty container throws NullPointerException.
                getSupportFragmentManager().findFragmentById(R.id.container)
                        .startActivityForResult(new Intent(this, ContactPickerActivity.class), (Integer) data);
                return;
            case "google_sign_in":
                // The sign-in finishes at once; the sync that asked for it runs again.
                GoogleSignIn.signIn(this, Drive.SCOPE_FILE, Drive.SCOPE_APPFOLDER);
                cloudSync.selectCloudType(1);
                return;
            case "dropbox_sign_in":
                com.dropbox.core.android.Auth.startOAuth2Authentication(this, "YOUR_DROPBOX_APP_KEY");
                // selectCloudType runs right after authentication is launched, not when it
                // completes.
                cloudSync.selectCloudType(2);
                return;
            default:
                // Unknown keys are ignored without error and change nothing.
                return;
        }
        FragmentManager manager = getSupportFragmentManager();
        if (replace) {
            // POP_BACK_STACK_INCLUSIVE with a null name pops every entry, so the new fragment is
            // the only screen and Back then finishes the activity.
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            manager.beginTransaction().replace(R.id.container, fragment).commit();
        } else {
            // The key names the back stack entry. The previous fragment's view comes back when the
            // entry is popped.
            manager.beginTransaction().replace(R.id.container, fragment).addToBackStack(key).commit();
        }
    }

    private void showText(String text) {
        // Only http or https text opens in a viewer activity; any other text is shown as a long
        // toast.
        if (URLUtil.isNetworkUrl(text)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
        } else {
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }
    }

    private void share(FileAction action) {
        // The authority is the package name plus ".fileprovider" and must match the declared
        // FileProvider; getUriForFile throws IllegalArgumentException for a file outside its
        // configured paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", action.getFile());
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(action.getMimeType())
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(action.getChooserTitle())));
        // Tracked as soon as the chooser starts, whether or not the user picks a target.
        analytics.trackRecordingShared();
    }
}
