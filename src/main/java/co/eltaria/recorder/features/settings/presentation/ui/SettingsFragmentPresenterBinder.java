package co.eltaria.recorder.features.settings.presentation.ui;

import com.a.a.a.b_2;
import com.a.a.f_2;
import com.a.a.i;

import co.eltaria.recorder.features.settings.presentation.presenter.SettingsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one binding that fills SettingsFragment.presenter.
 */
public class SettingsFragmentPresenterBinder extends i<SettingsFragment> {

    @Override
    public List<com.a.a.a.a_2<SettingsFragment>> a() {

        List<com.a.a.a.a_2<SettingsFragment>> presenters = new ArrayList<>();

        presenters.add(new PresenterBinding());

        return presenters;

    }

    public class PresenterBinding extends com.a.a.a.a_2<SettingsFragment> {

        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, SettingsPresenter.class);
        }

        @Override
        public void a(SettingsFragment instance, f_2 presenter) {
            // Writes the field directly, so it must stay non-private and in this package.
            instance.presenter = (SettingsPresenter) presenter;
        }

        @Override
        public f_2<?> a(SettingsFragment instance) {
            // The presenter comes from the settings component through providePresenter.
            return instance.providePresenter();
        }

    }

}
