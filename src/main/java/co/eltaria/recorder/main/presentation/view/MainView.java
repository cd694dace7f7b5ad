package co.eltaria.recorder.main.presentation.view;

import com.arellomobile.mvp.MvpView;

/**
 * Title count, mode and limit are plain ints. This interface sets no range for them.
 */
public interface MainView extends MvpView {
    void updateTitle(int count);

    void showDeleteDialog(boolean hasCloud);

    void toggleRecordButton(boolean recordEnabled, boolean firstAttach);

    void toggleMode(int mode);

    void updateLimit(int limit);

    void showRateUs();
}
