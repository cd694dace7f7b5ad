/*
 * Keeps one app-wide dependency graph and hands out one cached instance of each feature
 * subcomponent, all in static fields. The constructor builds the root graph, and every getter
 * relies on it, so a holder must be constructed before any getter is called. Each getter builds
 * its subcomponent on the first call and returns that same instance until the matching reset
 * method nulls the field; the next call then builds a new one. The editor and info getters also
 * cache the module that carries their argument, so the argument passed on later calls is ignored
 * while the cached component exists.
 */
package co.eltaria.recorder.di;

import android.content.Context;
import android.support.annotation.NonNull;

import co.eltaria.recorder.di.component.AppComponent;
import co.eltaria.recorder.di.component.CloudSubcomponent;
import co.eltaria.recorder.di.component.AppComponentImpl;
import co.eltaria.recorder.di.component.EditorSubcomponent;
import co.eltaria.recorder.di.component.IgnoreSubcomponent;
import co.eltaria.recorder.di.component.InfoSubcomponent;
import co.eltaria.recorder.di.component.MainSubcomponent;
import co.eltaria.recorder.di.component.PermissionsSubcomponent;
import co.eltaria.recorder.di.component.PlayerSubcomponent;
import co.eltaria.recorder.di.component.SettingsSubcomponent;
import co.eltaria.recorder.di.component.SplashSubcomponent;
import co.eltaria.recorder.di.component.UserSubcomponent;
import co.eltaria.recorder.di.module.AppModule;
import co.eltaria.recorder.di.module.AudioItemModule;
import co.eltaria.recorder.di.module.NumberModule;
import co.eltaria.recorder.models.AudioItem;

public class DataComponentHolder {

    /**
     * Set by the constructor and read by every getter, which would throw before it is set.
     * Constructing a second holder replaces it, but subcomponents already cached are kept.
     */
    @NonNull
    private static AppComponent appComponent;

    /**
     * Cached subcomponents, one per feature. Null means not built yet or reset, and the matching
     * getter then builds a new one from appComponent.
     */
    private static MainSubcomponent mainComponent;
    private static EditorSubcomponent editorComponent;
    private static CloudSubcomponent cloudComponent;
    private static PlayerSubcomponent playerComponent;
    private static SettingsSubcomponent settingsComponent;
    private static SplashSubcomponent splashComponent;
    private static IgnoreSubcomponent ignoreComponent;
    private static PermissionsSubcomponent permissionsComponent;
    private static UserSubcomponent userComponent;
    private static InfoSubcomponent infoComponent;

    /**
     * Module that carries the AudioItem bound in the cached editor component. It is kept after
     * resetEditorComponent and replaced only when the next build creates a new one.
     */
    private static AudioItemModule audioItemModule;
    /**
     * Module that carries the number bound in the cached info component.
     */
    private static NumberModule numberModule;

    /**
     * The object keeps no state of its own; constructing it only sets the shared static graph, so
     * the instance need not be kept.
     */
    public DataComponentHolder(Context context) {
        initialize(context);
    }

    private void initialize(Context context) {
        // The AppModule gets the context, the database file name and a numeric setting whose use
        // is defined in AppModule.
        appComponent = AppComponentImpl.builder().appModule(new AppModule(context,
                "acr_data.db", 60000L)).build();
    }

    /**
     * Returns null until a holder has been constructed.
     */
    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Built from mainComponent(), which returns the MainSubcomponent.
     */
    public static MainSubcomponent getMainComponent() {
        if (mainComponent == null) {
            mainComponent = appComponent.mainComponent();
        }
        return mainComponent;
    }

    /**
     * The next getMainComponent call builds a new instance from the same appComponent.
     */
    public static void resetMainComponent() {
        mainComponent = null;
    }

    /**
     * Example: a call with item A builds a module for A; a later call with item B returns A's
     * component unchanged; after resetEditorComponent, a call with B builds a new module for B.
     */
    public static EditorSubcomponent getEditorComponent(AudioItem item) {
        // the item is only taken when there is no usable cached module
        if (editorComponent == null || audioItemModule == null || audioItemModule.audioItem == null) {
            audioItemModule = new AudioItemModule(item);
            editorComponent = appComponent.editorComponent(audioItemModule);
        }
        return editorComponent;
    }

    /**
     * audioItemModule is left in place, but because editorComponent is null the next
     * getEditorComponent still rebuilds with the item it is given.
     */
    public static void resetEditorComponent() {
        editorComponent = null;
    }

    /**
     * Same cache-until-reset rule as the main component; the cloud presenters it exposes come from
     * this one instance.
     */
    public static CloudSubcomponent getCloudComponent() {
        if (cloudComponent == null) {
            cloudComponent = appComponent.cloudSubcomponent();
        }
        return cloudComponent;
    }

    public static void resetCloudComponent() {
        cloudComponent = null;
    }

    public static PlayerSubcomponent getPlayerComponent() {
        if (playerComponent == null) {
            playerComponent = appComponent.playerComponent();
        }
        return playerComponent;
    }

    /**
     * Callers that need a new player graph must reset before the next get; otherwise the cached
     * one is returned.
     */
    public static void resetPlayerComponent() {
        playerComponent = null;
    }

    public static SettingsSubcomponent getSettingsComponent() {
        if (settingsComponent == null) {
            settingsComponent = appComponent.settingsSubcomponent();
        }
        return settingsComponent;
    }

    public static void resetSettingsComponent() {
        settingsComponent = null;
    }

    public static SplashSubcomponent getSplashComponent() {
        if (splashComponent == null) {
            splashComponent = appComponent.splashComponent();
        }
        return splashComponent;
    }

    public static void resetSplashComponent() {
        splashComponent = null;
    }

    public static IgnoreSubcomponent getIgnoreComponent() {
        if (ignoreComponent == null) {
            ignoreComponent = appComponent.ignoreComponent();
        }
        return ignoreComponent;
    }

    public static void resetIgnoreComponent() {
        ignoreComponent = null;
    }

    public static PermissionsSubcomponent getPermissionsComponent() {
        if (permissionsComponent == null) {
            permissionsComponent = appComponent.permissionsComponent();
        }
        return permissionsComponent;
    }

    public static void resetPermissionsComponent() {
        permissionsComponent = null;
    }

    public static UserSubcomponent getUserComponent() {
        if (userComponent == null) {
            userComponent = appComponent.userComponent();
        }
        return userComponent;
    }

    public static void resetUserComponent() {
        userComponent = null;
    }

    /**
     * The rule is the same as for the editor: call resetInfoComponent before passing a new number.
     */
    public static InfoSubcomponent getInfoComponent(String number) {
        // the number is only taken when there is no usable cached module
        if (infoComponent == null || numberModule == null || numberModule.number == null) {
            // A new module is created on each rebuild, so the new info component binds the number
            // passed on this call.
            numberModule = new NumberModule(number);
            infoComponent = appComponent.infoComponent(numberModule);
        }
        return infoComponent;
    }

    /**
     * Clears only the info component. numberModule stays until the next build replaces it.
     */
    public static void resetInfoComponent() {
        infoComponent = null;
    }

}
