/*
 * Drives the settings screen. On first attach it loads a SettingsState from SettingsRepository on
 * the io scheduler and pushes each field into the view state on the main thread. Each user toggle
 * writes to the repository first and then echoes the new value to the view, so the screen reflects
 * a change without reloading. On destroy it clears the settings component held by
 * DataComponentHolder.
 */
package co.eltaria.recorder.features.settings.presentation.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.settings.model.SettingsState;
import co.eltaria.recorder.features.settings.presentation.view.SettingsView;
import co.eltaria.recorder.features.settings.repository.SettingsRepository;
import co.eltaria.recorder.actions.ActionCreator;

import com.arellomobile.mvp.MvpPresenter;

import javax.inject.Inject;

public class SettingsPresenter extends MvpPresenter<SettingsView>{

    private final ActionCreator router;
    private final SettingsRepository repository;

    @Inject
    public SettingsPresenter(ActionCreator router,
                             SettingsRepository repository) {
        this.router = router;
        this.repository = repository;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Reads the stored settings off the main thread; applySettings then runs on the main
        // thread because it touches the view state.
        repository.load()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applySettings);
    }

    private void applySettings(SettingsState state) {
        getViewState().setIncomingChecked(state.isIncoming());
        getViewState().setOutgoingChecked(state.isOutgoing());
        // This value also appears in the fragment's tag, which later preselects the choice in the
        // method dialog.
        getViewState().setRecordMethod(state.getRecordMethod());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // SettingsFragment.providePresenter reads its presenter from this holder's settings
        // component.
        DataComponentHolder.resetSettingsComponent();
    }

    public void navigateBack() {
        router.goBack();
    }

    public void onIncomingToggled(boolean checked) {
        // The value is saved before the view is told, so the switch shows what is now stored.
        repository.setIncoming(checked);
        getViewState().setIncomingChecked(checked);
    }

    public void onOutgoingToggled(boolean checked) {
        repository.setOutgoing(checked);
        getViewState().setOutgoingChecked(checked);
    }

    public void onRecordMethodChanged(int method) {
        // The stored value is what RecordController.createRecorder reads on its next start(); 1
        // selects the audio method and any other value selects the media recorder.
        repository.setRecordMethod(method);
        getViewState().setRecordMethod(method);
    }

    public void openPrivacyPolicy() {
        // Hands the policy address to the router as text.
        router.dispatchText("https://privacy.example/policy");
    }

}
