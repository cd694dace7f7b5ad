/*
 * Links InfoFragment to an InfoPresenter for the MVP library. The library reads the single binding
 * from getPresenterFields, asks providePresenter for a presenter when it needs one, and then hands
 * that presenter to bind.
 */
package co.eltaria.recorder.features.info.presentation.ui;

import co.eltaria.recorder.features.info.presentation.presenter.InfoPresenter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers a single binding, the presenter field of InfoFragment.
 */
public class InfoFragmentPresenterBinder extends PresenterBinder<InfoFragment> {
  @Override
  public List<PresenterField<InfoFragment>> getPresenterFields() {
    // A new list is built on every call, so no list is shared between callers.
    List<PresenterField<InfoFragment>> bindings = new ArrayList<>();
    bindings.add(new InfoFragmentPresenterBinder.PresenterBinding());
    return bindings;
  }

  public class PresenterBinding extends PresenterField<InfoFragment> {
    public PresenterBinding() {
      // The tag "presenter" and the class InfoPresenter describe the field that bind fills; LOCAL
      // keeps the presenter with this fragment instance.
      super("presenter", PresenterType.LOCAL, null, InfoPresenter.class);
    }

    /**
     * The cast is unchecked, so anything other than an InfoPresenter throws ClassCastException
     * here.
     */
    @Override
    public void bind(InfoFragment target, MvpPresenter presenter) {
      target.presenter = (InfoPresenter) presenter;
    }

    /**
     * Creation is left to the fragment's own createPresenter.
     */
    @Override
    public MvpPresenter<?> providePresenter(InfoFragment target) {
      return target.createPresenter();
    }
  }
}
