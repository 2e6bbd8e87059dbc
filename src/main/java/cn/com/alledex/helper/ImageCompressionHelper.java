/*
 * Compresses image files with the Luban library into one working folder and returns the result as
 * both a Bitmap and a File. It can also write a Bitmap out as a JPEG in that folder, or empty the
 * folder. The constructor picks the folder once. startCompression, bitmapConvertFile and
 * cleanCache all use it, so their files share one place and cleanCache removes them together.
 */
package cn.com.alledex.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import cn.com.alledex.baselibrary.utils.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 图片压缩帮助类
 */

public class ImageCompressionHelper {

    private Context context;
    private String targetDir;

    /**
     * targetDir is on external storage when it is mounted, and in the app's cache folder
     * otherwise; every method below uses it.
     */
    public ImageCompressionHelper(Context context) {
        this.context = context;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdcardPath = Environment.getExternalStorageDirectory() + File.separator + "Ejm" + File.separator + "Luban" + File.separator;
            File file = new File(sdcardPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            targetDir = sdcardPath;
        } else {
            targetDir = context.getCacheDir() + File.separator + "Luban" + File.separator;
        }
    }

    /**
     * size is passed to Luban's ignoreBy as the threshold below which a file is left uncompressed.
     */
    public void startCompression(File file, int size, OnCompressionListener onCompressionListener) {
        // Sizes are logged as bytes divided by 1024 as a float; for example, 153600 bytes logs as
        // 150.0K.
        LogUtils.e("压缩前大小" + (file.length() / (float) 1024) + "K");
        Luban.with(context)
                .load(file)                     //传人要压缩的图片
                .ignoreBy(size)                  //忽略不压缩图片的大小
                .setTargetDir(targetDir)        //设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for an empty path or for any path ending in .gif in any
                        // letter case, so Luban is told not to compress those files.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File newfile) {
                        // The output is decoded into a full Bitmap only when a listener exists.
                        // bitmapResult is always called before fileResult.
                        LogUtils.e("压缩后大小" + (newfile.length() / (float) 1024) + "K");
                        if (onCompressionListener != null) {
                            Bitmap bitmap = BitmapFactory.decodeFile(newfile.getAbsolutePath());
                            onCompressionListener.bitmapResult(bitmap);
                            onCompressionListener.fileResult(newfile);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The listener may be null; the stack trace is printed either way.
                        if (onCompressionListener != null) {
                            onCompressionListener.compressionError(e);
                        }
                        e.printStackTrace();
                    }
                }).launch();    //启动压缩
    }

    public void cleanCache() {
        // Deletes only the entries directly inside targetDir; the folder itself remains.
        if (new File(targetDir).exists()) {
            File[] files = new File(targetDir).listFiles();
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
        }
    }

    public File bitmapConvertFile(Bitmap bitmap) {
        File imgFile;
        File appDir = new File(targetDir);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The name joins the millisecond time and a random number from 0 to 9998. For example,
        // time 1000 and random 42 give Ejm100042.jpeg. If that name already exists, writing is
        // skipped but the File is still returned.
        String fileName = "Ejm" + System.currentTimeMillis() + String.valueOf(new Random().nextInt(9999)) + ".jpeg";
        imgFile = new File(targetDir, fileName);
        if (!imgFile.exists()) {
            try {
                imgFile.createNewFile();
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imgFile));
                // Quality 100 is the JPEG maximum. Flushing and closing push the buffered bytes to
                // disk before the file is returned.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imgFile;
    }


    /**
     * 图片压缩结果回调
     */
    public interface OnCompressionListener {
        void bitmapResult(Bitmap bitmap);

        void fileResult(File file);

        void compressionError(Throwable e);
    }
}
