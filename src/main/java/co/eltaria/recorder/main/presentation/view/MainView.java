package co.eltaria.recorder.main.presentation.view;

import com.a.a.h;

/**
 * Title, mode and limit are plain ints. This interface sets no range for them.
 */
public interface MainView extends h {
    void updateTitle(int title);

    void showDeleteDialog(boolean show);

    void toggleRecordButton(boolean recordEnabled, boolean recordButtonVisible);

    void toggleMode(int mode);

    void updateLimit(int limit);

    void showRateUs();
}
