/*
 * Keeps one shared instance holding a reference of type i, obtained once from d.a().e(). Each
 * storage path is passed through that reference's a(...), and the result goes to a lazily created
 * Uploader or Downloader. Uploads of string bytes, a compressed bitmap or a Uri only start the
 * work and return. getString, getStream and getUrl make the asynchronous callbacks blocking: each
 * waits on its own lock until a callback puts one value, or null on failure, into a one-element
 * list. fetchUrl is the non-blocking form of getUrl and delivers the URL through a
 * Downloader.Callback.
 */
package com.evlarix.storage;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.d;
import com.google.firebase.storage.i;
import com.evlarix.storage.task.Downloader;
import com.evlarix.storage.task.Uploader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 云存档管理类
 */
public class StorageCache {

    private static final String TAG = StorageCache.class.getSimpleName();

    /**
     * Created on the first getInstance call and returned on every later one.
     */
    private static StorageCache instance;
    private i storageReference;
    /**
     * uploader and downloader are created on first use and then shared by all calls.
     */
    private Uploader uploader;
    private Downloader downloader;

    public static StorageCache getInstance() {
        if(instance==null){
            createInstance();
        }
        return instance;
    }

    private static void createInstance() {
        instance = new StorageCache();
    }

    private StorageCache() {
        storageReference = d.a().e();
    }

    /**
     * A null string is ignored. Otherwise its bytes in the platform default charset are uploaded,
     * and the method does not wait for the outcome.
     */
    public void uploadString(String data,String location){
        if(data != null){
            if(uploader == null){
                uploader = new Uploader();
            }
            i ref = storageReference.a(location);
            uploader.uploadBytes(ref, data.getBytes());
        }
    }

    /**
     * Blocks the calling thread until the download ends. Play services Task listeners added
     * without an executor run on the main thread, so this must be called from another thread.
     */
    public String getString(String location){
        // The lock and the list are shared with the callback. The list's size tells whether a
        // result has arrived, even a null one.
        final Object lock = new Object();
        final List<String> results = new ArrayList<>(1);
        getInstance().downloadAsync(location, new Downloader.Callback() {
            @Override
            public void onResult(Downloader.DownloadResult result) {
                String value = result.getAs(String.class);
                synchronized (lock) {
                    results.add(value);
                    // notify runs while the lock is held and after the value is stored, so the
                    // waiting thread finds the list non-empty when it wakes.
                    lock.notify();
                }
            }

            @Override
            public void onError(Exception e) {
                synchronized (lock){
                    results.add(null);
                    lock.notify();
                }
            }
        });

        // 阻塞等待回调返回 (the callback may come before the wait: it leaves its result in the list)
        synchronized (lock) {
            try {
                // The loop also covers spurious wakeups: wait repeats until the list holds a
                // value.
                while (results.isEmpty()) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // An error leaves null and an interrupt an empty list. getAs also yields null when the
        // downloaded data is null.
        return results.size()>0?results.get(0):null;
    }

    /**
     * Uses the same blocking pattern as getString, with the bytes wrapped in a
     * ByteArrayInputStream; an error or an interrupt gives null.
     */
    public InputStream getStream(String location){
        final Object lock = new Object();
        final List<ByteArrayInputStream> results = new ArrayList<>(1);
        getInstance().downloadAsync(location, new Downloader.Callback() {
            @Override
            public void onResult(Downloader.DownloadResult result) {
                ByteArrayInputStream value = result.getAs(ByteArrayInputStream.class);
                synchronized (lock) {
                    results.add(value);
                    lock.notify();
                }
            }

            @Override
            public void onError(Exception e) {
                synchronized (lock){
                    results.add(null);
                    lock.notify();
                }
            }
        });

        synchronized (lock) {
            try {
                while (results.isEmpty()) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return results.size()>0?results.get(0):null;
    }

    /**
     * Shared by getString and getStream; Downloader's task listeners invoke the callback.
     */
    private void downloadAsync(String location, Downloader.Callback callback){
        if(downloader == null){
            downloader = new Downloader();
        }
        i ref = storageReference.a(location);
        downloader.download(ref, callback);
    }

    /**
     * A null bitmap is ignored; the whole compressed image is built in memory before the upload
     * starts.
     */
    public void uploadBitmap(String storagePath, Bitmap bitmap){
        if(storagePath.contains("http")){
            System.currentTimeMillis();
        }
        if(bitmap != null){
            if(uploader == null){
                uploader = new Uploader();
            }
            i ref = storageReference.a(storagePath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The format is picked from the path extension: "a/b.jpg" and "a/b.jpeg" give JPEG,
            // while "a/b.png" gives PNG. Quality is 100.
            String lowerPath = storagePath.toLowerCase(Locale.ROOT);
            bitmap.compress(lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg")?Bitmap.CompressFormat.JPEG:Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            uploader.uploadBytes(ref, bytes);
        }
    }

    /**
     * Starts an upload of the content at publicUri to the path. Uploader only logs the outcome, so
     * the caller gets no result.
     */
    public void uploadUri(Uri publicUri, String storagePath){
        if(uploader == null){
            uploader = new Uploader();
        }
        i ref = storageReference.a(storagePath);
        uploader.uploadUri(ref, publicUri);
    }

    /**
     * Blocking counterpart of fetchUrl, with the same thread rule as getString. It returns the Uri
     * from the l() task as a string, or null on failure or interrupt.
     */
    public String getUrl(String child) {
        if(downloader == null){
            downloader = new Downloader();
        }

        final Object lock = new Object();
        final List<String> results = new ArrayList<>(1);
        storageReference.a(child).l().addOnSuccessListener(new OnSuccessListener<Uri>() {
            private void handleUri(Uri uri) {
                String value = uri.toString();
                synchronized (lock) {
                    results.add(value);
                    lock.notify();
                }
            }

            @Override
            public void onSuccess(Uri uri) {
                handleUri(uri);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                synchronized (lock){
                    results.add(null);
                    lock.notify();
                }
            }
        });

        synchronized (lock) {
            try {
                while (results.isEmpty()) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return results.size()>0?results.get(0):null;
    }


    /**
     * Returns at once. On success the URL string's bytes are wrapped in a DownloadResult, so
     * getAs(String.class) gives the URL text back; a null callback drops the outcome.
     */
    public void fetchUrl(String child, Downloader.Callback callback) {
        if(downloader == null){
            downloader = new Downloader();
        }
        storageReference.a(child).l().addOnSuccessListener(new OnSuccessListener<Uri>() {
            private void handleUri(Uri uri) {
                String value = uri.toString();
                if(callback != null){
                    Downloader.DownloadResult result = new Downloader.DownloadResult();
                    result.setData(value.getBytes());
                    callback.onResult(result);
                }
            }

            @Override
            public void onSuccess(Uri uri) {
                handleUri(uri);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if(callback != null){
                    callback.onError(e);
                }
            }
        });
    }
}
