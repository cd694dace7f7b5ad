/*
 * Calls SettingsPresenter makes to show the switches and the chosen recording method.
 */
package co.eltaria.recorder.features.settings.presentation.view;

import com.arellomobile.mvp.MvpView;

public interface SettingsView extends MvpView{

    void setIncomingChecked(boolean checked);

    void setOutgoingChecked(boolean checked);

    /**
     * The method is 1 for the audio recorder; any other value means the media recorder.
     */
    void setRecordMethod(int method);
}
