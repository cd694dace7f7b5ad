package co.eltaria.recorder.main.presentation.view;

import com.a.a.h;

import co.eltaria.recorder.models.CallDetails;

import java.util.List;

/**
 * Both methods take whole lists, and the adapter works out what changed.
 */
public interface CallsListView extends h {
    void showList(List<CallDetails> calls);

    void updateSelectedList(List<CallDetails> calls);
}
