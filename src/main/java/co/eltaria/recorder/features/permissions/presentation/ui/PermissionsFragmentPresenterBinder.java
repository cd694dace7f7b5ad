/*
 * Links PermissionsFragment to a PermissionsPresenter for the MVP library. getPresenterFields
 * returns the single binding, providePresenter asks the fragment to build a new presenter, and
 * bind stores that presenter in the fragment's presenter field.
 */
package co.eltaria.recorder.features.permissions.presentation.ui;

import co.eltaria.recorder.features.permissions.presentation.presenter.PermissionsPresenter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Same shape as InfoFragmentPresenterBinder: one binding for the presenter field.
 */
public class PermissionsFragmentPresenterBinder extends PresenterBinder<PermissionsFragment> {
  @Override
  public List<PresenterField<PermissionsFragment>> getPresenterFields() {
    List<PresenterField<PermissionsFragment>> bindings = new ArrayList<>();
    bindings.add(new PermissionsFragmentPresenterBinder.PresenterBinding());
    return bindings;
  }

  public class PresenterBinding extends PresenterField<PermissionsFragment> {
    public PresenterBinding() {
      // LOCAL ties the presenter to this fragment instance; the tag and the class describe the
      // field that bind fills and the type it casts to.
      super("presenter", PresenterType.LOCAL, null, PermissionsPresenter.class);
    }

    @Override
    public void bind(PermissionsFragment target, MvpPresenter presenter) {
      // The cast is unchecked, so the presenter must be a PermissionsPresenter.
      target.presenter = (PermissionsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(PermissionsFragment target) {
      // The presenter is taken from the fragment's createPresenter, which reads the permissions
      // component.
      return target.createPresenter();
    }
  }
}
