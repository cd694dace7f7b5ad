/*
 * Links SplashFragment to a SplashPresenter. getPresenterFields returns the single binding,
 * providePresenter has the fragment create the presenter, and bind stores it in the fragment's
 * presenter field.
 */
package co.eltaria.recorder.features.splash.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import co.eltaria.recorder.features.splash.presenter.SplashPresenter;

import java.util.ArrayList;
import java.util.List;

public class SplashFragmentPresenterBinder extends PresenterBinder<SplashFragment> {
    @Override
    public List<PresenterField<SplashFragment>> getPresenterFields() {
        List<PresenterField<SplashFragment>> superList = new ArrayList<>();
        superList.add(new SplashFragmentPresenterBinder.PresenterBinding());
        return superList;
    }

    public class PresenterBinding extends PresenterField<SplashFragment> {
        public PresenterBinding() {
            // LOCAL keeps the presenter with this fragment instance; the tag matches the name of
            // the field that bind writes.
            super("presenter", PresenterType.LOCAL, null, SplashPresenter.class);
        }

        @Override
        public void bind(SplashFragment target, MvpPresenter presenter) {
            // The cast is unchecked, so anything other than a SplashPresenter throws
            // ClassCastException.
            target.presenter = (SplashPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SplashFragment target) {
            return target.createPresenter();
        }
    }
}
