package co.eltaria.recorder.features.editor.presentation.ui;

import com.a.a.a.b_2;
import com.a.a.f_2;
import com.a.a.i;

import co.eltaria.recorder.features.editor.presentation.presenter.EditorPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers exactly one binding, so the fragment gets a single presenter, stored in its
 * "presenter" field.
 */
public class EditorFragmentPresenterBinder extends i<EditorFragment> {
    @Override
    public List<com.a.a.a.a_2<EditorFragment>> a() {
        List<com.a.a.a.a_2<EditorFragment>> presenterBinders = new ArrayList<>();
        presenterBinders.add(new EditorPresenterBinding());
        return presenterBinders;
    }

    public class EditorPresenterBinding extends com.a.a.a.a_2<EditorFragment> {
        public EditorPresenterBinding() {
            // The "presenter" tag and EditorPresenter.class must match the field set in the
            // binding and the type cast below.
            super("presenter", b_2.LOCAL, null, EditorPresenter.class);
        }

        @Override
        public void a(EditorFragment view, f_2 presenter) {
            // The cast fails unless the object passed in is an EditorPresenter.
            view.presenter = (EditorPresenter) presenter;
        }

        @Override
        public f_2<?> a(EditorFragment view) {
            // Creating the presenter is left to the fragment, so its own setup applies.
            return view.createPresenter();
        }
    }
}
