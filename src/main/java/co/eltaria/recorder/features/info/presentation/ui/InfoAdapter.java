/*
 * RecyclerView adapter for the info list, which mixes call rows and day header rows. Each item's
 * own view type decides the layout and holder. Type 0 gives a call row with time, duration, a type
 * icon, and play and share buttons whose clicks go to the Listener. Type 1 gives a header row
 * showing the label. setItems replaces the list with a copy and redraws everything.
 */
package co.eltaria.recorder.features.info.presentation.ui;

import android.graphics.drawable.Drawable;
import android.provider.CallLog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import co.eltaria.recorder.R;
import co.eltaria.recorder.features.info.model.HeaderItem;
import co.eltaria.recorder.features.info.model.InfoItem;
import co.eltaria.recorder.models.CallDetails;

import java.util.ArrayList;
import java.util.List;

public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.ItemViewHolder> {
    private List<InfoItem> items;
    private final InfoAdapter.Listener listener;

    public InfoAdapter(Listener listener, List<InfoItem> items) {
        this.listener = listener;
        // The constructor keeps the given list itself, unlike setItems, which copies.
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemViewHolder viewHolder;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_info, parent, false);
            viewHolder = new InfoAdapter.CallViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_info, parent, false);
            viewHolder = new InfoAdapter.HeaderViewHolder(view);
        } else {
            viewHolder = null;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        // Types other than 0 and 1 are not bound.
        if (itemType == 0) {
            bindCallItem((CallViewHolder) holder, position);
        } else if (itemType == 1) {
            bindHeaderItem((HeaderViewHolder) holder, position);
        }
    }

    private void bindCallItem(final CallViewHolder holder, int position) {
        // The cast relies on every view type 0 item being a CallDetails.
        final CallDetails item = (CallDetails) items.get(position);
        holder.time.setText(item.getTime());
        holder.duration.setText(item.getDuration());
        setTypeIcon(holder, item.getType());
        // Listeners are replaced on each bind, so a recycled holder reports the item it now shows,
        // not the one it held before.
        holder.btnPlay.setOnClickListener(v -> listener.onPlay(item));
        holder.btnShare.setOnClickListener(v -> listener.onShare(item));

    }

    public void bindHeaderItem(HeaderViewHolder holder, int position) {
        HeaderItem item = (HeaderItem) items.get(position);
        holder.date.setText(item.getLabel());
    }

    private void setTypeIcon(CallViewHolder holder, int type) {
        // Only incoming and outgoing types set the icon; for any other type the ImageView keeps
        // whatever drawable it already holds.
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                holder.type.setImageDrawable(holder.incoming);
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                holder.type.setImageDrawable(holder.outgoing);
                break;
        }
    }

    public void setItems(List<InfoItem> items) {
        // Copying means later changes to the caller's list, such as CallInfo.items, do not reach
        // the adapter until setItems is called again. notifyDataSetChanged then rebinds every row.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for a HeaderItem; a call item must return 0 to be drawn as a call row.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Implemented by InfoFragment, which forwards both actions to its presenter.
     */
    public interface Listener {
        void onPlay(CallDetails item);

        void onShare(CallDetails item);
    }

    /**
     * Common holder type, so onCreateViewHolder can return either row holder.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class CallViewHolder extends ItemViewHolder {
        @BindView(R.id.frame) ViewGroup frame;
        @BindView(R.id.call_type) ImageView type;

        @BindView(R.id.time) TextView time;
        @BindView(R.id.duration) TextView duration;

        @BindView(R.id.btn_play) View btnPlay;
        @BindView(R.id.btn_share) View btnShare;

        @BindDrawable(R.drawable.ic_call_incoming) Drawable incoming;
        @BindDrawable(R.drawable.ic_call_outgoing) Drawable outgoing;

        public CallViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class HeaderViewHolder extends ItemViewHolder {
        @BindView(R.id.header) TextView date;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
