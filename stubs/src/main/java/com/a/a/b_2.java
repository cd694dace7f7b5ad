// Replacement: moxy-app-compat MvpAppCompatDialogFragment (not served), an AppCompatDialogFragment driving a real Moxy MvpDelegate.
package com.a.a;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDialogFragment;

import com.arellomobile.mvp.MvpDelegate;

public class b_2 extends AppCompatDialogFragment {
    private final MvpDelegate<b_2> delegate = new MvpDelegate<b_2>(this);
    private boolean stateSaved;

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
        delegate.onDetach();
        delegate.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null && getActivity().isFinishing()) {
            delegate.onDestroy();
            return;
        }
        if (stateSaved) {
            stateSaved = false;
            return;
        }
        boolean removing = isRemoving();
        for (Fragment p = getParentFragment(); !removing && p != null; p = p.getParentFragment()) {
            removing = p.isRemoving();
        }
        if (removing) {
            delegate.onDestroy();
        }
    }
}
