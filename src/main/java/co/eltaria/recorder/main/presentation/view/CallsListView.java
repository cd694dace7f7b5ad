/*
 * Contract through which a presenter pushes the shown calls and the current selection to a call
 * list screen.
 */
package co.eltaria.recorder.main.presentation.view;

import com.arellomobile.mvp.MvpView;

import co.eltaria.recorder.models.CallDetails;

import java.util.List;

public interface CallsListView extends MvpView {
    void showList(List<CallDetails> calls);

    void updateSelectedList(List<CallDetails> calls);
}
