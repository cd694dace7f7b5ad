package co.eltaria.recorder.features.player.presentation.ui;

import co.eltaria.recorder.features.player.presentation.presenter.PlayerPresenter;

import com.a.a.a.b_2;
import com.a.a.f_2;
import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for PlayerFragment.
 */
public class PlayerFragmentPresenterBinder extends i<PlayerFragment> {

    @Override
    public List<com.a.a.a.a_2<PlayerFragment>> a() {
        List<com.a.a.a.a_2<PlayerFragment>> presenters = new ArrayList<>();
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends com.a.a.a.a_2<PlayerFragment> {

        public PresenterBinding() {
            // Registered under the tag "presenter" for PlayerPresenter.
            super("presenter", b_2.LOCAL, null, PlayerPresenter.class);
        }

        @Override
        public void a(PlayerFragment fragment, f_2 presenter) {
            // The only assignment of fragment.presenter, with a cast to PlayerPresenter.
            fragment.presenter = (PlayerPresenter)presenter;
        }

        @Override
        public f_2<?> a(PlayerFragment fragment) {
            // New presenters come from the DI component through providePresenter.
            return fragment.providePresenter();
        }
    }
}
