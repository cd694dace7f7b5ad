package co.eltaria.recorder.features.cloud.presentation.ui;

import co.eltaria.recorder.features.cloud.presentation.presenter.CloudStatusPresenter;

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
public class CloudSetupFragmentPresenterBinder extends i<CloudSetupFragment> {

  @Override public List<a_2<CloudSetupFragment>> a() {
      List<a_2<CloudSetupFragment>> bindings = new ArrayList<>();
      bindings.add(new CloudSetupPresenterBinding());
      return bindings;
  }

  public class CloudSetupPresenterBinding extends a_2<CloudSetupFragment> {

    public CloudSetupPresenterBinding() {
      super("presenter", b_2.LOCAL, null, CloudStatusPresenter.class);
    }

    @Override public void a(CloudSetupFragment target, f_2 presenter) {
      // The cast relies on the instance being a CloudStatusPresenter, the class passed to the
      // constructor above.
      target.presenter = (CloudStatusPresenter)presenter;
    }

    @Override public f_2<?> a(CloudSetupFragment target) {
      // A new instance comes from the fragment's createPresenter, which uses DataComponentHolder's
      // component.
      return target.createPresenter();
    }
  }
}
