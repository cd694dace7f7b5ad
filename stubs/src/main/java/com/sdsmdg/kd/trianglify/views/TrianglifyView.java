// Replacement: TrianglifyView (sdsmdg trianglify), unserved; draws a low-poly triangle mesh coloured from its palette.
package com.sdsmdg.kd.trianglify.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.sdsmdg.kd.trianglify.models.Palette;

import java.util.Random;

public class TrianglifyView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Palette palette;

    public TrianglifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Sets the palette and redraws. */
    public void setPalette(Palette palette) {
        this.palette = palette;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (palette == null || w == 0 || h == 0) return;
        float cell = 60 * getResources().getDisplayMetrics().density;
        int cols = (int) Math.ceil(w / cell) + 1;
        int rows = (int) Math.ceil(h / cell) + 1;
        float[][] xs = new float[rows + 1][cols + 1];
        float[][] ys = new float[rows + 1][cols + 1];
        Random random = new Random(cols * 31L + rows);
        for (int r = 0; r <= rows; r++) {
            for (int c = 0; c <= cols; c++) {
                float jitter = (r == 0 || c == 0 || r == rows || c == cols) ? 0f : cell * 0.35f;
                xs[r][c] = c * cell + (random.nextFloat() - 0.5f) * jitter * 2;
                ys[r][c] = r * cell + (random.nextFloat() - 0.5f) * jitter * 2;
            }
        }
        // In this stub each jittered grid cell is split into two triangles, with no variance,
        // cell-size or bleed settings; the sdsmdg TrianglifyView triangulates its points by
        // Delaunay.
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                triangle(canvas, xs[r][c], ys[r][c], xs[r][c + 1], ys[r][c + 1], xs[r + 1][c], ys[r + 1][c], w, h);
                triangle(canvas, xs[r][c + 1], ys[r][c + 1], xs[r + 1][c + 1], ys[r + 1][c + 1], xs[r + 1][c], ys[r + 1][c], w, h);
            }
        }
    }

    private void triangle(Canvas canvas, float x1, float y1, float x2, float y2, float x3, float y3, int w, int h) {
        float cx = (x1 + x2 + x3) / 3f;
        float cy = (y1 + y2 + y3) / 3f;
        paint.setColor(palette.colorAt((cx / w + cy / h) / 2f));
        path.reset();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
        canvas.drawPath(path, paint);
    }
}
