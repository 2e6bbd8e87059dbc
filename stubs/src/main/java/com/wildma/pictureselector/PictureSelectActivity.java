// Stand-in for the wildma picture selector's picker screen (com.wildma.pictureselector): the system picker, then a copy in the cache dir.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This stub opens the system picker at once and has no camera option, unlike the wildma picture
 * selector, whose screen first offers camera or album in a dialog. When cropping is asked, it cuts
 * the centred part itself with no crop screen.
 */
public class PictureSelectActivity extends Activity {
    static final String FILE_NAME = "file_name";
    static final String CROP_ENABLED = "crop_enabled";
    static final String CROP_WIDTH = "crop_width";
    static final String CROP_HEIGHT = "crop_height";
    static final String RATIO_WIDTH = "ratio_width";
    static final String RATIO_HEIGHT = "ratio_height";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                path = save(data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (path != null) {
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.PICTURE_PATH, path));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private String save(Uri uri) throws IOException {
        Intent args = getIntent();
        boolean crop = args.getBooleanExtra(CROP_ENABLED, false);
        String extension = crop ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File out = new File(getCacheDir(), args.getStringExtra(FILE_NAME) + "." + (extension != null ? extension : "jpg"));
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        OutputStream os = new FileOutputStream(out);
        try {
            if (crop) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    return null;
                }
                cropped(bitmap, args).compress(Bitmap.CompressFormat.JPEG, 90, os);
            } else {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    os.write(buffer, 0, n);
                }
            }
        } finally {
            in.close();
            os.close();
        }
        return out.getAbsolutePath();
    }

    /** The largest centred part with the asked aspect ratio, scaled to the asked size. */
    private static Bitmap cropped(Bitmap source, Intent args) {
        int ratioW = args.getIntExtra(RATIO_WIDTH, 1);
        int ratioH = args.getIntExtra(RATIO_HEIGHT, 1);
        int width = source.getWidth();
        int height = width * ratioH / ratioW;
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = height * ratioW / ratioH;
        }
        Bitmap part = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        return Bitmap.createScaledBitmap(part, args.getIntExtra(CROP_WIDTH, width), args.getIntExtra(CROP_HEIGHT, height), true);
    }
}
