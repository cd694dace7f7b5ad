package co.eltaria.recorder.main.presentation.ui;

import co.eltaria.recorder.main.presentation.presenter.RecordListPresenter;

import com.a.a.a.a_2;
import com.a.a.a.b_2;
import com.a.a.f_2;
import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for CallsFragment.
 */
public class CallsFragmentPresenterBinder extends i<CallsFragment> 
{
  @Override
  public List<a_2<CallsFragment>> a() {
    List<a_2<CallsFragment>> list = new ArrayList<>();
    list.add(new CallsPresenterBinding());
    return list;
  }

  public class CallsPresenterBinding extends a_2<CallsFragment> 
  {
    public CallsPresenterBinding() {
      super("presenter", b_2.LOCAL, null, RecordListPresenter.class);
    }

    @Override
    public void a(CallsFragment target, f_2 p) {
      target.presenter = (RecordListPresenter)p;
    }

    @Override
    public f_2<?> a(CallsFragment target) {
      return target.createPresenter();
    }
  }
}
