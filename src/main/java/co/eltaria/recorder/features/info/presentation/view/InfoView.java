package co.eltaria.recorder.features.info.presentation.view;

import co.eltaria.recorder.features.info.model.CallInfo;

import com.a.a.h;

/**
 * Its only call is showInfo. InfoFragment renders it, and InfoViewState records it.
 */
public interface InfoView extends h {
    void showInfo(CallInfo info);
}
