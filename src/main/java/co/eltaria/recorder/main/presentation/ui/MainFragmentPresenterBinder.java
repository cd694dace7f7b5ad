package co.eltaria.recorder.main.presentation.ui;

import co.eltaria.recorder.main.presentation.presenter.MainPresenter;

import com.a.a.a.a_2;
import com.a.a.a.b_2;
import com.a.a.f_2;
import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for MainFragment.
 */
public class MainFragmentPresenterBinder extends i<MainFragment> 
{
  @Override
  public List<a_2<MainFragment>> a() {
    List<a_2<MainFragment>> list = new ArrayList<>();
    list.add(new MainPresenterBinding());
    return list;
  }

  public class MainPresenterBinding extends a_2<MainFragment> {
    public MainPresenterBinding() {
      super("presenter", b_2.LOCAL, null, MainPresenter.class);
    }

    @Override
    public void a(MainFragment target, f_2 p) {
      target.presenter = (MainPresenter) p;
    }

    @Override
    public f_2<?> a(MainFragment target) {
      return target.providePresenter();
    }
  }
}
