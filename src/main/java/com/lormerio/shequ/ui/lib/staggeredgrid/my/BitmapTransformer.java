/*
 * Rotates a bitmap by passing a rotation matrix to Bitmap.createBitmap, with filtering on for
 * smoother edges.
 */
package com.lormerio.shequ.ui.lib.staggeredgrid.my;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns a loaded picture by the given degrees. The source stays untouched (the image loader keeps
 * it in its memory cache); a multiple of 360 returns it as it is.
 */
public final class BitmapTransformer {

    private BitmapTransformer() {
    }

    public static Bitmap transform(Bitmap source, int degrees) {
        // Negative and large multiples such as -360 or 720 also give remainder 0 in Java, so they
        // skip the copy too.
        if (degrees % 360 == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
