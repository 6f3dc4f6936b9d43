/*
 * Downloads images through Http and caches them as JPEG files in a rootDir folder on external
 * storage. setContext must be called before any download, because the context is passed to Http.
 * The save methods decode a URL's stream and store it under a random name. getImageAsyn looks
 * first for a cached copy named after the URL's last segment, then downloads and caches under that
 * name. The single-URL async methods run the work on a new thread but block on FutureTask.get, so
 * the caller still waits for the result.
 */
package com.selririx.stools.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.selririx.http.Http;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class ImageUtils {
    private static Context context;
    /**
     * Folder under the external storage root used by every read and write here.
     */
    private static String rootDir = "soumingshi";
    /**
     * Extension added only to the random names created by save(String).
     */
    private static String pageSuffix = ".jpg";

    public static void setContext(Context c) {
        context = c;
    }

    /**
     * Returns false when storage is not mounted, the stream does not decode to a bitmap, or
     * writing fails; a fresh UUID name means repeated saves of one URL create separate files.
     */
    public static boolean save(final String url) {
        boolean saved = false;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filePath = Environment.getExternalStorageDirectory().toString() + File.separator + rootDir;
            File file = new File(filePath);
            if (!file.exists()) {
                // The mkdirs result is not checked; a folder that cannot be created shows up as a
                // FileNotFoundException and a false return.
                file.mkdirs();
            }

            final Http http = Http.getInstance();
            InputStream in = http.getInputStream(context, url);
            Bitmap bitmap = BitmapFactory.decodeStream(in);

            if (bitmap != null) {
                String fileName = UUID.randomUUID().toString();
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(filePath + File.separator + fileName + pageSuffix);
                    BufferedOutputStream bos = new BufferedOutputStream(fos);
                    // Always re-encodes as JPEG at quality 100, whatever the source format.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    fos.flush();
                    bos.close();
                    fos.close();
                    saved = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return saved;
    }

    /**
     * Saves the URLs one after another on the calling thread and drops each result.
     */
    public static void save(final String[] urls) {
        for (String url : urls) {
            save(url);
        }
    }

    /**
     * The download runs on a new thread, but task.get() blocks until it finishes. Interruption or
     * an exception inside save gives false.
     */
    public static boolean saveAsyn(final String url) {
        FutureTask<Boolean> task = new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return save(url);
            }
        });
        new Thread(task).start();

        try {
            return task.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Does not wait: the whole list is saved on one background thread, and no result or error
     * reaches the caller.
     */
    public static void saveAsyn(final String[] urls) {
        FutureTask<Boolean> task = new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                ImageUtils.save(urls);
                return true;
            }
        });
        new Thread(task).start();
    }

    /**
     * Writes to the given name under rootDir as is, with no extension added and no folder
     * creation, so it needs the folder to exist already.
     */
    public static void saveImage(Bitmap bitmap, String fileName) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filePath = Environment.getExternalStorageDirectory().toString() + File.separator + rootDir + File.separator + fileName;
            if (bitmap != null) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(filePath);
                    BufferedOutputStream bos = new BufferedOutputStream(fos);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    fos.flush();
                    bos.close();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * With ifCheckLocalExists true and a cached file present, the cached file is decoded and
     * returned without any network call. Otherwise the calling thread blocks on the download. A
     * URL ending in x.png is cached as x.png, holding JPEG data.
     */
    public static Bitmap getImageAsyn(final String url, boolean ifCheckLocalExists) {
        String fileName = FileUtils.getFileName(url);

        if (ifCheckLocalExists && localImageExists(fileName))
            return getLocalImage(fileName);

        FutureTask<Bitmap> task = new FutureTask<Bitmap>(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                final Http http = Http.getInstance();
                InputStream inputStream = http.getInputStream(context, url);
                return BitmapFactory.decodeStream(inputStream);
            }
        });
        new Thread(task).start();

        Bitmap bitmap = null;
        boolean isLocalImage = false;
        try {
            bitmap = task.get();
            // A failed decode returns null before the flag is set, so nothing is written to the
            // cache.
            if (bitmap == null) return bitmap;

            // The flag is set only for a decoded bitmap; the finally block then caches it after
            // the return value is computed.
            isLocalImage = true;
            return bitmap;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } finally {
            if (isLocalImage) saveImage(bitmap, fileName);
        }

        return null;
    }

    /**
     * Reports false whenever external storage is not mounted, even if the file exists.
     */
    public static boolean localImageExists(String fileName) {
        boolean exists = false;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filePath = Environment.getExternalStorageDirectory().toString() + File.separator + rootDir + File.separator + fileName;
            File file = new File(filePath);
            exists = file.exists();
        }
        return exists;
    }

    /**
     * Returns null when storage is unmounted or the file is missing; decodeStream also yields null
     * for undecodable data.
     */
    public static Bitmap getLocalImage(String fileName) {
        Bitmap bitmap = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filePath = Environment.getExternalStorageDirectory().toString() + File.separator + rootDir + File.separator + fileName;
            File file = new File(filePath);
            FileInputStream fs;
            try {
                fs = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return bitmap;
            }

            bitmap = BitmapFactory.decodeStream(fs);
        }
        return bitmap;
    }

    /**
     * Uses the path directly, with no check on the storage state, and returns null when the file
     * cannot be opened.
     */
    public static Bitmap getLocalImageByPath(String path){
        File file = new File(path);
        FileInputStream fs;
        try {
            fs = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        return BitmapFactory.decodeStream(fs);
    }
}
