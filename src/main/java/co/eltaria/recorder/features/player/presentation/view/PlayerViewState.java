/*
 * Records initializeAdvert calls as InitializeAdvertCommand objects and forwards them to every
 * attached view. Under AddToEndSingleStrategy, each new call replaces any earlier command of the
 * same class, so a view that attaches later gets only the latest flag.
 */
package co.eltaria.recorder.features.player.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class PlayerViewState extends MvpViewState<PlayerView>
        implements PlayerView {

    @Override
    public void initializeAdvert(boolean isUpgraded) {
        // One command instance is built so that the same object is passed to beforeApply before the
        // views are called and to afterApply after them.
        final InitializeAdvertCommand command = new InitializeAdvertCommand(isUpgraded);
        mViewCommands.beforeApply(command);
        // With no views attached, the method returns here and afterApply is not called for this
        // command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (PlayerView view : mViews) {
            view.initializeAdvert(isUpgraded);
        }
        mViewCommands.afterApply(command);
    }

    public class InitializeAdvertCommand extends ViewCommand<PlayerView> {
        /**
         * Stored so that apply can replay exactly the flag the presenter passed.
         */
        public final boolean isUpgraded;
        InitializeAdvertCommand(boolean isUpgraded) {
            super("initializeAdvert", AddToEndSingleStrategy.class);
            this.isUpgraded = isUpgraded;
        }

        @Override
        public void apply(PlayerView view) {
            view.initializeAdvert(isUpgraded);
        }
    }
}
