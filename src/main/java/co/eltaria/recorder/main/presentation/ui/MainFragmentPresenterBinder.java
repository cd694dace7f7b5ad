/*
 * Tells Moxy how to create and attach MainFragment's single presenter. The presenter is declared
 * as the LOCAL field "presenter" with no tag. New instances come from the fragment's
 * providePresenter, and the created or reused instance is written into that package-private field.
 */
package co.eltaria.recorder.main.presentation.ui;

import co.eltaria.recorder.main.presentation.presenter.MainPresenter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for MainFragment.
 */
public class MainFragmentPresenterBinder extends PresenterBinder<MainFragment> 
{
  @Override
  public List<PresenterField<MainFragment>> getPresenterFields() {
    List<PresenterField<MainFragment>> list = new ArrayList<>();
    list.add(new MainPresenterBinding());
    return list;
  }

  public class MainPresenterBinding extends PresenterField<MainFragment> {
    public MainPresenterBinding() {
      super("presenter", PresenterType.LOCAL, null, MainPresenter.class);
    }

    @Override
    public void bind(MainFragment target, MvpPresenter presenter) {
      // The cast holds because providePresenter returns a MainPresenter and the field is declared
      // for MainPresenter.class.
      target.presenter = (MainPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(MainFragment target) {
      return target.providePresenter();
    }
  }
}
