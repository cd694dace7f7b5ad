/*
 * Links SettingsFragment to a SettingsPresenter for the MVP library. The library takes the single
 * binding from getPresenterFields, calls providePresenter so the fragment builds a presenter, and
 * passes that presenter to bind to store.
 */
package co.eltaria.recorder.features.settings.presentation.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import co.eltaria.recorder.features.settings.presentation.presenter.SettingsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one binding that fills SettingsFragment.presenter.
 */
public class SettingsFragmentPresenterBinder extends PresenterBinder<SettingsFragment> {

    @Override
    public List<PresenterField<SettingsFragment>> getPresenterFields() {

        List<PresenterField<SettingsFragment>> presenters = new ArrayList<>();

        presenters.add(new PresenterBinding());

        return presenters;

    }

    public class PresenterBinding extends PresenterField<SettingsFragment> {

        public PresenterBinding() {
            // The tag "presenter" names the fragment field, LOCAL keeps the presenter with this
            // fragment instance, and SettingsPresenter.class is the type that bind casts to.
            super("presenter", PresenterType.LOCAL, null, SettingsPresenter.class);
        }

        @Override
        public void bind(SettingsFragment instance, MvpPresenter presenter) {
            // Writes the field directly, so it must stay non-private and in this package.
            instance.presenter = (SettingsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SettingsFragment instance) {
            // The presenter comes from the settings component through providePresenter.
            return instance.providePresenter();
        }

    }

}
