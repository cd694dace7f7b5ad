/*
 * Connects CloudSettingsFragment to its CloudSettingsPresenter for the MVP library. The library
 * reads the binding list and takes a presenter from its store or, when none exists yet, from
 * providePresenter. It then calls bind to write that presenter into the fragment's presenter
 * field, so the field is set only once binding has run.
 */
package co.eltaria.recorder.features.cloud.presentation.ui;

import co.eltaria.recorder.features.cloud.presentation.presenter.CloudSettingsPresenter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the fragment's only presenter binding, which is stored under the field name "presenter"
 * with scope PresenterType.LOCAL.
 */
public class CloudSettingsFragmentPresenterBinder extends PresenterBinder<CloudSettingsFragment> {

  /**
   * Builds a new one-element list on every call; giving the fragment a second presenter means
   * adding a second binding here.
   */
  @Override public List<PresenterField<CloudSettingsFragment>> getPresenterFields() {
      List<PresenterField<CloudSettingsFragment>> bindings = new ArrayList<>();
      bindings.add(new CloudSettingsPresenterBinding());
      return bindings;
  }

  public class CloudSettingsPresenterBinding extends PresenterField<CloudSettingsFragment> {

    public CloudSettingsPresenterBinding() {
      super("presenter", PresenterType.LOCAL, null, CloudSettingsPresenter.class);
    }

    @Override public void bind(CloudSettingsFragment target, MvpPresenter presenter) {
      // The cast relies on the instance being a CloudSettingsPresenter, the class passed to the
      // constructor above.
      target.presenter = (CloudSettingsPresenter)presenter;
    }

    @Override public MvpPresenter<?> providePresenter(CloudSettingsFragment target) {
      // A new instance comes from the fragment's createPresenter, which uses DataComponentHolder's
      // component.
      return target.createPresenter();
    }
  }
}
