package co.eltaria.recorder.main.presentation.view;

import com.arellomobile.mvp.MvpView;

/**
 * Title, mode and limit are plain ints. This interface sets no range for them.
 */
public interface MainView extends MvpView {
    void updateTitle(int title);

    void showDeleteDialog(boolean show);

    void toggleRecordButton(boolean recordEnabled, boolean recordButtonVisible);

    void toggleMode(int mode);

    void updateLimit(int limit);

    void showRateUs();
}
