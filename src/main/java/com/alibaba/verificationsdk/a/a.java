/*
 * Resolves UI images and texts by resource name, preferring values loaded from a JSON config over
 * the app's own resources. b(String) fills the file-name map from the config's "image" object and
 * the text map from its "text" object. The getters then look up a name. Images are decoded from a
 * file under the base directory, and the caller's default resource id is used when no usable entry
 * exists.
 */
package com.alibaba.verificationsdk.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds image file names and texts keyed by resource name, with the images
 * stored as files under a base directory.
 */
public class a {
    // base directory of the image files
    String d = null;
    Context c;
    // resource name -> image file name
    Map<String, String> a;
    // resource name -> text
    Map<String, String> b;

    public a(Context context, String baseDir) {
        this.c = context;
        this.d = baseDir;
        this.a = new HashMap<>();
        this.b = new HashMap<>();
    }

    public Bitmap a(String resName, int defaultResId) {
        return d(resName) != null ? d(resName) : BitmapFactory.decodeResource(this.c.getResources(), defaultResId);
    }

    public String a(String resName) {
        return this.b.get(resName);
    }

    public void a(ImageView imageView, String resName, int defaultResId) {
        if (d(resName) != null) {
            imageView.setImageBitmap(d(resName));
        } else {
            imageView.setImageDrawable(this.c.getResources().getDrawable(defaultResId));
        }
    }

    public void a(String resName, String text) {
        this.b.put(resName, text);
    }

    public String b(String resName, int defaultResId) {
        // An empty or missing text counts as absent, so an override of "" still falls back to the
        // string resource.
        if (!TextUtils.isEmpty(a(resName))) {
            return a(resName);
        }
        return this.c.getResources().getString(defaultResId);
    }

    public void b(String configJsonStr) {
        try {
            JSONObject configMap = new JSONObject(configJsonStr);
            // getJSONObject throws JSONException for a missing key rather than returning null, so
            // a config lacking "image" loads nothing, and one lacking only "text" keeps the images
            // already stored.
            JSONObject tmpObj = configMap.getJSONObject("image");
            String _key;
            if (tmpObj != null) {
                Iterator<?> it = tmpObj.keys();
                while (it.hasNext()) {
                    _key = (String) it.next();
                    // File names are stored relative to the base directory and replace any earlier
                    // entry with the same name.
                    b(_key, tmpObj.getString(_key));
                }
            }
            tmpObj = configMap.getJSONObject("text");
            if (tmpObj != null) {
                Iterator<?> it = tmpObj.keys();
                while (it.hasNext()) {
                    _key = (String) it.next();
                    a(_key, tmpObj.getString(_key));
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public void b(String resName, String fileName) {
        this.a.put(resName, fileName);
    }

    public String c(String resName) {
        return this.a.get(resName);
    }

    public Bitmap d(String resName) {
        String _putchFile = c(resName);
        if (!TextUtils.isEmpty(_putchFile)) {
            // For example, base "/data/res" with file "logo.png" gives "/data/res/logo.png". A
            // missing path or one that is not a regular file yields null, which triggers the
            // fallback.
            _putchFile = this.d + File.separator + _putchFile;
            File f = new File(_putchFile);
            if (f.isFile() && f.exists()) {
                return BitmapFactory.decodeFile(_putchFile);
            }
        }
        return null;
    }
}
