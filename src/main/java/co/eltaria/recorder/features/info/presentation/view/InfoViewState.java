/*
 * Moxy view state for InfoView that queues each showInfo call as a command, forwards it to
 * attached views and replays it to views that attach later.
 */
package co.eltaria.recorder.features.info.presentation.view;

import co.eltaria.recorder.features.info.model.CallInfo;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class InfoViewState extends MvpViewState<InfoView> implements InfoView {
    @Override
    public void showInfo(CallInfo info) {
        final ShowInfoCommand command = new ShowInfoCommand(info);
        // Under AddToEndSingleStrategy, a queued command of the same kind is dropped before this
        // one is added, so only the latest CallInfo is kept for replay.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (InfoView view : mViews) {
                view.showInfo(info);
            }
            mViewCommands.afterApply(command);
        }
    }

    public class ShowInfoCommand extends ViewCommand<InfoView> {
        public final CallInfo info;

        ShowInfoCommand(CallInfo info) {
            super("updateInfo", AddToEndSingleStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(InfoView view) {
            view.showInfo(info);
        }
    }
}
