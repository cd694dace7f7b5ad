package co.eltaria.recorder.features.splash.ui;

import com.a.a.a.b_2;
import com.a.a.f_2;
import com.a.a.i;

import co.eltaria.recorder.features.splash.presenter.SplashPresenter;

import java.util.ArrayList;
import java.util.List;

public class SplashFragmentPresenterBinder extends i<SplashFragment> {
    @Override
    public List<com.a.a.a.a_2<SplashFragment>> a() {
        List<com.a.a.a.a_2<SplashFragment>> superList = new ArrayList<>();
        superList.add(new SplashFragmentPresenterBinder.PresenterBinding());
        return superList;
    }

    public class PresenterBinding extends com.a.a.a.a_2<SplashFragment> {
        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, SplashPresenter.class);
        }

        @Override
        public void a(SplashFragment target, f_2 presenter) {
            target.presenter = (SplashPresenter)presenter;
        }

        @Override
        public f_2<?> a(SplashFragment target) {
            return target.createPresenter();
        }
    }
}
