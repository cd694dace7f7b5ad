/*
 * Builds and holds the app's dependency graph. A Builder takes the one required AppModule, and the
 * constructor runs initialize once. initialize wraps every binding in DoubleCheck, so each object
 * is created lazily on its first get() and then reused for the life of this component. The
 * injection methods copy those shared instances into BaseActivity, CallReceiver and
 * AudioRecordService, and syncRequestListener hands out the cloud sync manager directly. Each
 * subcomponent accessor creates a new inner-class instance whose own providers are built over the
 * outer fields, so screen presenters are shared within one subcomponent but not between two.
 */
package co.eltaria.recorder.di.component;

import android.content.ContentResolver;
import android.content.Context;

import co.eltaria.recorder.actions.ActionCreator;
import co.eltaria.recorder.actions.ActionCreatorFactory;
import co.eltaria.recorder.base.BaseActivity;
import co.eltaria.recorder.base.BaseActivityMembersInjector;
import co.eltaria.recorder.data.analytics.CompositeAnalytics;
import co.eltaria.recorder.data.analytics.CompositeAnalyticsFactory;
import co.eltaria.recorder.data.db.AppDatabase;
import co.eltaria.recorder.data.db.ContactPhotoLoader;
import co.eltaria.recorder.data.db.ContactPhotoLoaderFactory;
import co.eltaria.recorder.data.preferences.AppPreferences;
import co.eltaria.recorder.data.preferences.AppPreferencesFactory;
import co.eltaria.recorder.data.preferences.CallPreferences;
import co.eltaria.recorder.data.preferences.CallPreferencesFactory;
import co.eltaria.recorder.data.preferences.CloudPreferences;
import co.eltaria.recorder.data.preferences.CloudPreferencesFactory;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.data.preferences.RecordPreferencesFactory;
import co.eltaria.recorder.data.preferences.ShownPreferences;
import co.eltaria.recorder.data.preferences.ShownPreferencesFactory;
import co.eltaria.recorder.data.preferences.UserPreferences;
import co.eltaria.recorder.data.preferences.UserPreferencesFactory;
import co.eltaria.recorder.data.receiver.CallReceiver;
import co.eltaria.recorder.data.receiver.CallReceiverMembersInjector;
import co.eltaria.recorder.data.support.ContactCache;
import co.eltaria.recorder.data.support.ContactCacheFactory;
import co.eltaria.recorder.data.support.InterstitialAds;
import co.eltaria.recorder.data.support.InterstitialAdsFactory;
import co.eltaria.recorder.data.support.PermissionChecker;
import co.eltaria.recorder.data.support.PermissionCheckerFactory;
import co.eltaria.recorder.data.support.RateUsHelper;
import co.eltaria.recorder.data.support.RateUsHelperFactory;
import co.eltaria.recorder.di.module.AdIntervalFactory;
import co.eltaria.recorder.di.module.AllPresenterFactory;
import co.eltaria.recorder.di.module.AllStoreFactory;
import co.eltaria.recorder.di.module.AppDatabaseFactory;
import co.eltaria.recorder.di.module.AppModule;
import co.eltaria.recorder.di.module.AudioItemFactory;
import co.eltaria.recorder.di.module.AudioItemModule;
import co.eltaria.recorder.di.module.CiceroneFactory;
import co.eltaria.recorder.di.module.ContentResolverFactory;
import co.eltaria.recorder.di.module.ContextFactory;
import co.eltaria.recorder.di.module.DatabaseNameFactory;
import co.eltaria.recorder.di.module.IncomingPresenterFactory;
import co.eltaria.recorder.di.module.IncomingStoreFactory;
import co.eltaria.recorder.di.module.MainModule;
import co.eltaria.recorder.di.module.NavigatorHolderFactory;
import co.eltaria.recorder.di.module.NumberFactory;
import co.eltaria.recorder.di.module.NumberModule;
import co.eltaria.recorder.di.module.OutgoingPresenterFactory;
import co.eltaria.recorder.di.module.OutgoingStoreFactory;
import co.eltaria.recorder.features.cloud.presentation.presenter.CloudSettingsPresenter;
import co.eltaria.recorder.features.cloud.presentation.presenter.CloudSettingsPresenterFactory;
import co.eltaria.recorder.features.cloud.presentation.presenter.CloudStatusPresenter;
import co.eltaria.recorder.features.cloud.presentation.presenter.CloudStatusPresenterFactory;
import co.eltaria.recorder.features.cloud.sync.SyncTokenStoreFactory;
import co.eltaria.recorder.features.cloud.sync.CloudSyncManager;
import co.eltaria.recorder.features.cloud.sync.CloudSyncManagerFactory;
import co.eltaria.recorder.features.cloud.sync.SyncTokenStore;
import co.eltaria.recorder.features.cloud.sync.SyncRequestListener;
import co.eltaria.recorder.features.editor.AudioEditorInteractor;
import co.eltaria.recorder.features.editor.AudioEditorInteractorFactory;
import co.eltaria.recorder.features.editor.audio.AudioRepository;
import co.eltaria.recorder.features.editor.audio.AudioRepositoryFactory;
import co.eltaria.recorder.features.editor.presentation.presenter.EditorPresenter;
import co.eltaria.recorder.features.editor.presentation.presenter.EditorPresenterFactory;
import co.eltaria.recorder.features.ignore.domain.IgnoreInteractor;
import co.eltaria.recorder.features.ignore.domain.IgnoreInteractorFactory;
import co.eltaria.recorder.features.ignore.presentation.mvp.IgnorePresenter;
import co.eltaria.recorder.features.ignore.presentation.mvp.IgnorePresenterFactory;
import co.eltaria.recorder.features.info.load.InfoLoader;
import co.eltaria.recorder.features.info.load.InfoLoaderFactory;
import co.eltaria.recorder.features.info.presentation.presenter.InfoPresenter;
import co.eltaria.recorder.features.info.presentation.presenter.InfoPresenterFactory;
import co.eltaria.recorder.features.permissions.presentation.presenter.PermissionsPresenter;
import co.eltaria.recorder.features.permissions.presentation.presenter.PermissionsPresenter_Factory;
import co.eltaria.recorder.features.player.presentation.presenter.PlayerPresenter;
import co.eltaria.recorder.features.player.presentation.presenter.PlayerPresenter_Factory;
import co.eltaria.recorder.features.record.controller.RecordServiceManager;
import co.eltaria.recorder.features.record.controller.RecordServiceManagerFactory;
import co.eltaria.recorder.features.record.data.AudioRecordMethod;
import co.eltaria.recorder.features.record.data.AudioRecordMethodFactory;
import co.eltaria.recorder.features.record.data.AudioRecordService;
import co.eltaria.recorder.features.record.data.AudioRecordServiceMembersInjector;
import co.eltaria.recorder.features.record.data.MediaRecorderMethod;
import co.eltaria.recorder.features.record.data.MediaRecorderMethodFactory;
import co.eltaria.recorder.features.record.data.Mp3StorageFactory;
import co.eltaria.recorder.features.record.data.RecordController;
import co.eltaria.recorder.features.record.data.RecordNotifications;
import co.eltaria.recorder.features.record.data.RecordNotificationsFactory;
import co.eltaria.recorder.features.record.data.RecordSaver;
import co.eltaria.recorder.features.record.data.RecordSaverFactory;
import co.eltaria.recorder.features.settings.presentation.presenter.SettingsPresenter;
import co.eltaria.recorder.features.settings.presentation.presenter.SettingsPresenterFactory;
import co.eltaria.recorder.features.settings.repository.SettingsRepository;
import co.eltaria.recorder.features.settings.repository.SettingsRepositoryFactory;
import co.eltaria.recorder.features.splash.presenter.SplashPresenter;
import co.eltaria.recorder.features.splash.presenter.SplashPresenterFactory;
import co.eltaria.recorder.features.user.BillingManager;
import co.eltaria.recorder.features.user.BillingManagerFactory;
import co.eltaria.recorder.features.user.UpgradeManager;
import co.eltaria.recorder.features.user.UpgradeManagerFactory;
import co.eltaria.recorder.features.user.presentation.presenter.LimitPresenter;
import co.eltaria.recorder.features.user.presentation.presenter.UpgradePresenter;
import co.eltaria.recorder.features.user.presentation.presenter.UpgradePresenterFactory;
import co.eltaria.recorder.main.interactor.RecordSearchStore;
import co.eltaria.recorder.main.interactor.SelectionManager;
import co.eltaria.recorder.main.interactor.SelectionManagerFactory;
import co.eltaria.recorder.main.presentation.presenter.MainPresenter;
import co.eltaria.recorder.main.presentation.presenter.MainPresenterFactory;
import co.eltaria.recorder.main.presentation.presenter.RecordListPresenter;
import co.eltaria.recorder.main.presentation.ui.MainFragment;
import co.eltaria.recorder.main.presentation.ui.MainFragment_MembersInjector;
import co.eltaria.recorder.main.presentation.ui.ToggleState;
import co.eltaria.recorder.main.presentation.ui.ToggleStateFactory;
import co.eltaria.recorder.main.repository.RecordRepository;
import co.eltaria.recorder.main.repository.RecordRepositoryFactory;
import co.eltaria.recorder.mapper.CallItemMapper;
import co.eltaria.recorder.mapper.CallItemMapperFactory;
import co.eltaria.recorder.mapper.ElapsedTimeMapper;
import co.eltaria.recorder.mapper.ElapsedTimeMapperFactory;
import co.eltaria.recorder.mapper.IgnoreListMapperFactory;
import co.eltaria.recorder.models.AudioItem;
import co.eltaria.recorder.utils.BitmapLoader;
import co.eltaria.recorder.utils.BitmapLoaderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;

public final class AppComponentImpl implements AppComponent {
    /**
     * Every field is assigned exactly once in initialize and wrapped by DoubleCheck, so get()
     * returns one shared instance per component. All fields stay null until the constructor has
     * returned.
     */
    private Provider<CompositeAnalytics> analytics;
    private Provider<AppDatabase> appDatabase;
    private Provider<String> databaseName;
    private Provider<AppPreferences> appPreferences;
    private Provider<AudioRecordMethod> audioRecordMethod;
    private Provider<BitmapLoader> bitmapLoader;
    private Provider<Long> adInterval;
    private Provider<CallItemMapper> callItemMapper;
    private Provider<CallPreferences> callPreferences;
    private Provider<CloudPreferences> cloudPreferences;
    private Provider<CloudSyncManager> cloudSyncManager;
    private Provider<ContactCache> contactCache;
    private Provider<ContactPhotoLoader> contactPhotoLoader;
    private Provider<ContentResolver> contentResolver;
    private Provider<Context> context;
    private Provider<ElapsedTimeMapper> elapsedTimeMapper;
    private Provider<InterstitialAds> interstitialAds;
    private Provider<MediaRecorderMethod> mediaRecorderMethod;
    /**
     * Read only by audioRecordMethod in initialize.
     */
    private Provider mp3Storage;
    private Provider<PermissionChecker> permissionChecker;
    private Provider<ActionCreator> provideActionCreatorProvider;
    /**
     * The controller-package RecordController, built over notifications, the permission checker,
     * the service manager, the database and call preferences; only CallReceiver receives it.
     */
    private Provider<co.eltaria.recorder.features.record.controller.RecordController> recordController;
    private Provider<RecordNotifications> recordNotifications;
    private Provider<RecordPreferences> recordPreferences;
    private Provider<RecordSaver> recordSaver;
    private Provider<RecordServiceManager> recordServiceManager;
    /**
     * The data-package RecordController, built over record preferences, both recording methods and
     * the elapsed-time mapper; only AudioRecordService receives it.
     */
    private Provider<RecordController> recordingController;
    private Provider<RateUsHelper> rateUsHelper;
    private Provider<ShownPreferences> shownPreferences;
    private Provider<Cicerone<ActionCreator>> cicerone;
    private Provider<SyncTokenStore> syncTokenStore;
    private Provider<UpgradeManager> upgradeManager;
    private Provider<UserPreferences> userPreferences;
    private Provider<NavigatorHolder> navigatorHolder;
    private Provider<BillingManager> billingManager;

    /**
     * Reached only through Builder.build, which has already rejected a missing appModule, so
     * initialize can read builder.appModule without checking it.
     */
    private AppComponentImpl(AppComponentImpl.Builder builder) {
        this.initialize(builder);
    }

    /**
     * Entry point for construction; appModule must be set on the returned builder before build is
     * called.
     */
    public static AppComponentImpl.Builder builder() {
        return new AppComponentImpl.Builder();
    }

    /**
     * Each factory captures the provider fields that are already assigned when its line runs. A
     * line that reads a field must therefore come after the line that assigns it; moved earlier,
     * the factory would capture null instead of a provider. No objects are created here, only
     * providers: for example, the first navigatorHolder.get() is what reaches cicerone and then
     * the action creator.
     */
    private void initialize(AppComponentImpl.Builder builder) {
        // The same action creator reaches the navigation holder, the cloud sync manager,
        // BaseActivity and every presenter in every subcomponent, so all of them work against one
        // instance.
        this.provideActionCreatorProvider = DoubleCheck.provider(ActionCreatorFactory.getInstance());
        // cicerone is built from the action creator provider, and navigatorHolder on the next
        // line from cicerone. These three lines must stay in this order.
        this.cicerone = DoubleCheck.provider(CiceroneFactory.create(this.provideActionCreatorProvider));
        this.navigatorHolder = DoubleCheck.provider(NavigatorHolderFactory.create(this.cicerone));
        // context, databaseName, contentResolver and adInterval are the only bindings read from
        // builder.appModule; every other binding is derived from fields.
        this.context = DoubleCheck.provider(ContextFactory.create(builder.appModule));
        // appPreferences is the base for the user, cloud, record, call and shown preferences
        // bindings and for the sync token store, so it must be assigned before all of them.
        this.appPreferences = DoubleCheck.provider(AppPreferencesFactory.create(this.context));
        this.userPreferences = DoubleCheck.provider(UserPreferencesFactory.create(this.appPreferences));
        // billingManager needs context and userPreferences. upgradeManager on the next lines needs
        // billingManager and analytics, so those lines must come first.
        this.billingManager = DoubleCheck.provider(BillingManagerFactory.create(this.context, this.userPreferences));
        this.analytics = DoubleCheck.provider(CompositeAnalyticsFactory.getInstance());
        this.upgradeManager = DoubleCheck.provider(UpgradeManagerFactory.create(this.userPreferences, this.billingManager, this.analytics));
        this.cloudPreferences = DoubleCheck.provider(CloudPreferencesFactory.create(this.appPreferences));
        // appDatabase on the next line takes databaseName as input, so databaseName must be
        // assigned before it.
        this.databaseName = DoubleCheck.provider(DatabaseNameFactory.create(builder.appModule));
        this.appDatabase = DoubleCheck.provider(AppDatabaseFactory.create(this.context, this.databaseName));
        // SyncTokenStoreFactory makes the token store;
        // cloudSyncManager needs it next.
        this.syncTokenStore = DoubleCheck.provider(SyncTokenStoreFactory.create(this.appPreferences));
        // Must follow upgradeManager, cloudPreferences, appDatabase and syncTokenStore, all of
        // which it takes. mp3Storage, recordSaver and the main subcomponent's record repository in
        // turn take cloudSyncManager.
        this.cloudSyncManager = DoubleCheck.provider(CloudSyncManagerFactory.create(this.context, this.provideActionCreatorProvider, this.upgradeManager, this.cloudPreferences, (Provider) this.appDatabase, this.syncTokenStore));
        this.recordPreferences = DoubleCheck.provider(RecordPreferencesFactory.create(this.appPreferences));
        this.permissionChecker = DoubleCheck.provider(PermissionCheckerFactory.create(this.context));
        this.recordNotifications = DoubleCheck.provider(RecordNotificationsFactory.create(this.context));
        this.recordServiceManager = DoubleCheck.provider(RecordServiceManagerFactory.newInstance(this.context));
        this.callPreferences = DoubleCheck.provider(CallPreferencesFactory.create(this.appPreferences));
        // Needs recordNotifications, permissionChecker and recordServiceManager from the lines
        // just above, plus callPreferences, so it cannot move above them.
        this.recordController = DoubleCheck.provider(co.eltaria.recorder.features.record.controller.RecordControllerFactory.newInstance(this.recordNotifications, this.permissionChecker, this.recordServiceManager, (Provider) this.appDatabase, this.callPreferences));
        // mp3Storage and recordSaver are built from the same four inputs but are separate
        // singletons. audioRecordMethod wraps the first and mediaRecorderMethod wraps the second.
        this.mp3Storage = DoubleCheck.provider(Mp3StorageFactory.create((Provider) this.cloudSyncManager, (Provider) this.appDatabase, this.callPreferences, this.upgradeManager));
        this.audioRecordMethod = DoubleCheck.provider(AudioRecordMethodFactory.create(this.mp3Storage));
        this.recordSaver = DoubleCheck.provider(RecordSaverFactory.create((Provider) this.cloudSyncManager, (Provider) this.appDatabase, this.callPreferences, this.upgradeManager));
        this.mediaRecorderMethod = DoubleCheck.provider(MediaRecorderMethodFactory.create(this.recordSaver));
        this.elapsedTimeMapper = DoubleCheck.provider(ElapsedTimeMapperFactory.getInstance());
        // Comes last in the recording chain because it takes both recording methods, record
        // preferences and the elapsed-time mapper.
        this.recordingController = DoubleCheck.provider(co.eltaria.recorder.features.record.data.RecordControllerFactory.create(this.recordPreferences, this.audioRecordMethod, this.mediaRecorderMethod, this.elapsedTimeMapper));
        // Unlike most bindings, this one takes both the module and the context provider.
        this.contentResolver = DoubleCheck.provider(ContentResolverFactory.create(builder.appModule, this.context));
        this.contactPhotoLoader = DoubleCheck.provider(ContactPhotoLoaderFactory.create(this.contentResolver));
        this.bitmapLoader = DoubleCheck.provider(BitmapLoaderFactory.create(this.context));
        // contactCache sits on top of contactPhotoLoader, which in turn uses the content resolver,
        // and bitmapLoader. callItemMapper, the ignore list mapper and the info loader all take
        // it, so it is one cache shared across screens.
        this.contactCache = DoubleCheck.provider(ContactCacheFactory.create(this.context, this.contactPhotoLoader, this.bitmapLoader));
        this.callItemMapper = DoubleCheck.provider(CallItemMapperFactory.create(this.context, this.contactCache));
        this.shownPreferences = DoubleCheck.provider(ShownPreferencesFactory.create(this.appPreferences));
        this.rateUsHelper = DoubleCheck.provider(RateUsHelperFactory.create(this.context, this.shownPreferences));
        this.adInterval = DoubleCheck.provider(AdIntervalFactory.create(builder.appModule));
        // Built from the module's adInterval and upgradeManager. The player, cloud settings,
        // splash and ignore presenters all receive this one instance.
        this.interstitialAds = DoubleCheck.provider(InterstitialAdsFactory.create(this.adInterval, this.upgradeManager));
    }

    @Override
    public void inject(BaseActivity baseActivity) {
        // Fills the activity's fields in place; the returned instance is not used.
        this.injectBaseActivity(baseActivity);
    }

    @Override
    public void inject(CallReceiver callReceiver) {
        this.injectCallReceiver(callReceiver);
    }

    @Override
    public void inject(AudioRecordService audioRecordService) {
        this.injectAudioRecordService(audioRecordService);
    }

    /**
     * Returns the same CloudSyncManager singleton that BaseActivity and the storage bindings hold,
     * typed as SyncRequestListener. If nothing has needed it yet, this call creates it.
     */
    @Override
    public SyncRequestListener syncRequestListener() {
        return this.cloudSyncManager.get();
    }

    @Override
    public MainSubcomponent mainComponent() {
        // Returns the main subcomponent. Every call builds a new instance with its own
        // providers.
        return new AppComponentImpl.MainSubcomponentImpl();
    }

    /**
     * A null module makes EditorSubcomponentImpl's constructor throw before any provider is built.
     * Each call gives a fresh presenter for the audio item that module supplies.
     */
    @Override
    public EditorSubcomponent editorComponent(AudioItemModule audioItemModule) {
        return new AppComponentImpl.EditorSubcomponentImpl(audioItemModule);
    }

    @Override
    public CloudSubcomponent cloudSubcomponent() {
        // Like the other accessors that take no module, each call returns a new subcomponent. Two
        // callers therefore get different presenters while sharing the app-wide singletons.
        return new AppComponentImpl.CloudSubcomponentImpl();
    }

    @Override
    public PlayerSubcomponent playerComponent() {
        return new AppComponentImpl.PlayerSubcomponentImpl();
    }

    @Override
    public SettingsSubcomponent settingsSubcomponent() {
        return new AppComponentImpl.SettingsSubcomponentImpl();
    }

    @Override
    public SplashSubcomponent splashComponent() {
        return new AppComponentImpl.SplashSubcomponentImpl();
    }

    @Override
    public IgnoreSubcomponent ignoreComponent() {
        return new AppComponentImpl.IgnoreSubcomponentImpl();
    }

    @Override
    public InfoSubcomponent infoComponent(NumberModule numberModule) {
        // Returns the info subcomponent. The NumberModule must be non-null, as checked in its
        // constructor.
        return new AppComponentImpl.InfoSubcomponentImpl(numberModule);
    }

    @Override
    public PermissionsSubcomponent permissionsComponent() {
        return new AppComponentImpl.PermissionsSubcomponentImpl();
    }

    @Override
    public UserSubcomponent userComponent() {
        return new AppComponentImpl.UserSubcomponentImpl();
    }

    /**
     * Each slot is filled from whatever its provider returns at injection time: the record
     * preferences slot receives RecordPreferences, and the record notifications slot receives
     * RecordNotifications.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
        // Each get() creates its binding on first use. Injecting the first activity therefore also
        // builds cloudSyncManager, upgradeManager and the chains behind them.
        BaseActivityMembersInjector.injectNavigatorHolder(instance, this.navigatorHolder.get());
        BaseActivityMembersInjector.injectCloudSync(instance, this.cloudSyncManager.get());
        BaseActivityMembersInjector.injectUpgradeManager(instance, this.upgradeManager.get());
        BaseActivityMembersInjector.injectRecordPreferences(instance, this.recordPreferences.get());
        BaseActivityMembersInjector.injectPermissionsChecker(instance, this.permissionChecker.get());
        BaseActivityMembersInjector.injectRecordNotifications(instance, this.recordNotifications.get());
        BaseActivityMembersInjector.injectAnalytics(instance, this.analytics.get());
        BaseActivityMembersInjector.injectActionCreator(instance, this.provideActionCreatorProvider.get());
        return instance;
    }

    /**
     * The receiver gets recordController (controller.RecordController), not recordingController, which
     * goes to AudioRecordService.
     */
    private CallReceiver injectCallReceiver(CallReceiver instance) {
        // The settings slot receives RecordPreferences and the state store receives
        // CallPreferences, the same CallPreferences instance that recordController holds.
        CallReceiverMembersInjector.injectSettings(instance, this.recordPreferences.get());
        CallReceiverMembersInjector.injectRecorder(instance, this.recordController.get());
        CallReceiverMembersInjector.injectStateStore(instance, this.callPreferences.get());
        return instance;
    }

    /**
     * The service receives recordingController (data package) and the same RecordNotifications
     * instance that recordController and BaseActivity hold.
     */
    private AudioRecordService injectAudioRecordService(AudioRecordService instance) {
        AudioRecordServiceMembersInjector.injectRecordController(instance, this.recordingController.get());
        AudioRecordServiceMembersInjector.injectNotifications(instance, this.recordNotifications.get());
        return instance;
    }

    /**
     * Holds the single AppModule. The private constructor means builders come only from
     * AppComponentImpl.builder().
     */
    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        /**
         * A null module throws here through Preconditions.checkNotNull rather than at build time.
         * Calling this again replaces the stored module.
         */
        public AppComponentImpl.Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Each call returns a new component with its own set of singletons. A builder without
         * appModule fails with an IllegalStateException that names AppModule's canonical class
         * name.
         */
        public AppComponent build() {
            if (this.appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            } else {
                return new AppComponentImpl(this);
            }
        }
    }

    /**
     * Inner, non-static class: it reads the outer component's provider fields directly. The
     * presenter therefore shares the app-wide action creator, upgrade manager, RateUsHelper and
     * ads with everything else.
     */
    private final class PlayerSubcomponentImpl implements PlayerSubcomponent {
        private Provider<PlayerPresenter> playerPresenter;

        private PlayerSubcomponentImpl() {
            this.initialize();
        }

        private void initialize() {
            // One PlayerPresenter per subcomponent instance; repeated getPresenter calls on the
            // same instance return it again.
            this.playerPresenter = DoubleCheck.provider(PlayerPresenter_Factory.create(provideActionCreatorProvider, upgradeManager, rateUsHelper, interstitialAds));
        }

        @Override
        public PlayerPresenter getPresenter() {
            return this.playerPresenter.get();
        }
    }

    private final class CloudSubcomponentImpl implements CloudSubcomponent {
        private Provider<CloudSettingsPresenter> cloudSettingsPresenter;
        private Provider<CloudStatusPresenter> cloudStatusPresenter;

        private CloudSubcomponentImpl() {
            this.initialize();
        }

        private void initialize() {
            // cloudSyncManager is passed twice, once typed and once as a raw Provider. Both
            // arguments resolve to the same singleton.
            this.cloudSettingsPresenter = DoubleCheck.provider(CloudSettingsPresenterFactory.create(provideActionCreatorProvider, cloudSyncManager, (Provider) cloudSyncManager, interstitialAds));
            // Both cloud presenters share the one action creator and sync manager, but each is
            // cached separately within this subcomponent.
            this.cloudStatusPresenter = DoubleCheck.provider(CloudStatusPresenterFactory.create(provideActionCreatorProvider, cloudSyncManager));
        }

        @Override
        public CloudSettingsPresenter getSettingsPresenter() {
            return this.cloudSettingsPresenter.get();
        }

        @Override
        public CloudStatusPresenter getStatusPresenter() {
            return this.cloudStatusPresenter.get();
        }
    }

    private final class EditorSubcomponentImpl implements EditorSubcomponent {
        private Provider<AudioEditorInteractor> audioEditorInteractor;
        private final AudioItemModule audioItemModule;
        private Provider<AudioItem> audioItem;
        private Provider<AudioRepository> audioRepository;
        private Provider<EditorPresenter> editorPresenter;

        private EditorSubcomponentImpl(AudioItemModule audioItemModule) {
            // Keeps the module so that audioItem can be provided from it in initialize.
            this.audioItemModule = Preconditions.checkNotNull(audioItemModule);
            this.initialize();
        }

        private void initialize() {
            // audioItem comes from the module alone. audioRepository is built per editor from the
            // app context, and both must be assigned before the interactor captures them.
            this.audioItem = DoubleCheck.provider(AudioItemFactory.create(this.audioItemModule));
            this.audioRepository = DoubleCheck.provider(AudioRepositoryFactory.create(context));
            // Mixes per-editor providers (audioItem, audioRepository) with app-wide ones (context,
            // appDatabase, recordPreferences). A second editor subcomponent thus gets its own
            // interactor over the same database.
            this.audioEditorInteractor = DoubleCheck.provider(AudioEditorInteractorFactory.create(this.audioItem, context, appDatabase, this.audioRepository, recordPreferences));
            this.editorPresenter = DoubleCheck.provider(EditorPresenterFactory.create(provideActionCreatorProvider, this.audioEditorInteractor, analytics));
        }

        @Override
        public EditorPresenter getPresenter() {
            return this.editorPresenter.get();
        }
    }

    private final class SettingsSubcomponentImpl implements SettingsSubcomponent {
        private Provider<SettingsPresenter> settingsPresenter;
        private Provider<SettingsRepository> settingsRepository;

        private SettingsSubcomponentImpl() {
            this.initialize();
        }

        private void initialize() {
            // settingsRepository must be assigned before the presenter line captures it. It reads
            // the app-wide recordPreferences, so settings changes go through that shared object.
            this.settingsRepository = DoubleCheck.provider(SettingsRepositoryFactory.create(recordPreferences));
            this.settingsPresenter = DoubleCheck.provider(SettingsPresenterFactory.create(provideActionCreatorProvider, this.settingsRepository));
        }

        @Override
        public SettingsPresenter getPresenter() {
            return this.settingsPresenter.get();
        }
    }

    private final class SplashSubcomponentImpl implements SplashSubcomponent {
        private Provider<SplashPresenter> splashPresenter;

        private SplashSubcomponentImpl() {
            this.initialize();
        }

        private void initialize() {
            // Takes userPreferences, the same instance billingManager itself was built from.
            this.splashPresenter = DoubleCheck.provider(SplashPresenterFactory.create(provideActionCreatorProvider, interstitialAds, billingManager, userPreferences));
        }

        @Override
        public SplashPresenter getPresenter() {
            return this.splashPresenter.get();
        }
    }

    private final class IgnoreSubcomponentImpl implements IgnoreSubcomponent {
        private Provider<IgnoreInteractor> ignoreInteractor;
        /**
         * Stored as the factory itself and not wrapped in DoubleCheck, unlike the other providers
         * in this class.
         */
        private IgnoreListMapperFactory ignoreListMapper;
        private Provider<IgnorePresenter> ignorePresenter;

        private IgnoreSubcomponentImpl() {
            this.initialize();
        }

        private void initialize() {
            // Built over the app-wide contactCache, then handed to the interactor as its provider.
            this.ignoreListMapper = IgnoreListMapperFactory.create(contactCache);
            this.ignoreInteractor = DoubleCheck.provider(IgnoreInteractorFactory.create((Provider) appDatabase, this.ignoreListMapper));
            this.ignorePresenter = DoubleCheck.provider(IgnorePresenterFactory.create(provideActionCreatorProvider, this.ignoreInteractor, analytics, interstitialAds));
        }

        @Override
        public IgnorePresenter getPresenter() {
            return this.ignorePresenter.get();
        }
    }

    private final class InfoSubcomponentImpl implements InfoSubcomponent {
        private Provider<InfoLoader> infoLoader;
        private Provider<InfoPresenter> infoPresenter;
        /**
         * The String supplied by NumberModule, wrapped in DoubleCheck so that infoLoader and
         * infoPresenter receive the same value.
         */
        private Provider<String> number;
        private final NumberModule numberModule;

        private InfoSubcomponentImpl(NumberModule numberModule) {
            this.numberModule = Preconditions.checkNotNull(numberModule);
            this.initialize();
        }

        private void initialize() {
            this.number = DoubleCheck.provider(NumberFactory.create(this.numberModule));
            // Combines this subcomponent's number with the app-wide database, contact cache and
            // call item mapper. It must follow the number line, which it reads.
            this.infoLoader = DoubleCheck.provider(InfoLoaderFactory.create(this.number, (Provider) appDatabase, contactCache, callItemMapper));
            this.infoPresenter = DoubleCheck.provider(InfoPresenterFactory.create(this.number, provideActionCreatorProvider, this.infoLoader));
        }

        @Override
        public InfoPresenter getPresenter() {
            return this.infoPresenter.get();
        }
    }

    private final class PermissionsSubcomponentImpl implements PermissionsSubcomponent {
        private Provider<PermissionsPresenter> permissionsPresenter;

        private PermissionsSubcomponentImpl() {
            this.initialize();
        }

        private void initialize() {
            // Needs only the action creator.
            this.permissionsPresenter = DoubleCheck.provider(PermissionsPresenter_Factory.create(provideActionCreatorProvider));
        }

        @Override
        public PermissionsPresenter getPresenter() {
            return this.permissionsPresenter.get();
        }
    }

    private final class UserSubcomponentImpl implements UserSubcomponent {
        private Provider<UpgradePresenter> upgradePresenter;

        private UserSubcomponentImpl() {
            this.initialize();
        }

        private void initialize() {
            this.upgradePresenter = DoubleCheck.provider(UpgradePresenterFactory.create(provideActionCreatorProvider, billingManager));
        }

        @Override
        public UpgradePresenter getPresenter() {
            return this.upgradePresenter.get();
        }

        /**
         * Unlike getPresenter, this result is not cached: each call constructs a new
         * LimitPresenter from the current get() results of the action creator and billing manager,
         * which are app-wide singletons.
         */
        @Override
        public LimitPresenter getLimitPresenter() {
            return new LimitPresenter(provideActionCreatorProvider.get(), billingManager.get());
        }
    }

    private final class MainSubcomponentImpl implements MainSubcomponent {
        private Provider<RecordSearchStore> allStore;
        private Provider<RecordSearchStore> incomingStore;
        private Provider<RecordSearchStore> outgoingStore;
        private Provider<RecordRepository> recordRepository;
        private Provider<MainPresenter> mainPresenter;

        /**
         * Created by the subcomponent itself because mainComponent takes no module; each main
         * subcomponent has its own.
         */
        private final MainModule mainModule;
        private Provider<RecordListPresenter> allPresenter;
        private Provider<RecordListPresenter> incomingPresenter;
        private Provider<RecordListPresenter> outgoingPresenter;
        /**
         * Keys 0, 1 and 2 pair with allStore, incomingStore and outgoingStore. getPresenters uses
         * the same keys for the matching list presenters.
         */
        private Provider<Map<Integer, RecordSearchStore>> searchStores;
        private Provider<SelectionManager> selectionManager;
        private Provider<ToggleState> toggleState;

        private MainSubcomponentImpl() {
            this.mainModule = new MainModule();
            this.initialize();
        }

        private void initialize() {
            // Per subcomponent, and it must come first because all three stores and the selection
            // manager take it.
            this.recordRepository = DoubleCheck.provider(RecordRepositoryFactory.create((Provider) cloudSyncManager, (Provider) appDatabase));
            // Shared by selectionManager and MainFragment, which both receive this one instance
            // within a subcomponent.
            this.toggleState = DoubleCheck.provider(ToggleStateFactory.getInstance());
            this.outgoingStore = DoubleCheck.provider(OutgoingStoreFactory.create(this.mainModule, this.recordRepository, callItemMapper));
            this.allStore = DoubleCheck.provider(AllStoreFactory.create(this.mainModule, this.recordRepository, callItemMapper));
            this.incomingStore = DoubleCheck.provider(IncomingStoreFactory.create(this.mainModule, this.recordRepository, callItemMapper));
            // The map provider is not wrapped in DoubleCheck, but each value provider is, so
            // whatever map it yields holds the same three store objects. For example, key 1 always
            // maps to the incomingStore instance.
            this.searchStores = MapFactory.<Integer, RecordSearchStore>builder(3).put(Integer.valueOf(2), this.outgoingStore).put(Integer.valueOf(0), this.allStore).put(Integer.valueOf(1), this.incomingStore).build();
            // Must follow the map, which it takes. The four presenters below take both the map and
            // selectionManager.
            this.selectionManager = DoubleCheck.provider(SelectionManagerFactory.create(this.recordRepository, this.toggleState, this.searchStores));
            this.outgoingPresenter = DoubleCheck.provider(OutgoingPresenterFactory.create(this.mainModule, provideActionCreatorProvider, this.selectionManager, this.searchStores));
            this.allPresenter = DoubleCheck.provider(AllPresenterFactory.create(this.mainModule, provideActionCreatorProvider, this.selectionManager, this.searchStores));
            this.incomingPresenter = DoubleCheck.provider(IncomingPresenterFactory.create(this.mainModule, provideActionCreatorProvider, this.selectionManager, this.searchStores));
            // Combines this subcomponent's selectionManager and store map with the app-wide
            // preferences, upgrade, billing and RateUsHelper bindings.
            this.mainPresenter = DoubleCheck.provider(MainPresenterFactory.create(provideActionCreatorProvider, this.selectionManager, this.searchStores, recordPreferences, cloudPreferences, upgradeManager, billingManager, rateUsHelper));
        }

        @Override
        public Map<Integer, RecordListPresenter> getPresenters() {
            // Builds a new map on each call from three DoubleCheck providers, so the presenters
            // inside are the same across calls. The keys must match searchStores: for example, key
            // 2 is both the outgoing store and the outgoing presenter.
            return MapBuilder.<Integer, RecordListPresenter>newMapBuilder(3).put(Integer.valueOf(2), this.outgoingPresenter.get()).put(Integer.valueOf(0), this.allPresenter.get()).put(Integer.valueOf(1), this.incomingPresenter.get()).build();
        }

        @Override
        public MainPresenter getPresenter() {
            return this.mainPresenter.get();
        }

        @Override
        public void inject(MainFragment mainFragment) {
            this.injectMainFragment(mainFragment);
        }

        private MainFragment injectMainFragment(MainFragment instance) {
            // The fragment gets the same toggleState that selectionManager holds, and the app-wide
            // RateUsHelper in its data-manager slot.
            MainFragment_MembersInjector.injectToggleState(instance, this.toggleState.get());
            MainFragment_MembersInjector.injectDataManager(instance, rateUsHelper.get());
            return instance;
        }
    }
}
