/*
 * Writes each dependency into BaseActivity's package-private fields, with one static setter per
 * field. The setters keep no state and do no null checks, so any call order works, and a null
 * argument leaves the field null until BaseActivity first uses it.
 */
package co.eltaria.recorder.base;

import co.eltaria.recorder.actions.ActionCreator;
import co.eltaria.recorder.data.analytics.CompositeAnalytics;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.data.support.PermissionChecker;
import co.eltaria.recorder.features.cloud.sync.CloudSyncManager;
import co.eltaria.recorder.features.record.data.RecordNotifications;
import co.eltaria.recorder.features.user.UpgradeManager;

import ru.terrakok.cicerone.NavigatorHolder;

/**
 * The setters assign BaseActivity's fields directly, so those fields must stay non-private.
 */
public final class BaseActivityMembersInjector {
    /**
     * The holder must be set before onResumeFragments, which registers the navigator on it, and
     * onPause removes it again.
     */
    public static void injectNavigatorHolder(BaseActivity instance, NavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }

    public static void injectCloudSync(BaseActivity instance, CloudSyncManager cloudSync) {
        instance.cloudSync = cloudSync;
    }

    public static void injectUpgradeManager(BaseActivity instance, UpgradeManager upgradeManager) {
        instance.upgradeManager = upgradeManager;
    }

    public static void injectRecordPreferences(BaseActivity instance, RecordPreferences recordPreferences) {
        instance.recordPreferences = recordPreferences;
    }

    public static void injectPermissionsChecker(BaseActivity instance, PermissionChecker permissionsChecker) {
        instance.permissionsChecker = permissionsChecker;
    }

    public static void injectRecordNotifications(BaseActivity instance, RecordNotifications recordNotifications) {
        instance.recordNotifications = recordNotifications;
    }

    public static void injectAnalytics(BaseActivity instance, CompositeAnalytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectActionCreator(BaseActivity instance, ActionCreator actionCreator) {
        instance.actionCreator = actionCreator;
    }
}
