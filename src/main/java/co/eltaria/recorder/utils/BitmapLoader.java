/*
 * Decodes image streams into bitmaps that fit within a square whose side is the image_row_size
 * dimension. Decoding runs in two passes over one buffered stream: the bounds pass picks a
 * power-of-two sample size, and the full decode uses it; scaleBitmap then shrinks the result
 * exactly to targetSize. loadInto separately shows a picture URI, an in-memory bitmap or a
 * placeholder in an ImageView.
 */
package co.eltaria.recorder.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import co.eltaria.recorder.R;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;
import timber.log.Timber;

import java.io.BufferedInputStream;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BitmapLoader {

    private final int targetSize;
    private final int maxWidth;
    private final int maxHeight;

    @Inject
    public BitmapLoader(Context context) {
        // getDimension returns pixels as a float; the cast drops the fraction, and the same value
        // bounds both width and height.
        targetSize = (int) context.getResources().getDimension(R.dimen.image_row_size);
        maxWidth = targetSize;
        maxHeight = targetSize;
    }

    // Decodes image and scales it to reduce memory consumption
    public Bitmap decodeScaled(InputStream is) {
        Bitmap bitmap = null;
        System.gc();
        try {
            final BitmapFactory.Options imgOptions = new BitmapFactory.Options();
            imgOptions.inJustDecodeBounds = true;
            // The bounds are read first, then the stream goes back to its start for the decode.
            is = new BufferedInputStream(is);
            // The mark limit is Integer.MAX_VALUE, so reset still works however many bytes the
            // bounds pass reads; BufferedInputStream keeps everything read since the mark.
            is.mark(Integer.MAX_VALUE);
            BitmapFactory.decodeStream(is, null, imgOptions);
            is.reset();
            // outWidth and outHeight were filled in by the bounds-only decode above.
            imgOptions.inSampleSize = calculateInSampleSize(imgOptions, maxWidth, maxHeight);
            imgOptions.inJustDecodeBounds = false;
            imgOptions.inScaled = false;
            imgOptions.inMutable = true;
            imgOptions.inDither = false;
            imgOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Any failure, including OutOfMemoryError or a null decode result reaching
            // scaleBitmap, is logged and reported, and the method returns null.
            bitmap = scaleBitmap(BitmapFactory.decodeStream(is, null, imgOptions), targetSize);
        } catch (Exception | OutOfMemoryError error) {
            Timber.e(error);
            Crashlytics.logException(error);
        }
        Timber.d("Size %s", bitmap);
        System.gc();
        return bitmap;
    }

    /**
     * Keeps the aspect ratio and makes the longer side equal size. For 400x300 with size 100,
     * width becomes 100 and height becomes 300*100/400 = 75. The input is recycled only when a new
     * bitmap is made; if it already fits, it is returned unchanged.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int size) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int max = Math.max(width, height);
        if (max <= size) return bitmap;
        Bitmap scaled;
        if (width > height) {
            width = size;
            height = height * width / max;
        } else {
            height = size;
            width = width * height / max;
        }
        scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        bitmap.recycle();
        return scaled;
    }

    /**
     * Doubles the sample size while both halved dimensions, divided by it, stay at least 80% of
     * the request. For 1000x800 with 100x100, the halves are 500 and 400; 1, 2 and 4 pass, then
     * 500/8 = 62 < 80 fails, so the result is 8, giving roughly 125x100.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image already within both limits is decoded at full size, with sample size 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Largest power of 2 that keeps both halved dimensions at least
            // 80% of the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight * 0.8
                    && (halfWidth / inSampleSize) >= reqWidth * 0.8) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }


    /**
     * The URI takes priority and is loaded through Picasso sized to the view; otherwise the bitmap
     * is used, and otherwise the placeholder. Any exception or OutOfMemoryError also falls back to
     * the placeholder.
     */
    public static void loadInto(Uri pictureUri,
                                Bitmap bitmap,
                                Drawable placeholder,
                                ImageView imageView) {
        try {
            if (pictureUri != null) {
                Picasso.with(imageView.getContext())
                        .load(pictureUri)
                        .fit()
                        .into(imageView);
            } else if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                setDrawable(placeholder, imageView);
            }
        } catch (OutOfMemoryError | Exception error) {
            Crashlytics.logException(error);
            Timber.e(error);
            setDrawable(placeholder, imageView);
        }
    }

    private static void setDrawable(Drawable placeholder,
                                    ImageView imageView) {
        imageView.setImageDrawable(placeholder);
    }

}
