/*
 * Records each MainView call as a command and forwards it to the attached views. Title, mode,
 * limit and record-button changes, and the delete and rate prompts, all pass through mViewCommands
 * this way. The four state updates use AddToEndSingleStrategy and the two prompts use
 * OneExecutionStateStrategy, which decides how each command is kept once applied.
 */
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
    public void updateTitle(int count) {
        UpdateTitleCommand command = new UpdateTitleCommand(count);
        // This runs before the null and empty check, so the command is handed over even when mViews
        // holds no view.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty())  {
            for (MainView view : mViews) {
                view.updateTitle(count);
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
            // afterApply is reached only after every attached view has run the call.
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
    public void showDeleteDialog(boolean hasCloud) {
        // hasCloud is captured in the command so a later apply shows the dialog with the same
        // flag.
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand(hasCloud);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty())  {
            for (MainView view : mViews) {
                view.showDeleteDialog(hasCloud);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void toggleRecordButton(boolean recordEnabled, boolean firstAttach) {
        ToggleRecordButtonCommand command = new ToggleRecordButtonCommand(recordEnabled, firstAttach);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty())  {
            for (MainView view : mViews) {
                view.toggleRecordButton(recordEnabled, firstAttach);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showRateUs() {
        // A new command is built on each call even though it carries no data, so each rate prompt
        // reaches mViewCommands separately.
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
        /**
         * Holds the count from when the call was made, so a later apply repeats updateTitle with
         * that value.
         */
        public final int count;

        UpdateTitleCommand(int count) {
            // Under AddToEndSingleStrategy a newer UpdateTitleCommand takes the place of an older
            // one, so only the latest count is kept.
            super("updateTitle", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(MainView view) {
            view.updateTitle(count);
        }
    }

    public class ToggleModeCommand extends ViewCommand<MainView> {
        /**
         * The mode is not range-checked here and reaches toggleMode unchanged.
         */
        public final int mode;

        ToggleModeCommand(int mode) {
            // As with the title, only the most recent mode is kept.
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
            // Only the most recent limit is kept, in the same way as title and mode.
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
        public final boolean hasCloud;

        ShowDeleteDialogCommand(boolean hasCloud) {
            // With this strategy the command is dropped once it has been applied, so a view
            // attached later does not see the dialog again.
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.hasCloud = hasCloud;
        }

        @Override
        public void apply(MainView view) {
            view.showDeleteDialog(hasCloud);
        }
    }

    /**
     * Keeps both flags together so that apply(view) replays them as one call, in the original argument
     * order.
     */
    public class ToggleRecordButtonCommand extends ViewCommand<MainView> {
        public final boolean recordEnabled;
        public final boolean firstAttach;

        ToggleRecordButtonCommand(boolean recordEnabled, boolean firstAttach) {
            // Both flags share one command and one tag, so a newer call replaces the pair together
            // rather than one flag at a time.
            super("toggleRecordButton", AddToEndSingleStrategy.class);
            this.recordEnabled = recordEnabled;
            this.firstAttach = firstAttach;
        }

        @Override
        public void apply(MainView view) {
            view.toggleRecordButton(recordEnabled, firstAttach);
        }
    }

    /**
     * Carries no arguments. apply(view) only calls showRateUs again.
     */
    public class ShowRateUsCommand extends ViewCommand<MainView> {
        ShowRateUsCommand() {
            // Like the delete dialog, this command is removed once applied, so a later view does
            // not get the prompt again.
            super("showRateUs", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView view) {
            view.showRateUs();
        }
    }
}
