/*
 * View contract of the info screen: a single call delivering the loaded CallInfo.
 */
package co.eltaria.recorder.features.info.presentation.view;

import co.eltaria.recorder.features.info.model.CallInfo;

import com.arellomobile.mvp.MvpView;

public interface InfoView extends MvpView {
    void showInfo(CallInfo info);
}
