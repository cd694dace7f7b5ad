// Replacement: Trianglify palette (sdsmdg trianglify Palette), unserved; holds the colours the view draws from.
package com.sdsmdg.kd.trianglify.models;

public class Palette {
    private final int[] colors;

    public Palette(int[] colors) {
        this.colors = colors.clone();
    }

    /** The colour at fraction t (0..1) across the palette, blended between neighbours. */
    public int colorAt(float t) {
        if (colors.length == 0) return 0;
        if (colors.length == 1) return colors[0];
        float pos = Math.max(0f, Math.min(1f, t)) * (colors.length - 1);
        int i = Math.min((int) pos, colors.length - 2);
        float f = pos - i;
        int c1 = colors[i];
        int c2 = colors[i + 1];
        int color = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int a = (c1 >>> shift) & 0xFF;
            int b = (c2 >>> shift) & 0xFF;
            color |= ((int) (a + (b - a) * f) & 0xFF) << shift;
        }
        return color;
    }
}
