/*
 * Supplies the presenter for IgnoreFragment. getPresenterFields returns one field descriptor: its
 * providePresenter gets an IgnorePresenter from the fragment's createPresenter, and its bind
 * writes that instance into the fragment's presenter field.
 */
package co.eltaria.recorder.features.ignore.presentation.ui;

import co.eltaria.recorder.features.ignore.presentation.mvp.IgnorePresenter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class IgnoreFragmentPresenterBinder extends PresenterBinder<IgnoreFragment> {

    public class PresenterFieldBinder extends PresenterField<IgnoreFragment> {
        public PresenterFieldBinder() {
            // Describes the presenter field as LOCAL and of class IgnorePresenter.
            super("presenter", PresenterType.LOCAL, null, IgnorePresenter.class);
        }

        @Override
        public void bind(IgnoreFragment target, MvpPresenter presenter) {
            // The cast requires that the presenter passed in is an IgnorePresenter.
            target.presenter = (IgnorePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(IgnoreFragment target) {
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<IgnoreFragment>> getPresenterFields() {
        List<PresenterField<IgnoreFragment>> presenters = new ArrayList();
        presenters.add(new PresenterFieldBinder());
        return presenters;
    }
}
