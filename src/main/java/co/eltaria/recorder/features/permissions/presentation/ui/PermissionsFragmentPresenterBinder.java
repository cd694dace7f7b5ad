package co.eltaria.recorder.features.permissions.presentation.ui;

import co.eltaria.recorder.features.permissions.presentation.presenter.PermissionsPresenter;

import com.a.a.a.a_2;
import com.a.a.a.b_2;
import com.a.a.f_2;
import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Same shape as InfoFragmentPresenterBinder: one binding for the presenter field.
 */
public class PermissionsFragmentPresenterBinder extends i<PermissionsFragment> {
  @Override
  public List<a_2<PermissionsFragment>> a() {
    List<a_2<PermissionsFragment>> bindings = new ArrayList<>();
    bindings.add(new PermissionsFragmentPresenterBinder.PresenterBinding());
    return bindings;
  }

  public class PresenterBinding extends a_2<PermissionsFragment> {
    public PresenterBinding() {
      super("presenter", b_2.LOCAL, null, PermissionsPresenter.class);
    }

    @Override
    public void a(PermissionsFragment target, f_2 object) {
      // The cast is unchecked, so the object must be a PermissionsPresenter.
      target.presenter = (PermissionsPresenter) object;
    }

    @Override
    public f_2<?> a(PermissionsFragment target) {
      // The presenter is taken from the fragment's createPresenter, which reads the permissions
      // component.
      return target.createPresenter();
    }
  }
}
