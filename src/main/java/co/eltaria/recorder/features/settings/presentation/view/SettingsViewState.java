/*
 * Stands between SettingsPresenter and any attached SettingsView. Each setter records a command
 * and then forwards the value to every attached view. Because commands are kept even when no view
 * is attached, a view that attaches later can be brought up to date from them. The three command
 * classes each carry one value and replay it through the matching SettingsView method.
 */
package co.eltaria.recorder.features.settings.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Each setter wraps the value in a command, hands it to mViewCommands, forwards it to every view
 * in mViews, and then passes it to afterApply.
 */
public class SettingsViewState extends MvpViewState<SettingsView> implements SettingsView{

    @Override
    public void setIncomingChecked(boolean checked) {
        SetIncomingCommand command = new SetIncomingCommand(checked);
        // The command goes to mViewCommands before the view check, so it is kept even with no view attached.
        // The early return then skips afterApply(command).
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()){
            return;
        }

        for (SettingsView c: mViews){
            c.setIncomingChecked(checked);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setOutgoingChecked(boolean checked) {
        SetOutgoingCommand command = new SetOutgoingCommand(checked);
        // Same order as setIncomingChecked: the command is recorded before the check for attached
        // views.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()){
            return;
        }

        for (SettingsView c: mViews){
            c.setOutgoingChecked(checked);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setRecordMethod(int method) {
        SetRecordMethodCommand command = new SetRecordMethodCommand(method);
        mViewCommands.beforeApply(command);

        // With no view attached, the command is still kept in mViewCommands but afterApply is
        // skipped.
        if (mViews == null || mViews.isEmpty()){
            return;
        }

        for (SettingsView c: mViews){
            c.setRecordMethod(method);
        }

        mViewCommands.afterApply(command);
    }

    public class SetIncomingCommand extends ViewCommand<SettingsView> {

        /**
         * Value replayed to a view through apply().
         */
        public final boolean value;

        SetIncomingCommand(boolean value) {
            // With AddToEndSingleStrategy, only the latest command under this tag is kept, so a
            // view that attaches later sees only the last incoming state.
            super("toggleIncoming", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(SettingsView view) {
            view.setIncomingChecked(value);
        }

    }


    public class SetOutgoingCommand extends ViewCommand<SettingsView> {

        public final boolean value;

        SetOutgoingCommand(boolean value) {
            // Uses its own tag, so outgoing commands never replace incoming ones.
            super("toggleOutgoing", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(SettingsView view) {
            view.setOutgoingChecked(value);
        }

    }


    public class SetRecordMethodCommand extends ViewCommand<SettingsView> {

        public final int value;

        SetRecordMethodCommand(int value) {
            // Only the latest method command is kept for later views.
            super("toggleRecordMethod", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(SettingsView view) {
            view.setRecordMethod(value);
        }

    }
}
