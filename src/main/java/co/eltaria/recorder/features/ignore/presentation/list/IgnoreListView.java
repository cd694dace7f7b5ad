/*
 * View contract through which a presenter hands the current list of ignored contacts to the screen
 * for display.
 */
package co.eltaria.recorder.features.ignore.presentation.list;

import co.eltaria.recorder.features.ignore.model.ContactEntry;

import com.arellomobile.mvp.MvpView;

import java.util.List;

public interface IgnoreListView extends MvpView {
    void showIgnoreList(List<ContactEntry> contactList);
}
