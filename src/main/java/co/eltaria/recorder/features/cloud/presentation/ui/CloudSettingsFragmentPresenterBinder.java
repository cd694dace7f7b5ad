package co.eltaria.recorder.features.cloud.presentation.ui;

import co.eltaria.recorder.features.cloud.presentation.presenter.CloudSettingsPresenter;

import com.a.a.a.a_2;
import com.a.a.a.b_2;
import com.a.a.f_2;
import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the fragment's only presenter binding, which is stored under the field name "presenter"
 * with scope b_2.LOCAL.
 */
public class CloudSettingsFragmentPresenterBinder extends i<CloudSettingsFragment> {

  @Override public List<a_2<CloudSettingsFragment>> a() {
      List<a_2<CloudSettingsFragment>> bindings = new ArrayList<>();
      bindings.add(new CloudSettingsPresenterBinding());
      return bindings;
  }

  public class CloudSettingsPresenterBinding extends a_2<CloudSettingsFragment> {

    public CloudSettingsPresenterBinding() {
      super("presenter", b_2.LOCAL, null, CloudSettingsPresenter.class);
    }

    @Override public void a(CloudSettingsFragment target, f_2 presenter) {
      // The cast relies on the instance being a CloudSettingsPresenter, the class passed to the
      // constructor above.
      target.presenter = (CloudSettingsPresenter)presenter;
    }

    @Override public f_2<?> a(CloudSettingsFragment target) {
      // A new instance comes from the fragment's createPresenter, which uses DataComponentHolder's
      // component.
      return target.createPresenter();
    }
  }
}
