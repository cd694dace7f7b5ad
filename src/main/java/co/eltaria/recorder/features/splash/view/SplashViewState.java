/*
 * Records updateProgress calls and forwards them to attached views. AddToEndSingleStrategy keeps
 * only the newest UpdateProgressCommand, so a view that attaches partway through sees the latest
 * percent rather than every earlier step.
 */
package co.eltaria.recorder.features.splash.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class SplashViewState extends MvpViewState<SplashView> implements SplashView {

  @Override public void updateProgress(int percent) {
    UpdateProgressCommand command = new UpdateProgressCommand(percent);
    mViewCommands.beforeApply(command);
    // With no views attached, beforeApply has already stored the command, and the method returns
    // before afterApply runs.
    if (mViews != null && !mViews.isEmpty()) {
      for (SplashView view : mViews) {
        view.updateProgress(percent);
      }
    } else {
      return;
    }
    mViewCommands.afterApply(command);
  }

  public class UpdateProgressCommand extends ViewCommand<SplashView> {

    public final int progress;

    UpdateProgressCommand(int progress) {
      super("updateProgress", AddToEndSingleStrategy.class);
      this.progress = progress;
    }

    @Override public void apply(SplashView view) {
      view.updateProgress(progress);
    }
  }
}
