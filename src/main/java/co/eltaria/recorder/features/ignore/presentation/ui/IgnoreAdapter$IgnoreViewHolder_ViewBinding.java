/*
 * Connects an IgnoreViewHolder to its item layout. The constructor finds the photo, name, number
 * and delete views by id and stores them in the holder's fields, along with the placeholder
 * drawable, and unbind later clears the view fields.
 */
package co.eltaria.recorder.features.ignore.presentation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eltaria.recorder.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class IgnoreAdapter$IgnoreViewHolder_ViewBinding implements Unbinder {
    private IgnoreAdapter.IgnoreViewHolder target;

    @UiThread
    public IgnoreAdapter$IgnoreViewHolder_ViewBinding(IgnoreAdapter.IgnoreViewHolder target, View source) {
        this.target = target;
        // Each required lookup throws if the layout lacks that id, so the item layout must contain
        // all four views.
        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.btnDelete = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
        target.placeholder = ContextCompat.getDrawable(source.getContext(), R.drawable.photo_placeholder);
    }

    @Override
    @CallSuper
    public void unbind() {
        IgnoreAdapter.IgnoreViewHolder target = this.target;
        // A second unbind is an error: the first call clears the target before the fields, so any
        // later call stops at this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.photo = null;
        target.name = null;
        target.number = null;
        target.btnDelete = null;
    }
}
