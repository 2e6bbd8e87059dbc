/*
 * Banner image loader that hands path to Glide with one drawable shown both while loading and when
 * loading fails. No transformation or scale type is set, so the view's own scale type applies.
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
 * Glide图片加载工具类
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Because the placeholder and error use one resource, the slot looks the same while
        // loading and after a failure.
        RequestOptions options = new RequestOptions()
                .error(cn.com.alledex.baselibrary.R.drawable.bg_banner_placeholder_home)
                .placeholder(cn.com.alledex.baselibrary.R.drawable.bg_banner_placeholder_home);

        Glide.with(context).load(path).apply(options).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false leaves Glide's default handling in place, so the error drawable
                // shows on failure and the image on success.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {


                return false;
            }
        }).into(imageView);
    }
}
