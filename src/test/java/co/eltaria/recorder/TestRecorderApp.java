package co.eltaria.recorder;

import co.eltaria.recorder.di.DataComponentHolder;
import com.anjlab.android.iab.v3.c_2;
import com.yandex.metrica.YandexMetrica;

/**
 * The app as each test starts it (robolectric.properties). A process builds its graph once, but
 * all tests share one JVM: the screen components and stand-in records left in static fields by an
 * earlier test are cleared before the app starts as usual.
 */
public class TestRecorderApp extends RecorderApp {

    @Override
    public void onCreate() {
        DataComponentHolder.resetRecordingComponent();
        DataComponentHolder.resetEditorComponent();
        DataComponentHolder.resetCloudComponent();
        DataComponentHolder.resetPlayerComponent();
        DataComponentHolder.resetSettingsComponent();
        DataComponentHolder.resetSplashComponent();
        DataComponentHolder.resetTickComponent();
        DataComponentHolder.resetPermissionsComponent();
        DataComponentHolder.resetUserComponent();
        DataComponentHolder.resetLogger();
        c_2.resetForTest();
        YandexMetrica.clearReportedEvents();
        super.onCreate();
    }
}
