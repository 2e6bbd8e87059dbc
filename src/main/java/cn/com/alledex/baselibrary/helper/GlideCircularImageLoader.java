/*
 * Banner image loader that draws each image stretched to fill its view and rounded by
 * GlideRoundedCornersTransformation with arguments 18 and 0. Glide loads path, of whatever type
 * the banner passes, asynchronously and sets the result on the view.
 */
package cn.com.alledex.baselibrary.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.youth.banner.loader.ImageLoader;

/**
 *  Glide圆弧化工具类
 */
public class GlideCircularImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // FIT_XY stretches the image to the view's bounds and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // transforms replaces any other transformation on this request, so only the corner
        // transformation applies.
        RequestOptions requestOptions  = new RequestOptions().transforms(
                new GlideRoundedCornersTransformation(18, 0));
        Glide.with(context).load(path).apply(requestOptions).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false in both callbacks leaves Glide's default handling in place, so
                // the loaded image is set on the view as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {


                return false;
            }
        }).into(imageView);
    }
}
