/*
 * Ties a presenter delegate to the fragment lifecycle. It is created with the saved state,
 * attached in onStart and onResume, and detached on save, stop and view teardown. It is destroyed
 * only when the fragment is really leaving. The class also owns the progress dialog behind
 * ProgressView.
 */
package co.eltaria.recorder.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.arellomobile.mvp.MvpDelegate;

/**
 * A support Fragment that drives a Moxy MvpDelegate through its lifecycle, so the presenter field
 * is bound before the view attaches and the presenter is destroyed only when the fragment leaves
 * for good. Also holds the progress dialog that toggleLoading shows.
 */
public abstract class BaseProgressFragment extends Fragment {
    private final MvpDelegate<BaseProgressFragment> delegate = new MvpDelegate<BaseProgressFragment>(this);
    /**
     * Set when state is saved; onDestroy reads it to keep the presenter for a fragment that will
     * be recreated.
     */
    private boolean stateSaved;

    protected ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        stateSaved = false;
        delegate.onAttach();
    }

    @Override
    public void onResume() {
        super.onResume();
        stateSaved = false;
        delegate.onAttach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
        delegate.onSaveInstanceState(outState);
        // Detaching right after saving stops the presenter from sending commands to a view whose
        // state is already saved.
        delegate.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        delegate.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any open progress dialog so it does not outlive the view's window.
        toggleLoading(false, 0);
        delegate.onDetach();
        delegate.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A finishing activity never returns, so the presenter is destroyed whatever the saved
        // state.
        if (getActivity() != null && getActivity().isFinishing()) {
            delegate.onDestroy();
            return;
        }
        // Saved state means the fragment will be recreated, so the presenter is kept and the flag
        // is reset for the next cycle.
        if (stateSaved) {
            stateSaved = false;
            return;
        }
        boolean removing = isRemoving();
        // The fragment counts as removed if it or any ancestor is being removed. Example: a child
        // of a parent being popped has isRemoving false, but its parent reports true, so the
        // child's presenter is still destroyed.
        for (Fragment parent = getParentFragment(); !removing && parent != null; parent = parent.getParentFragment()) {
            removing = parent.isRemoving();
        }
        if (removing) {
            delegate.onDestroy();
        }
    }

    /**
     * ProgressView: shows a non-cancelable message with the string textId, or dismisses it.
     */
    public void toggleLoading(boolean visible, int textId) {
        if (visible) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            // textId must name an existing string resource, or getString throws.
            progressDialog.setMessage(getString(textId));
            progressDialog.show();
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
