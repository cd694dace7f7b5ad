// Adapter: timehop StickyRecyclerHeadersAdapter (com.timehop.stickyheadersrecyclerview) under its obfuscated name.
package com.e.a;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface b_2 {
    /** getHeaderId */
    long b(int position);

    /** onCreateHeaderViewHolder */
    RecyclerView.ViewHolder b(ViewGroup parent);

    /** onBindHeaderViewHolder */
    void a(RecyclerView.ViewHolder holder, int position);

    int getItemCount();
}
