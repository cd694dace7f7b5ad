package co.eltaria.recorder.features.info.presentation.ui;

import co.eltaria.recorder.features.info.presentation.presenter.InfoPresenter;

import com.a.a.a.a_2;
import com.a.a.a.b_2;
import com.a.a.f_2;
import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers a single binding, the presenter field of InfoFragment.
 */
public class InfoFragmentPresenterBinder extends i<InfoFragment> {
  @Override
  public List<a_2<InfoFragment>> a() {
    List<a_2<InfoFragment>> bindings = new ArrayList<>();
    bindings.add(new InfoFragmentPresenterBinder.PresenterBinding());
    return bindings;
  }

  public class PresenterBinding extends a_2<InfoFragment> {
    public PresenterBinding() {
      super("presenter", b_2.LOCAL, null, InfoPresenter.class);
    }

    /**
     * The cast is unchecked, so anything other than an InfoPresenter throws ClassCastException
     * here.
     */
    @Override
    public void a(InfoFragment target, f_2 object) {
      target.presenter = (InfoPresenter) object;
    }

    /**
     * Creation is left to the fragment's own createPresenter.
     */
    @Override
    public f_2<?> a(InfoFragment target) {
      return target.createPresenter();
    }
  }
}
