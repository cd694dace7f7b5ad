// Adapter: timehop StickyRecyclerHeadersDecoration (com.timehop.stickyheadersrecyclerview) under its obfuscated name.
package com.e.a;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

public class c_2 extends StickyRecyclerHeadersDecoration {
    public c_2(final b_2 adapter) {
        super(new StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>() {
            @Override
            public long getHeaderId(int position) {
                return adapter.b(position);
            }

            @Override
            public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
                return adapter.b(parent);
            }

            @Override
            public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
                adapter.a(holder, position);
            }

            @Override
            public int getItemCount() {
                return adapter.getItemCount();
            }
        });
    }
}
