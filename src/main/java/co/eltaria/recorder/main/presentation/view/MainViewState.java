package co.eltaria.recorder.main.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every method follows one order: build the command, hand it to beforeApply, and only if mViews
 * holds views call each of them, then hand the same command to afterApply.
 */
public class MainViewState extends MvpViewState<MainView> implements MainView {
    @Override
    public void updateTitle(int title) {
        UpdateTitleCommand command = new UpdateTitleCommand(title);
        // This runs before the null and empty check, so the command is handed over even when mViews
        // holds no view.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty())  {
            for (MainView view : mViews) {
                view.updateTitle(title);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void toggleMode(int mode) {
        ToggleModeCommand command = new ToggleModeCommand(mode);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty())  {
            for (MainView view : mViews) {
                view.toggleMode(mode);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void updateLimit(int limit) {
        UpdateLimitCommand command = new UpdateLimitCommand(limit);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty())  {
            for (MainView view : mViews) {
                view.updateLimit(limit);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showDeleteDialog(boolean show) {
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand(show);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty())  {
            for (MainView view : mViews) {
                view.showDeleteDialog(show);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void toggleRecordButton(boolean recordEnabled, boolean recordButtonVisible) {
        ToggleRecordButtonCommand command = new ToggleRecordButtonCommand(recordEnabled, recordButtonVisible);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty())  {
            for (MainView view : mViews) {
                view.toggleRecordButton(recordEnabled, recordButtonVisible);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showRateUs() {
        ShowRateUsCommand command = new ShowRateUsCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty())  {
            for (MainView view : mViews) {
                view.showRateUs();
            }
            mViewCommands.afterApply(command);
        }
    }

    public class UpdateTitleCommand extends ViewCommand<MainView> {
        public final int title;

        UpdateTitleCommand(int title) {
            super("updateTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(MainView view) {
            view.updateTitle(title);
        }
    }

    public class ToggleModeCommand extends ViewCommand<MainView> {
        public final int mode;

        ToggleModeCommand(int mode) {
            super("toggleMode", AddToEndSingleStrategy.class);
            this.mode = mode;
        }

        @Override
        public void apply(MainView view) {
            view.toggleMode(mode);
        }
    }

    public class UpdateLimitCommand extends ViewCommand<MainView> {
        public final int limit;

        UpdateLimitCommand(int limit) {
            super("updateLimit", AddToEndSingleStrategy.class);
            this.limit = limit;
        }

        @Override
        public void apply(MainView view) {
            view.updateLimit(limit);
        }
    }

    /**
     * Built with OneExecutionStateStrategy rather than the AddToEndSingleStrategy used by the title,
     * mode, limit and record-button commands. ShowRateUsCommand makes the same choice.
     */
    public class ShowDeleteDialogCommand extends ViewCommand<MainView> {
        public final boolean show;

        ShowDeleteDialogCommand(boolean show) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(MainView view) {
            view.showDeleteDialog(show);
        }
    }

    /**
     * Keeps both flags together so that apply(view) replays them as one call, in the original argument
     * order.
     */
    public class ToggleRecordButtonCommand extends ViewCommand<MainView> {
        public final boolean recordEnabled;
        public final boolean recordButtonVisible;

        ToggleRecordButtonCommand(boolean recordEnabled, boolean recordButtonVisible) {
            super("toggleRecordButton", AddToEndSingleStrategy.class);
            this.recordEnabled = recordEnabled;
            this.recordButtonVisible = recordButtonVisible;
        }

        @Override
        public void apply(MainView view) {
            view.toggleRecordButton(recordEnabled, recordButtonVisible);
        }
    }

    /**
     * Carries no arguments. apply(view) only calls showRateUs again.
     */
    public class ShowRateUsCommand extends ViewCommand<MainView> {
        ShowRateUsCommand() {
            super("showRateUs", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView view) {
            view.showRateUs();
        }
    }
}
