/*
 * Main-screen subcomponent: it returns the list presenters keyed 0, 1 and 2 and the main
 * presenter, and injects MainFragment's fields.
 */
package co.eltaria.recorder.di.component;

import co.eltaria.recorder.main.presentation.presenter.MainPresenter;
import co.eltaria.recorder.main.presentation.presenter.RecordListPresenter;
import co.eltaria.recorder.main.presentation.ui.MainFragment;

import dagger.Subcomponent;

import java.util.Map;

@Subcomponent
public interface MainSubcomponent {
    Map<Integer, RecordListPresenter> getPresenters();

    void inject(MainFragment fragment);

    MainPresenter getPresenter();
}
