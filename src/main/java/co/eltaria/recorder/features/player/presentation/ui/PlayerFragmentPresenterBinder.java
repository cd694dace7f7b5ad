/*
 * Links PlayerFragment to a PlayerPresenter for the MVP library. getPresenterFields returns the
 * single binding. providePresenter asks the fragment for a new presenter through the fragment's
 * own providePresenter method, and bind writes the result into the fragment's presenter field.
 */
package co.eltaria.recorder.features.player.presentation.ui;

import co.eltaria.recorder.features.player.presentation.presenter.PlayerPresenter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for PlayerFragment.
 */
public class PlayerFragmentPresenterBinder extends PresenterBinder<PlayerFragment> {

    @Override
    public List<PresenterField<PlayerFragment>> getPresenterFields() {
        List<PresenterField<PlayerFragment>> presenters = new ArrayList<>();
        presenters.add(new PresenterBinding());
        return presenters;
    }

    /**
     * As an inner class, each binding keeps a reference to the enclosing binder. LOCAL scopes the
     * presenter to this fragment instead of sharing it across views.
     */
    public class PresenterBinding extends PresenterField<PlayerFragment> {

        public PresenterBinding() {
            // Registered under the tag "presenter" for PlayerPresenter.
            super("presenter", PresenterType.LOCAL, null, PlayerPresenter.class);
        }

        @Override
        public void bind(PlayerFragment fragment, MvpPresenter presenter) {
            // The only assignment of fragment.presenter, with a cast to PlayerPresenter.
            fragment.presenter = (PlayerPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PlayerFragment fragment) {
            // New presenters come from the DI component through providePresenter.
            return fragment.providePresenter();
        }
    }
}
