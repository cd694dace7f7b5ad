/*
 * Feeds CallDetails rows into a RecyclerView, groups them under sticky day headers and supplies
 * fast-scroll labels. The adapter keeps two lists: calls, the rows shown, and selectedCalls, which
 * only decides each row's background. New data arrives through updateCalls and
 * updateSelectedCalls, which choose between a per-item notification and a full refresh. Each bound
 * row sends taps and long presses back through CallActionListener. Header ids and labels are read
 * by position from the same calls list, so rows with an equal getDaysAgo share one header.
 */
package co.eltaria.recorder.main.presentation.ui;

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
import co.eltaria.recorder.models.CallDetails;
import co.eltaria.recorder.utils.BitmapLoader;

import com.l4digital.fastscroll.FastScroller;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CallsAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, FastScroller.SectionIndexer {
    /**
     * Not final because updateCalls swaps in a fresh copy in most cases. The single-removal path
     * edits the current list in place, and that is the caller's own list when it came straight
     * from the constructor.
     */
    private List<CallDetails> calls;
    private final CallActionListener listener;

    /**
     * Membership is tested with List.contains, so selection matching relies on CallDetails.equals
     * rather than on ids.
     */
    private List<CallDetails> selectedCalls;

    public CallsAdapter(CallActionListener listener, List<CallDetails> calls) {
        this.listener = listener;
        this.calls = calls;
        this.selectedCalls = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row type exists; viewType is passed along but never used to choose a layout.
        return createCallViewHolder(parent, viewType);
    }

    public CallViewHolder createCallViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_main, parent, false);
        return new CallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CallViewHolder instances.
        bindCallViewHolder((CallViewHolder) holder, position);
    }

    public void bindCallViewHolder(CallViewHolder holder, int position) {
        CallDetails call = calls.get(position);
        holder.name.setText(call.getName());
        holder.time.setText(call.getTime());
        holder.duration.setText(call.getDuration());
        setCallType(holder, call.getType());
        BitmapLoader.loadInto(call.getPhotoUri(), call.getPhoto(), holder.photoholder, holder.photo);
        // Listeners are reattached on every bind so a recycled holder reports the call now at this
        // position, not the one it showed before.
        holder.btnPlay.setOnClickListener(v -> listener.onPlayClicked(call));
        holder.btnShare.setOnClickListener(v -> listener.onShareClicked(call));
        // A long press on either the frame or the photo selects, and the boolean from
        // onSelectClicked becomes the long-click result.
        holder.frame.setOnLongClickListener(v -> listener.onSelectClicked(call));
        holder.photo.setOnLongClickListener(v -> listener.onSelectClicked(call));
        holder.frame.setOnClickListener(v -> listener.onInfoClicked(call));
        holder.photo.setOnClickListener(v -> listener.onInfoClicked(call));
        // Runs on every bind so a recycled row that showed a selected call gets its background
        // reset.
        updateSelection(holder, call);
    }

    private void updateSelection(CallViewHolder holder, CallDetails call) {
        if (selectedCalls.contains(call)) {
            holder.frame.setBackground(holder.selectedBackground);
        } else {
            holder.frame.setBackground(holder.defaultBackground);
        }
    }

    private void setCallType(CallViewHolder holder, int type) {
        // Types other than incoming and outgoing leave the icon untouched, so a recycled holder
        // keeps the icon it last showed.
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                holder.type.setImageDrawable(holder.incoming);
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                holder.type.setImageDrawable(holder.outgoing);
                break;
        }
    }

    // A single added or removed call is animated; any other change reloads the whole list.
    public void updateCalls(List<CallDetails> calls) {
        int currentSize = this.calls.size();
        int upcomingSize = calls.size();
        // Only a size difference of exactly one takes the animated path. For example, going from
        // 10 to 9 rows removes one item, while 10 to 8, or an equal size with different contents,
        // falls through to notifyDataSetChanged.
        boolean itemInsertedOrRemoved = Math.abs(currentSize - upcomingSize) == 1;
        if (itemInsertedOrRemoved) {
            if (upcomingSize < currentSize) {
                for (CallDetails call : this.calls) {
                    if (calls.contains(call)) {
                        continue;
                    }
                    // The position is looked up while the call is still in the list. The loop
                    // breaks right after remove, so iteration never continues over the modified
                    // list.
                    int position = indexOfCallId(call.getId());
                    this.calls.remove(call);
                    notifyItemRemoved(position);
                    break;
                }
            } else {
                for (CallDetails call : calls) {
                    if (this.calls.contains(call)) {
                        continue;
                    }
                    // The new list is copied first so indexOfCallId can find the inserted call's
                    // position in it.
                    this.calls = new ArrayList<>(calls);
                    notifyItemInserted(indexOfCallId(call.getId()));
                }
            }
        } else {
            this.calls = new ArrayList<>(calls);
            notifyDataSetChanged();
        }
    }

    // Only a single selection change is refreshed per item; otherwise the whole list is redrawn.
    public void updateSelectedCalls(List<CallDetails> calls) {
        List<CallDetails> deselected = new ArrayList<>();
        List<CallDetails> selected = new ArrayList<>();
        for (CallDetails d : this.calls) {
            // Only calls currently shown are compared, so a selection change for a call absent
            // from this.calls is not counted.
            if (selectedCalls.contains(d) && !calls.contains(d)) {
                deselected.add(d);
                continue;
            }
            if (!selectedCalls.contains(d) && calls.contains(d)) {
                selected.add(d);
            }
        }
        // Example: selecting one more call gives one entry in selected and none in deselected, so
        // only that row is refreshed. Swapping one selection for another gives two entries and a
        // full refresh.
        boolean singleUpdate = deselected.size() + selected.size() == 1;
        // Stored before notifying so that updateSelection, run while rows are rebound, already
        // sees the new selection.
        this.selectedCalls = new ArrayList<>(calls);
        if (singleUpdate) {
            for (CallDetails d : deselected) {
                notifyItemChanged(indexOfCallId(d.getId()));
            }
            for (CallDetails s : selected) {
                notifyItemChanged(indexOfCallId(s.getId()));
            }
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Linear search by id that returns -1 when no shown call has that id.
     */
    private int indexOfCallId(long id) {
        for (int i = 0; i < calls.size(); i++) {
            if (calls.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return calls.size();
    }

    @Override
    public String getSectionText(int position) {
        // An empty list or a negative position yields an empty label instead of an index error.
        if (position >= 0 && calls.size() != 0) {
            return calls.get(position).getDayLabel();
        }
        return "";
    }

    @Override
    public long getHeaderId(int position) {
        // StickyRecyclerHeadersDecoration groups rows by this id, so rows sharing a getDaysAgo
        // value share one header.
        return calls.get(position).getDaysAgo();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_main, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderViewHolder((HeaderViewHolder) holder, position);
    }

    public void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // The header text is the day label of the row at this position, the same value
        // getSectionText gives the fast scroller.
        holder.date.setText(calls.get(position).getDayLabel());
    }

    static class CallViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.frame)
        ViewGroup frame;
        @BindView(R.id.photo)
        CircleImageView photo;
        @BindView(R.id.call_type)
        ImageView type;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.duration)
        TextView duration;
        @BindView(R.id.btn_play)
        ImageView btnPlay;
        @BindView(R.id.btn_share)
        ImageView btnShare;

        @BindDrawable(R.drawable.ic_call_incoming)
        Drawable incoming;
        @BindDrawable(R.drawable.ic_call_outgoing)
        Drawable outgoing;
        @BindDrawable(R.drawable.photo_placeholder)
        Drawable photoholder;
        @BindDrawable(R.drawable.background_call)
        Drawable defaultBackground;
        @BindDrawable(R.drawable.background_call_selected)
        Drawable selectedBackground;

        public CallViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header)
        TextView date;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The hosting fragment implements this; onSelectClicked returns whether the long press was
     * consumed.
     */
    public interface CallActionListener {
        void onPlayClicked(CallDetails call);
        void onShareClicked(CallDetails call);
        boolean onSelectClicked(CallDetails call);
        void onInfoClicked(CallDetails call);
    }
}
