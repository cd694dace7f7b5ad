package co.eltaria.recorder.features.player.presentation.view;

public class PlayerViewState extends com.a.a.b.a_2<PlayerView>
        implements PlayerView {

    @Override
    public void initializeAdvert(boolean isUpgraded) {
        // One command instance is built so that the same object is passed to a.a before the
        // views are called and to a.b after them.
        final InitializeAdvertCommand command = new InitializeAdvertCommand(isUpgraded);
        a.a(command);
        // With no views attached, the method returns here and a.b is not called for this
        // command.
        if (b == null || b.isEmpty()) {
            return;
        }
        for (PlayerView view : b) {
            view.initializeAdvert(isUpgraded);
        }
        a.b(command);
    }

    public class InitializeAdvertCommand extends com.a.a.b.b_2<PlayerView> {
        public final boolean isUpgraded;
        InitializeAdvertCommand(boolean isUpgraded) {
            super("initializeAdvert", com.a.a.b.a.a_2.class);
            this.isUpgraded = isUpgraded;
        }

        @Override
        public void a(PlayerView delegate) {
            delegate.initializeAdvert(isUpgraded);
        }
    }
}
