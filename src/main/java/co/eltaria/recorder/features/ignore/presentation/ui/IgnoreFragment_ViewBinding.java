/*
 * Connects IgnoreFragment to its inflated layout. The constructor stores the list and the three
 * empty-state views in the fragment and attaches click listeners that call onAddClicked and
 * onBackPressed, and unbind clears those fields and detaches the listeners. IgnoreFragment gets it
 * through ButterKnife.bind in onCreateView and unbinds it in onDestroyView.
 */
package co.eltaria.recorder.features.ignore.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eltaria.recorder.R;

public class IgnoreFragment_ViewBinding implements Unbinder {
    private IgnoreFragment target;
    /**
     * The buttons are kept so unbind can remove their listeners, which hold on to the fragment.
     */
    private View addButton;
    private View backButton;

    @UiThread
    public IgnoreFragment_ViewBinding(final IgnoreFragment target, View source) {
        this.target = target;
        target.ignoreList = Utils.findRequiredViewAsType(source, R.id.list, "field 'ignoreList'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddClicked'");
        this.addButton = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a double tap
        // does not open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
        this.backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
        // The views are listed as image, text, description, the same order as the ids in the
        // fragment's @BindViews.
        target.emptyView = Utils.listOf(Utils.findRequiredView(source, R.id.empty_image, "field 'emptyView'"), Utils.findRequiredView(source, R.id.empty_text, "field 'emptyView'"), Utils.findRequiredView(source, R.id.empty_description, "field 'emptyView'"));
    }

    @Override
    @CallSuper
    public void unbind() {
        IgnoreFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ignoreList = null;
        target.emptyView = null;
        this.addButton.setOnClickListener(null);
        this.addButton = null;
        this.backButton.setOnClickListener(null);
        this.backButton = null;
    }
}
