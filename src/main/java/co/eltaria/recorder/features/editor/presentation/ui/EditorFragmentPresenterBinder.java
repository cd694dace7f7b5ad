/*
 * Connects EditorFragment to its EditorPresenter for the MVP library. getPresenterFields lists the
 * one binding. The library calls providePresenter when it needs a new presenter, then passes that
 * presenter to bind, which stores it in the fragment. Because the binding is an inner class, each
 * binding instance keeps a reference to the binder that created it.
 */
package co.eltaria.recorder.features.editor.presentation.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import co.eltaria.recorder.features.editor.presentation.presenter.EditorPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers exactly one binding, so the fragment gets a single presenter, stored in its
 * "presenter" field.
 */
public class EditorFragmentPresenterBinder extends PresenterBinder<EditorFragment> {
    @Override
    public List<PresenterField<EditorFragment>> getPresenterFields() {
        List<PresenterField<EditorFragment>> presenterBinders = new ArrayList<>();
        presenterBinders.add(new EditorPresenterBinding());
        return presenterBinders;
    }

    /**
     * PresenterType.LOCAL ties the presenter to this fragment instance instead of sharing it
     * across views under a global id.
     */
    public class EditorPresenterBinding extends PresenterField<EditorFragment> {
        public EditorPresenterBinding() {
            // The "presenter" tag and EditorPresenter.class must match the field set in the
            // binding and the type cast below.
            super("presenter", PresenterType.LOCAL, null, EditorPresenter.class);
        }

        @Override
        public void bind(EditorFragment view, MvpPresenter presenter) {
            // The cast fails unless the object passed in is an EditorPresenter.
            view.presenter = (EditorPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EditorFragment view) {
            // Creating the presenter is left to the fragment, so its own setup applies.
            return view.createPresenter();
        }
    }
}
