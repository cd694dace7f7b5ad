/*
 * Links CallsFragment to a RecordListPresenter. getPresenterFields returns the single binding,
 * providePresenter has the fragment create the presenter, and bind stores it in the fragment's
 * presenter field.
 */
package co.eltaria.recorder.main.presentation.ui;

import co.eltaria.recorder.main.presentation.presenter.RecordListPresenter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for CallsFragment.
 */
public class CallsFragmentPresenterBinder extends PresenterBinder<CallsFragment> 
{
  @Override
  public List<PresenterField<CallsFragment>> getPresenterFields() {
    List<PresenterField<CallsFragment>> list = new ArrayList<>();
    list.add(new CallsPresenterBinding());
    return list;
  }

  public class CallsPresenterBinding extends PresenterField<CallsFragment> 
  {
    public CallsPresenterBinding() {
      // The class registered is RecordListPresenter, and it must agree with the type cast in bind.
      super("presenter", PresenterType.LOCAL, null, RecordListPresenter.class);
    }

    @Override
    public void bind(CallsFragment target, MvpPresenter presenter) {
      // The cast is unchecked, so any other presenter type throws ClassCastException here.
      target.presenter = (RecordListPresenter)presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(CallsFragment target) {
      return target.createPresenter();
    }
  }
}
