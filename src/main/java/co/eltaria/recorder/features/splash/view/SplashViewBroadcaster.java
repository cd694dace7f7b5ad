package co.eltaria.recorder.features.splash.view;

public class SplashViewBroadcaster extends com.a.a.b.a_2<SplashView> implements SplashView {

  @Override public void updateProgress(int percent) {
    ProgressEvent event = new ProgressEvent(percent);
    a.a(event);
    if (b != null && !b.isEmpty()) {
      for (SplashView view : b) {
        view.updateProgress(percent);
      }
    } else {
      return;
    }
    a.b(event);
  }

  public class ProgressEvent extends com.a.a.b.b_2<SplashView> {

    public final int progress;

    ProgressEvent(int progress) {
      super("updateProgress", com.a.a.b.a.a_2.class);
      this.progress = progress;
    }

    @Override public void a(SplashView view) {
      view.updateProgress(progress);
    }
  }
}
