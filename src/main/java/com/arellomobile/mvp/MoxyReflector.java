/*
 * Gives Moxy its class lookups as three static maps, filled once when the class loads. They answer
 * which ViewStateProvider serves a presenter class, which PresenterBinders serve a view class, and
 * which shared strategy object serves a strategy class. Moxy asks getPresenterBinders for a view's
 * presenter fields, getViewState for the object that replays a presenter's commands, and
 * getStrategy for each command's strategy. A view class without an entry gets null binders, and a
 * presenter class without one gets a null view state. A new screen therefore needs both a binder
 * line and a provider line here.
 */
package com.arellomobile.mvp;

import co.eltaria.recorder.features.cloud.presentation.presenter.CloudSettingsPresenter;
import co.eltaria.recorder.features.cloud.presentation.presenter.CloudSettingsViewStateProvider;
import co.eltaria.recorder.features.cloud.presentation.presenter.CloudStatusPresenter;
import co.eltaria.recorder.features.cloud.presentation.presenter.CloudTypeDialogViewStateProvider;
import co.eltaria.recorder.features.cloud.presentation.ui.CloudSettingsFragment;
import co.eltaria.recorder.features.cloud.presentation.ui.CloudSettingsFragmentPresenterBinder;
import co.eltaria.recorder.features.cloud.presentation.ui.CloudSetupFragment;
import co.eltaria.recorder.features.cloud.presentation.ui.CloudSetupFragmentPresenterBinder;
import co.eltaria.recorder.features.editor.presentation.presenter.EditorPresenter;
import co.eltaria.recorder.features.editor.presentation.ui.EditorFragment;
import co.eltaria.recorder.features.ignore.presentation.mvp.IgnoreListViewStateProvider;
import co.eltaria.recorder.features.ignore.presentation.mvp.IgnorePresenter;
import co.eltaria.recorder.features.ignore.presentation.ui.IgnoreFragment;
import co.eltaria.recorder.features.ignore.presentation.ui.IgnoreFragmentPresenterBinder;
import co.eltaria.recorder.features.info.presentation.presenter.InfoPresenter;
import co.eltaria.recorder.features.info.presentation.presenter.InfoViewStateProvider;
import co.eltaria.recorder.features.info.presentation.ui.InfoFragment;
import co.eltaria.recorder.features.info.presentation.ui.InfoFragmentPresenterBinder;
import co.eltaria.recorder.features.permissions.presentation.presenter.PermissionsPresenter;
import co.eltaria.recorder.features.permissions.presentation.presenter.PermissionsViewStateProvider;
import co.eltaria.recorder.features.permissions.presentation.ui.PermissionsFragment;
import co.eltaria.recorder.features.permissions.presentation.ui.PermissionsFragmentPresenterBinder;
import co.eltaria.recorder.features.player.presentation.presenter.PlayerPresenter;
import co.eltaria.recorder.features.player.presentation.presenter.PlayerViewStateProvider;
import co.eltaria.recorder.features.player.presentation.ui.PlayerFragment;
import co.eltaria.recorder.features.player.presentation.ui.PlayerFragmentPresenterBinder;
import co.eltaria.recorder.features.settings.presentation.presenter.SettingsPresenter;
import co.eltaria.recorder.features.settings.presentation.presenter.SettingsViewStateProvider;
import co.eltaria.recorder.features.settings.presentation.ui.SettingsFragment;
import co.eltaria.recorder.features.settings.presentation.ui.SettingsFragmentPresenterBinder;
import co.eltaria.recorder.features.splash.presenter.SplashPresenter;
import co.eltaria.recorder.features.splash.presenter.SplashViewStateProvider;
import co.eltaria.recorder.features.splash.ui.SplashFragment;
import co.eltaria.recorder.features.splash.ui.SplashFragmentPresenterBinder;
import co.eltaria.recorder.features.user.presentation.presenter.LimitPresenter;
import co.eltaria.recorder.features.user.presentation.presenter.LimitViewStateProvider;
import co.eltaria.recorder.features.user.presentation.presenter.UpgradePresenter;
import co.eltaria.recorder.features.user.presentation.presenter.UpgradeViewStateProvider;
import co.eltaria.recorder.features.user.presentation.ui.LimitFragment;
import co.eltaria.recorder.features.user.presentation.ui.LimitFragmentPresenterBinder;
import co.eltaria.recorder.features.user.presentation.ui.UpgradeDialogFragment;
import co.eltaria.recorder.features.user.presentation.ui.UpgradeDialogFragmentPresenterBinder;
import co.eltaria.recorder.main.presentation.presenter.CallsListViewStateProvider;
import co.eltaria.recorder.main.presentation.presenter.MainPresenter;
import co.eltaria.recorder.main.presentation.presenter.MainViewStateProvider;
import co.eltaria.recorder.main.presentation.presenter.RecordListPresenter;
import co.eltaria.recorder.main.presentation.ui.CallsFragment;
import co.eltaria.recorder.main.presentation.ui.CallsFragmentPresenterBinder;
import co.eltaria.recorder.main.presentation.ui.MainFragment;
import co.eltaria.recorder.main.presentation.ui.MainFragmentPresenterBinder;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's Moxy registry, in the form Moxy's processor generates: presenter class to its
 * ViewStateProvider, view class to its PresenterBinders, strategy class to its instance.
 */
public final class MoxyReflector {
    /**
     * Keys are exact classes compared by HashMap equality, so a subclass of a registered presenter
     * or view finds nothing. Values are typed Object and cast on the way out.
     */
    private static final Map<Class<?>, Object> sViewStateProviders = new HashMap<>();
    /**
     * A list per view allows several binders; every entry here holds exactly one.
     */
    private static final Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();
    /**
     * One instance per strategy class is created here and returned to every caller, so all view
     * states share it.
     */
    private static final Map<Class<?>, Object> sStrategies = new HashMap<>();

    static {
        // Pairing is by map key, not by name: CloudStatusPresenter gets
        // CloudTypeDialogViewStateProvider, and RecordListPresenter gets
        // CallsListViewStateProvider. Each provider object is created once, at class load.
        sViewStateProviders.put(CloudSettingsPresenter.class, new CloudSettingsViewStateProvider());
        sViewStateProviders.put(CloudStatusPresenter.class, new CloudTypeDialogViewStateProvider());
        sViewStateProviders.put(EditorPresenter.class,
                new co.eltaria.recorder.features.editor.presentation.presenter.EditorViewStateProvider());
        sViewStateProviders.put(IgnorePresenter.class, new IgnoreListViewStateProvider());
        sViewStateProviders.put(InfoPresenter.class, new InfoViewStateProvider());
        sViewStateProviders.put(PermissionsPresenter.class, new PermissionsViewStateProvider());
        sViewStateProviders.put(PlayerPresenter.class, new PlayerViewStateProvider());
        sViewStateProviders.put(SettingsPresenter.class, new SettingsViewStateProvider());
        sViewStateProviders.put(SplashPresenter.class, new SplashViewStateProvider());
        sViewStateProviders.put(LimitPresenter.class, new LimitViewStateProvider());
        sViewStateProviders.put(UpgradePresenter.class, new UpgradeViewStateProvider());
        sViewStateProviders.put(MainPresenter.class, new MainViewStateProvider());
        sViewStateProviders.put(RecordListPresenter.class, new CallsListViewStateProvider());

        // Arrays.asList gives fixed-size lists, so callers can read the binders but not add or
        // remove any.
        sPresenterBinders.put(CloudSettingsFragment.class, Arrays.<Object>asList(new CloudSettingsFragmentPresenterBinder()));
        sPresenterBinders.put(CloudSetupFragment.class, Arrays.<Object>asList(new CloudSetupFragmentPresenterBinder()));
        sPresenterBinders.put(EditorFragment.class, Arrays.<Object>asList(
                new co.eltaria.recorder.features.editor.presentation.ui.EditorFragmentPresenterBinder()));
        sPresenterBinders.put(IgnoreFragment.class, Arrays.<Object>asList(new IgnoreFragmentPresenterBinder()));
        sPresenterBinders.put(InfoFragment.class, Arrays.<Object>asList(new InfoFragmentPresenterBinder()));
        sPresenterBinders.put(PermissionsFragment.class, Arrays.<Object>asList(new PermissionsFragmentPresenterBinder()));
        sPresenterBinders.put(PlayerFragment.class, Arrays.<Object>asList(new PlayerFragmentPresenterBinder()));
        sPresenterBinders.put(SettingsFragment.class, Arrays.<Object>asList(new SettingsFragmentPresenterBinder()));
        sPresenterBinders.put(SplashFragment.class, Arrays.<Object>asList(new SplashFragmentPresenterBinder()));
        sPresenterBinders.put(LimitFragment.class, Arrays.<Object>asList(new LimitFragmentPresenterBinder()));
        sPresenterBinders.put(UpgradeDialogFragment.class, Arrays.<Object>asList(new UpgradeDialogFragmentPresenterBinder()));
        // The binder is per class, so this one entry serves all three CallsFragment pages built by
        // MainFragment.
        sPresenterBinders.put(CallsFragment.class, Arrays.<Object>asList(new CallsFragmentPresenterBinder()));
        // This is the binder that fills MainFragment.presenter through its providePresenter.
        sPresenterBinders.put(MainFragment.class, Arrays.<Object>asList(new MainFragmentPresenterBinder()));

        // Only these two strategies are registered; getStrategy returns null for any other class.
        sStrategies.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
        sStrategies.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
    }

    /**
     * Returns null for an unregistered presenter class; otherwise it returns whatever that
     * provider's getViewState gives.
     */
    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider provider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
        return provider == null ? null : provider.getViewState();
    }

    /**
     * Returns the stored fixed-size list, or null when the view class has no entry.
     */
    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return sPresenterBinders.get(delegated);
    }

    public static Object getStrategy(Class<?> strategyClass) {
        return sStrategies.get(strategyClass);
    }
}
