package com.arellomobile.mvp;

import co.eltaria.recorder.features.cloud.presentation.presenter.CloudSettingsPresenter;
import co.eltaria.recorder.features.cloud.presentation.presenter.CloudSettingsViewStateBinder;
import co.eltaria.recorder.features.cloud.presentation.presenter.CloudStatusPresenter;
import co.eltaria.recorder.features.cloud.presentation.presenter.CloudStatusPresenterBinder;
import co.eltaria.recorder.features.cloud.presentation.ui.CloudSettingsFragment;
import co.eltaria.recorder.features.cloud.presentation.ui.CloudSettingsInjector;
import co.eltaria.recorder.features.cloud.presentation.ui.CloudSetupFragment;
import co.eltaria.recorder.features.cloud.presentation.ui.CloudSetupInjector;
import co.eltaria.recorder.features.editor.presentation.presenter.EditorPresenter;
import co.eltaria.recorder.features.editor.presentation.ui.EditorFragment;
import co.eltaria.recorder.features.ignore.presentation.mvp.IgnoreMvpFactory;
import co.eltaria.recorder.features.ignore.presentation.mvp.IgnorePresenter;
import co.eltaria.recorder.features.ignore.presentation.ui.IgnoreFragment;
import co.eltaria.recorder.features.ignore.presentation.ui.IgnoreFragmentPresenterBinder;
import co.eltaria.recorder.features.info.presentation.presenter.InfoPresenter;
import co.eltaria.recorder.features.info.presentation.presenter.InfoPresenterProvider;
import co.eltaria.recorder.features.info.presentation.ui.InfoFragment;
import co.eltaria.recorder.features.info.presentation.ui.InfoFragmentInjector;
import co.eltaria.recorder.features.permissions.presentation.presenter.PermissionsPresenter;
import co.eltaria.recorder.features.permissions.presentation.presenter.PermissionsViewProvider;
import co.eltaria.recorder.features.permissions.presentation.ui.PermissionsFragment;
import co.eltaria.recorder.features.permissions.presentation.ui.PermissionsFragmentInjector;
import co.eltaria.recorder.features.player.presentation.presenter.PlayerPresenter;
import co.eltaria.recorder.features.player.presentation.presenter.PlayerViewProvider;
import co.eltaria.recorder.features.player.presentation.ui.PlayerFragment;
import co.eltaria.recorder.features.player.presentation.ui.PresenterProvider;
import co.eltaria.recorder.features.settings.presentation.presenter.SettingsPresenter;
import co.eltaria.recorder.features.settings.presentation.presenter.SettingsPresenterProvider;
import co.eltaria.recorder.features.settings.presentation.ui.SettingsFragment;
import co.eltaria.recorder.features.settings.presentation.ui.SettingsPresenterInjector;
import co.eltaria.recorder.features.splash.presenter.SplashPresenter;
import co.eltaria.recorder.features.splash.presenter.SplashPresenterProvider;
import co.eltaria.recorder.features.splash.ui.SplashFragment;
import co.eltaria.recorder.features.splash.ui.SplashFragmentInjector;
import co.eltaria.recorder.features.user.presentation.presenter.LimitPresenter;
import co.eltaria.recorder.features.user.presentation.presenter.LimitViewFactory;
import co.eltaria.recorder.features.user.presentation.presenter.UpgradePresenter;
import co.eltaria.recorder.features.user.presentation.presenter.UpgradeViewFactory;
import co.eltaria.recorder.features.user.presentation.ui.LimitFragment;
import co.eltaria.recorder.features.user.presentation.ui.LimitFragmentBindings;
import co.eltaria.recorder.features.user.presentation.ui.UpgradeDialogFragment;
import co.eltaria.recorder.features.user.presentation.ui.UpgradeDialogFragmentBindings;
import co.eltaria.recorder.main.presentation.presenter.CallsListViewStateProvider;
import co.eltaria.recorder.main.presentation.presenter.MainPresenter;
import co.eltaria.recorder.main.presentation.presenter.MainViewStateProvider;
import co.eltaria.recorder.main.presentation.presenter.RecordListPresenter;
import co.eltaria.recorder.main.presentation.ui.CallsFragment;
import co.eltaria.recorder.main.presentation.ui.CallsPresenterProvider;
import co.eltaria.recorder.main.presentation.ui.MainFragment;
import co.eltaria.recorder.main.presentation.ui.MainPresenterProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's Moxy registry, in the form Moxy's processor generates: presenter class to its
 * ViewStateProvider, view class to its PresenterBinders, strategy class to its instance.
 */
public final class MoxyReflector {
    private static final Map<Class<?>, Object> sViewStateProviders = new HashMap<>();
    private static final Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();
    private static final Map<Class<?>, Object> sStrategies = new HashMap<>();

    static {
        sViewStateProviders.put(CloudSettingsPresenter.class, new CloudSettingsViewStateBinder());
        sViewStateProviders.put(CloudStatusPresenter.class, new CloudStatusPresenterBinder());
        sViewStateProviders.put(EditorPresenter.class,
                new co.eltaria.recorder.features.editor.presentation.presenter.EditorPresenterProvider());
        sViewStateProviders.put(IgnorePresenter.class, new IgnoreMvpFactory());
        sViewStateProviders.put(InfoPresenter.class, new InfoPresenterProvider());
        sViewStateProviders.put(PermissionsPresenter.class, new PermissionsViewProvider());
        sViewStateProviders.put(PlayerPresenter.class, new PlayerViewProvider());
        sViewStateProviders.put(SettingsPresenter.class, new SettingsPresenterProvider());
        sViewStateProviders.put(SplashPresenter.class, new SplashPresenterProvider());
        sViewStateProviders.put(LimitPresenter.class, new LimitViewFactory());
        sViewStateProviders.put(UpgradePresenter.class, new UpgradeViewFactory());
        sViewStateProviders.put(MainPresenter.class, new MainViewStateProvider());
        sViewStateProviders.put(RecordListPresenter.class, new CallsListViewStateProvider());

        sPresenterBinders.put(CloudSettingsFragment.class, Arrays.<Object>asList(new CloudSettingsInjector()));
        sPresenterBinders.put(CloudSetupFragment.class, Arrays.<Object>asList(new CloudSetupInjector()));
        sPresenterBinders.put(EditorFragment.class, Arrays.<Object>asList(
                new co.eltaria.recorder.features.editor.presentation.ui.EditorPresenterProvider()));
        sPresenterBinders.put(IgnoreFragment.class, Arrays.<Object>asList(new IgnoreFragmentPresenterBinder()));
        sPresenterBinders.put(InfoFragment.class, Arrays.<Object>asList(new InfoFragmentInjector()));
        sPresenterBinders.put(PermissionsFragment.class, Arrays.<Object>asList(new PermissionsFragmentInjector()));
        sPresenterBinders.put(PlayerFragment.class, Arrays.<Object>asList(new PresenterProvider()));
        sPresenterBinders.put(SettingsFragment.class, Arrays.<Object>asList(new SettingsPresenterInjector()));
        sPresenterBinders.put(SplashFragment.class, Arrays.<Object>asList(new SplashFragmentInjector()));
        sPresenterBinders.put(LimitFragment.class, Arrays.<Object>asList(new LimitFragmentBindings()));
        sPresenterBinders.put(UpgradeDialogFragment.class, Arrays.<Object>asList(new UpgradeDialogFragmentBindings()));
        sPresenterBinders.put(CallsFragment.class, Arrays.<Object>asList(new CallsPresenterProvider()));
        sPresenterBinders.put(MainFragment.class, Arrays.<Object>asList(new MainPresenterProvider()));

        sStrategies.put(com.a.a.b.a.a_2.class, new com.a.a.b.a.a_2());
        sStrategies.put(com.a.a.b.a.b_2.class, new com.a.a.b.a.b_2());
    }

    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider provider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
        return provider == null ? null : provider.getViewState();
    }

    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return sPresenterBinders.get(delegated);
    }

    public static Object getStrategy(Class<?> strategyClass) {
        return sStrategies.get(strategyClass);
    }
}
