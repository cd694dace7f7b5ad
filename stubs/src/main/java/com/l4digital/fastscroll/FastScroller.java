// Replacement: FastScroller (l4digital fastscroll), unserved; a scroll handle for the RecyclerView beside it, with a bubble of section text.
package com.l4digital.fastscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** Place it in the same parent as the RecyclerView, over its right edge. */
public class FastScroller extends View {

    /** An adapter that gives the text shown in the bubble for a position. */
    public interface SectionIndexer {
        String getSectionText(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private RecyclerView recyclerView;
    private boolean dragging;
    private float handleY;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (!dragging) {
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                handleY = range <= 0 ? 0f : getHeight() * (float) rv.computeVerticalScrollOffset() / range;
                invalidate();
            }
        }
    };

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This stub finds its RecyclerView by itself, taking the first one among the parent's
        // children once attached. The l4digital FastScroller is instead handed its RecyclerView
        // through setRecyclerView.
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount() && recyclerView == null; i++) {
                if (parent.getChildAt(i) instanceof RecyclerView) {
                    recyclerView = (RecyclerView) parent.getChildAt(i);
                    recyclerView.addOnScrollListener(scrollListener);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (recyclerView != null) recyclerView.removeOnScrollListener(scrollListener);
        recyclerView = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (120 * density), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < getWidth() - 24 * density) return false;
                dragging = true;
                // fall through
            case MotionEvent.ACTION_MOVE:
                handleY = Math.max(0f, Math.min(getHeight(), event.getY()));
                scrollToHandle();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                return true;
            default:
                return dragging;
        }
    }

    private int handlePosition() {
        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || getHeight() == 0) return -1;
        return Math.min(adapter.getItemCount() - 1, (int) (handleY / getHeight() * adapter.getItemCount()));
    }

    private void scrollToHandle() {
        int position = handlePosition();
        if (position >= 0) recyclerView.scrollToPosition(position);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (recyclerView == null) return;
        float handleH = 48 * density;
        float top = Math.min(handleY, getHeight() - handleH);
        paint.setColor(0xFF757575);
        canvas.drawRect(getWidth() - 8 * density, top, getWidth(), top + handleH, paint);
        int position = handlePosition();
        if (dragging && position >= 0 && recyclerView.getAdapter() instanceof SectionIndexer) {
            String text = ((SectionIndexer) recyclerView.getAdapter()).getSectionText(position);
            if (text != null && !text.isEmpty()) {
                float textW = paint.measureText(text);
                float right = getWidth() - 16 * density;
                paint.setColor(0xFF424242);
                canvas.drawRect(right - textW - 16 * density, top, right, top + handleH, paint);
                paint.setColor(0xFFFFFFFF);
                canvas.drawText(text, right - textW - 8 * density, top + handleH / 2 + paint.getTextSize() / 3, paint);
            }
        }
    }
}
