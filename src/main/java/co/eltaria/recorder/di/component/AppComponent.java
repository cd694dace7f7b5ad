/*
 * Declares the root singleton graph. Its inject methods fill the injected fields of a receiver,
 * the base activity and the recording service, which are created outside the graph. The remaining
 * methods create feature subcomponents or expose one binding directly. DataComponentHolder builds
 * this graph and caches the subcomponents it returns.
 */
package co.eltaria.recorder.di.component;

import co.eltaria.recorder.base.BaseActivity;
import co.eltaria.recorder.data.receiver.CallReceiver;
import co.eltaria.recorder.di.module.AudioItemModule;
import co.eltaria.recorder.di.module.NumberModule;
import co.eltaria.recorder.features.cloud.sync.SyncRequestListener;
import co.eltaria.recorder.features.record.data.AudioRecordService;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Root graph. infoComponent and editorComponent need their module instance, which
 * provides the value bound inside that subcomponent; the other subcomponent methods take nothing.
 */
@Singleton
@Component()
public interface AppComponent {
    /**
     * Members injection: the instance already exists and only its injected fields are set.
     */
    void inject(CallReceiver receiver);
    void inject(BaseActivity activity);

    InfoSubcomponent infoComponent(NumberModule module);

    MainSubcomponent mainComponent();
    CloudSubcomponent cloudSubcomponent();
    EditorSubcomponent editorComponent(AudioItemModule audioItemModule);
    PlayerSubcomponent playerComponent();
    SettingsSubcomponent settingsSubcomponent();
    SplashSubcomponent splashComponent();
    IgnoreSubcomponent ignoreComponent();
    PermissionsSubcomponent permissionsComponent();
    UserSubcomponent userComponent();

    /**
     * Provision method, so code outside any subcomponent can get the listener from the root graph.
     */
    SyncRequestListener syncRequestListener();

    void inject(AudioRecordService audioRecordService);
}
