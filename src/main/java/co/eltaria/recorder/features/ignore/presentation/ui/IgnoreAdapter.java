/*
 * Feeds a RecyclerView with ignored contacts: each row shows a photo, an optional name and a
 * number, and its delete button reports that entry to the OnDeleteListener given at construction.
 * The owner pushes fresh lists through updateContacts, which keeps its own copy and chooses
 * between a single insert or remove animation and a full refresh. The RecyclerView then reads rows
 * back through getItemCount and onBindViewHolder.
 */
package co.eltaria.recorder.features.ignore.presentation.ui;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import co.eltaria.recorder.R;
import co.eltaria.recorder.features.ignore.model.ContactEntry;
import co.eltaria.recorder.utils.BitmapLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class IgnoreAdapter extends RecyclerView.Adapter<IgnoreAdapter.IgnoreViewHolder> {
    private final OnDeleteListener listener;
    /**
     * Always an ArrayList built by the adapter, since updateContacts copies every incoming list,
     * so removing from it leaves the caller's list untouched.
     */
    private List<ContactEntry> contacts = new ArrayList<>();

    static class IgnoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_delete)
        View btnDelete;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.photo)
        CircleImageView photo;
        @BindDrawable(R.drawable.photo_placeholder)
        Drawable placeholder;

        public IgnoreViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching binding class, which throws if a
            // view id is missing from the item layout.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDeleteListener {
        void onDelete(ContactEntry contactEntry);
    }

    public IgnoreAdapter(OnDeleteListener listener) {
        this.listener = listener;
    }

    public IgnoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ignore_contact, parent, false);
        return new IgnoreViewHolder(itemView);
    }

    public void onBindViewHolder(IgnoreViewHolder holder, int position) {
        ContactEntry contactEntry = this.contacts.get(position);
        BitmapLoader.loadInto(contactEntry.getPhotoUri(), contactEntry.getPhotoBitmap(), holder.placeholder, holder.photo);
        // The name view shows the contact name and is hidden when there is none. The number view shows
        // getName().
        if (contactEntry.getContactName() != null) {
            holder.name.setText(contactEntry.getContactName());
            holder.name.setVisibility(View.VISIBLE);
        } else {
            holder.name.setVisibility(View.GONE);
        }
        holder.number.setText(contactEntry.getName());
        // A new listener is set on every bind, so a recycled row reports the entry it shows now
        // rather than the one it showed before.
        holder.btnDelete.setOnClickListener(view -> this.listener.onDelete(contactEntry));
    }

    // A single added or removed entry is animated, any other change reloads the whole list
    public void updateContacts(List<ContactEntry> contacts) {
        int oldSize = this.contacts.size();
        boolean singleElementChanged = true;
        // Only a size change of exactly one can be a single insert or remove; equal sizes or a
        // change of two or more go to the full reload at the end.
        if (Math.abs(oldSize - contacts.size()) != 1) {
            singleElementChanged = false;
        }
        if (singleElementChanged) {
            if (contacts.size() < oldSize) {
                for (ContactEntry oldContact : this.contacts) {
                    if (!contacts.contains(oldContact)) {
                        // The index is taken before removal, so it is the row's position in the
                        // old list. Example: with old [A,B,C] and new [A,C], B is missing at index
                        // 1, the trimmed list equals the new one, and row 1 is removed. With new
                        // [A,D], the trimmed [A,C] differs, so the whole list reloads.
                        int index = indexOfContact(oldContact);
                        this.contacts.remove(oldContact);
                        if (!this.contacts.equals(contacts)) {
                            // Another entry changed too, so the whole list is reloaded.
                            this.contacts = new ArrayList(contacts);
                            notifyDataSetChanged();
                            return;
                        }
                        notifyItemRemoved(index);
                        return;
                    }
                }
                return;
            }
            for (ContactEntry newContact : contacts) {
                if (!this.contacts.contains(newContact)) {
                    // The new list is copied first so that indexOfContact finds the added entry's
                    // position in it: old [A,B] and new [A,X,B] give notifyItemInserted(1).
                    this.contacts = new ArrayList(contacts);
                    notifyItemInserted(indexOfContact(newContact));
                    return;
                }
            }
            return;
        }
        this.contacts = new ArrayList(contacts);
        notifyDataSetChanged();
    }

    private int indexOfContact(ContactEntry contactEntry) {
        return this.contacts.indexOf(contactEntry);
    }

    public int getItemCount() {
        return this.contacts.size();
    }
}
