package co.eltaria.recorder.features.splash.view;

public class SplashViewState extends com.a.a.b.a_2<SplashView> implements SplashView {

  @Override public void updateProgress(int percent) {
    UpdateProgressCommand command = new UpdateProgressCommand(percent);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (SplashView view : b) {
        view.updateProgress(percent);
      }
    } else {
      return;
    }
    a.b(command);
  }

  public class UpdateProgressCommand extends com.a.a.b.b_2<SplashView> {

    public final int progress;

    UpdateProgressCommand(int progress) {
      super("updateProgress", com.a.a.b.a.a_2.class);
      this.progress = progress;
    }

    @Override public void a(SplashView view) {
      view.updateProgress(progress);
    }
  }
}
