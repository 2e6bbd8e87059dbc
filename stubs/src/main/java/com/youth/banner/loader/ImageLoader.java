// Stand-in for the youth banner library's image loader (com.youth.banner.loader): the app's loaders fill the page views.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
