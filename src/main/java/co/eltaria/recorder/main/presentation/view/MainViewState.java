package co.eltaria.recorder.main.presentation.view;

/**
 * Every method follows one order: build the command, hand it to a.a, and only if b holds views
 * call each of them, then hand the same command to a.b.
 */
public class MainViewState extends com.a.a.b.a_2<MainView> implements MainView {
    @Override
    public void updateTitle(int title) {
        UpdateTitleCommand command = new UpdateTitleCommand(title);
        // This runs before the null and empty check, so the command is handed over even when b
        // holds no view.
        a.a(command);
        if (b != null && !b.isEmpty())  {
            for (MainView view : b) {
                view.updateTitle(title);
            }
            a.b(command);
        }
    }

    @Override
    public void toggleMode(int mode) {
        ToggleModeCommand command = new ToggleModeCommand(mode);
        a.a(command);
        if (b != null && !b.isEmpty())  {
            for (MainView view : b) {
                view.toggleMode(mode);
            }
            a.b(command);
        }
    }

    @Override
    public void updateLimit(int limit) {
        UpdateLimitCommand command = new UpdateLimitCommand(limit);
        a.a(command);
        if (b != null && !b.isEmpty())  {
            for (MainView view : b) {
                view.updateLimit(limit);
            }
            a.b(command);
        }
    }

    @Override
    public void showDeleteDialog(boolean show) {
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand(show);
        a.a(command);
        if (b != null && !b.isEmpty())  {
            for (MainView view : b) {
                view.showDeleteDialog(show);
            }
            a.b(command);
        }
    }

    @Override
    public void toggleRecordButton(boolean recordEnabled, boolean recordButtonVisible) {
        ToggleRecordButtonCommand command = new ToggleRecordButtonCommand(recordEnabled, recordButtonVisible);
        a.a(command);
        if (b != null && !b.isEmpty())  {
            for (MainView view : b) {
                view.toggleRecordButton(recordEnabled, recordButtonVisible);
            }
            a.b(command);
        }
    }

    @Override
    public void showRateUs() {
        ShowRateUsCommand command = new ShowRateUsCommand();
        a.a(command);
        if (b != null && !b.isEmpty())  {
            for (MainView view : b) {
                view.showRateUs();
            }
            a.b(command);
        }
    }

    public class UpdateTitleCommand extends com.a.a.b.b_2<MainView> {
        public final int title;

        UpdateTitleCommand(int title) {
            super("updateTitle", com.a.a.b.a.a_2.class);
            this.title = title;
        }

        @Override
        public void a(MainView view) {
            view.updateTitle(title);
        }
    }

    public class ToggleModeCommand extends com.a.a.b.b_2<MainView> {
        public final int mode;

        ToggleModeCommand(int mode) {
            super("toggleMode", com.a.a.b.a.a_2.class);
            this.mode = mode;
        }

        @Override
        public void a(MainView view) {
            view.toggleMode(mode);
        }
    }

    public class UpdateLimitCommand extends com.a.a.b.b_2<MainView> {
        public final int limit;

        UpdateLimitCommand(int limit) {
            super("updateLimit", com.a.a.b.a.a_2.class);
            this.limit = limit;
        }

        @Override
        public void a(MainView view) {
            view.updateLimit(limit);
        }
    }

    /**
     * Built with b_2 rather than the a_2 used by the title, mode, limit and record-button
     * commands. ShowRateUsCommand makes the same choice.
     */
    public class ShowDeleteDialogCommand extends com.a.a.b.b_2<MainView> {
        public final boolean show;

        ShowDeleteDialogCommand(boolean show) {
            super("showDeleteDialog", com.a.a.b.a.b_2.class);
            this.show = show;
        }

        @Override
        public void a(MainView view) {
            view.showDeleteDialog(show);
        }
    }

    /**
     * Keeps both flags together so that a(view) replays them as one call, in the original argument
     * order.
     */
    public class ToggleRecordButtonCommand extends com.a.a.b.b_2<MainView> {
        public final boolean recordEnabled;
        public final boolean recordButtonVisible;

        ToggleRecordButtonCommand(boolean recordEnabled, boolean recordButtonVisible) {
            super("toggleRecordButton", com.a.a.b.a.a_2.class);
            this.recordEnabled = recordEnabled;
            this.recordButtonVisible = recordButtonVisible;
        }

        @Override
        public void a(MainView view) {
            view.toggleRecordButton(recordEnabled, recordButtonVisible);
        }
    }

    /**
     * Carries no arguments. a(view) only calls showRateUs again.
     */
    public class ShowRateUsCommand extends com.a.a.b.b_2<MainView> {
        ShowRateUsCommand() {
            super("showRateUs", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(MainView view) {
            view.showRateUs();
        }
    }
}
