/*
 * Loads the image at a URL into an ImageView through Glide, applying the caller's request options;
 * the request is bound to the given context's lifecycle.
 */
package cn.com.alledex.baselibrary.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide加载图片
 */
public class GlideUtils {

    public static void show(Context context, String url, RequestOptions options, ImageView imageView) {
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
