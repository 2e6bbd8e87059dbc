/*
 * Reports the size of Glide's disk cache as readable text, and clears both Glide caches. The
 * memory cache is cleared on the calling thread. The disk cache is cleared on a new thread, and
 * the listener is called on the main thread once that finishes. The size comes from adding up
 * every file under the cache folder, nested folders included.
 */
package cn.com.alledex.baselibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide缓存工具：磁盘缓存大小、清除内存和磁盘缓存
 */
public class GlideCacheUtil {
    private static GlideCacheUtil instance;

    public static GlideCacheUtil getInstance(Context context) {
        // Created lazily on first call; the context argument is not used.
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * 磁盘缓存大小，如 "1.25MB"
     */
    public String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        // A null cache folder is reported as 0, which formats as "0.0Byte".
        return getFormatSize(dir == null ? 0 : getFolderSize(dir));
    }

    /**
     * 清除内存缓存（主线程）和磁盘缓存（子线程），完成后在主线程回调
     */
    public void clearImageAllCache(Context context, final OnCancelResultListener listener) {
        final Context appContext = context.getApplicationContext();
        // Glide requires clearMemory on the main thread, so callers must invoke this method from
        // it.
        Glide.get(appContext).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // clearDiskCache must not run on the main thread, hence the separate thread.
                Glide.get(appContext).clearDiskCache();
                // Posts back to the main thread, so the listener can update views directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onCancelResult();
                        }
                    }
                });
            }
        }).start();
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Under 1024 bytes the raw double is printed, so 512 bytes becomes "512.0Byte".
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Each larger unit is rounded half-up to two places: 1310720 bytes is 1280 KB, then
            // 1.25 MB, so the result is "1.25MB".
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }

    public interface OnCancelResultListener {
        void onCancelResult();
    }
}
