package co.eltaria.recorder.features.player.presentation.view;

public class AdvertBroadcaster extends com.a.a.b.a_2<AdvertListener>
        implements AdvertListener {

    @Override
    public void onAdvertLoaded(boolean isShown) {
        // One event instance is built so that the same object is passed to a.a before the
        // listeners run and to a.b after them.
        final InitializeAdvertEvent t2 = new InitializeAdvertEvent(isShown);
        a.a(t2);
        // With no listeners attached, the method returns here and a.b is not called for this
        // event.
        if (b == null || b.isEmpty()) {
            return;
        }
        for (AdvertListener listener : b) {
            listener.onAdvertLoaded(isShown);
        }
        a.b(t2);
    }

    public class InitializeAdvertEvent extends com.a.a.b.b_2<AdvertListener> {
        public final boolean loaded;
        InitializeAdvertEvent(boolean loaded) {
            super("initializeAdvert", com.a.a.b.a.a_2.class);
            this.loaded = loaded;
        }

        @Override
        public void a(AdvertListener delegate) {
            delegate.onAdvertLoaded(loaded);
        }
    }
}
