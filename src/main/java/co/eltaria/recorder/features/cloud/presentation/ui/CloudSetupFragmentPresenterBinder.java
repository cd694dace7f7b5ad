/*
 * Connects CloudSetupFragment to a CloudStatusPresenter for the MVP library. The library reads the
 * binding list and takes a presenter from its store or, when none exists yet, from
 * providePresenter. It then calls bind to put that presenter in the fragment's presenter field, so
 * the field is set only once binding has run.
 */
package co.eltaria.recorder.features.cloud.presentation.ui;

import co.eltaria.recorder.features.cloud.presentation.presenter.CloudStatusPresenter;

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
public class CloudSetupFragmentPresenterBinder extends PresenterBinder<CloudSetupFragment> {

  @Override public List<PresenterField<CloudSetupFragment>> getPresenterFields() {
      List<PresenterField<CloudSetupFragment>> bindings = new ArrayList<>();
      bindings.add(new CloudSetupPresenterBinding());
      return bindings;
  }

  /**
   * An inner class, so each binding is created through a binder instance, as getPresenterFields
   * does.
   */
  public class CloudSetupPresenterBinding extends PresenterField<CloudSetupFragment> {

    public CloudSetupPresenterBinding() {
      super("presenter", PresenterType.LOCAL, null, CloudStatusPresenter.class);
    }

    @Override public void bind(CloudSetupFragment target, MvpPresenter presenter) {
      // The cast relies on the instance being a CloudStatusPresenter, the class passed to the
      // constructor above.
      target.presenter = (CloudStatusPresenter)presenter;
    }

    @Override public MvpPresenter<?> providePresenter(CloudSetupFragment target) {
      // A new instance comes from the fragment's createPresenter, which uses DataComponentHolder's
      // component.
      return target.createPresenter();
    }
  }
}
