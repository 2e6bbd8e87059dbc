/*
 * A Glide bitmap transformation that draws the source image through a shader into a rounded
 * rectangle inset by a margin, leaving the area outside it transparent. It rounds either all
 * corners or only the top two. equals, hashCode and the disk-cache key are all built from the
 * radius, margin and corner type, so Glide's caches treat two instances with the same settings as
 * one.
 */
package cn.com.alledex.baselibrary.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide圆角变换
 */
public class GlideRoundedCornersTransformation extends BitmapTransformation {
    private static final String ID = "cn.com.alledex.baselibrary.helper.GlideRoundedCornersTransformation";

    public enum CornerType {
        ALL, TOP
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public GlideRoundedCornersTransformation(int radius, int margin) {
        this(radius, margin, CornerType.ALL);
    }

    public GlideRoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's size and ignores outWidth and outHeight, and it needs
        // ARGB_8888 so that the cut-away corners can be transparent.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The margin comes off every side: a 100×80 image with a margin of 4 is drawn in the box
        // from (4,4) to (96,76).
        float right = width - margin;
        float bottom = height - margin;
        if (cornerType == CornerType.TOP) {
            // For top-only corners, take radius 12, margin 0 and height 100. A rounded rect covers
            // y 0 to 24, and a plain rect covers y 12 to 100, which squares off its lower corners,
            // so only the top two stay round.
            canvas.drawRoundRect(new RectF(margin, margin, right, Math.min(bottom, margin + radius * 2)), radius, radius, paint);
            canvas.drawRect(new RectF(margin, Math.min(bottom, margin + radius), right, bottom), paint);
        } else {
            canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        }
        // Releases the bitmap from the canvas before the bitmap is returned to Glide.
        canvas.setBitmap(null);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransformation
                && ((GlideRoundedCornersTransformation) o).radius == radius
                && ((GlideRoundedCornersTransformation) o).margin == margin
                && ((GlideRoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Adding ID's hash keeps this key apart from other transformations that have the same
        // numbers.
        return ID.hashCode() + radius * 10000 + margin * 1000 + cornerType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Must change whenever any of the three settings changes, or Glide would serve a cached
        // image drawn with old settings.
        messageDigest.update((ID + radius + margin + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
