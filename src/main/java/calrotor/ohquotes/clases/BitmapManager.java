/*
 * Downloads images over HTTP into Bitmaps and keeps the ten most recently used in an
 * access-ordered map keyed by URL string. fetchBitmap checks that cache under the map's lock,
 * downloads through fetchBitmapNoCache outside the lock, then stores the result, so two threads
 * asking for the same missing URL may both download it. The two OnThread methods show a loading
 * drawable, download on a new thread and hand the Bitmap back through a Handler, so the ImageView
 * is only touched on the thread that created the Handler; they must be called from a thread with a
 * Looper, normally the UI thread.
 */
package calrotor.ohquotes.clases;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import app.calrotor.ohquotes.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.EventListener;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class BitmapManager {
    /**
     * Cache capacity, also passed as the map's initial capacity.
     */
    private static final int MAX_ITEMS = 10;
    /**
     * The third constructor argument true orders entries by access, so get() moves an entry to the
     * youngest end and eldest is the least recently read or written one.
     */
    private final LinkedHashMap<String, Bitmap> mBitmapMap = new LinkedHashMap<String, Bitmap>(MAX_ITEMS, 0.75f, true) {
        private static final long serialVersionUID = 1L;

        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
            // Checked after each put: an 11th entry evicts the eldest, keeping the map at ten.
            if (size() > MAX_ITEMS) {
                remove(eldest.getKey()); // least recently used entry
                return true;
            } else {
                return false;
            }
        }
    };

    public BitmapManager() {
    }

    public void clear() {
        synchronized (mBitmapMap) {
            mBitmapMap.clear();
        }
        // Only asks the VM to collect the dropped bitmaps; collection may happen later.
        System.gc();
    }

    private void put(String key, Bitmap value) {
        synchronized (mBitmapMap) {
            mBitmapMap.put(key, value);
        }
    }

    /**
     * Returns the cached bitmap or downloads one; a failed download yields null, which is cached
     * too and then replaced on the next call for that URL.
     */
    public Bitmap fetchBitmap(String urlString) {
        synchronized (mBitmapMap) {
            if (mBitmapMap.containsKey(urlString)) {
                Bitmap pic = mBitmapMap.get(urlString);
                if (pic != null) {
                    return pic;
                }
                // cached null: drop it and download again below, outside the lock
                mBitmapMap.remove(urlString);
            }
        }

        // Runs outside the lock, so other threads can read the cache while this one waits on the
        // network.
        Bitmap pic = fetchBitmapNoCache(urlString);
        put(urlString, pic);

        return pic;
    }

    /**
     * Returns null when the request or the decode fails; nothing is cached here.
     */
    public Bitmap fetchBitmapNoCache(String urlString) {
        Bitmap pic = null;
        try {
            DefaultHttpClient httpclient = new DefaultHttpClient();
            HttpGet request = new HttpGet(urlString);

            HttpResponse response = httpclient.execute(request);

            InputStream is = null;
            try {
                is = response.getEntity().getContent();

                BitmapFactory.Options opt = new BitmapFactory.Options();
                // Scratch buffer the decoder uses while reading the stream.
                opt.inTempStorage = new byte[1024 * 4]; // 4KB

                pic = BitmapFactory.decodeStream(is,null,opt);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {}
                }
                // Each call builds its own client, so its connection manager is shut down here to
                // release the connection.
                httpclient.getConnectionManager().shutdown();
            }

        } catch (MalformedURLException e) {
            Log.e(getClass().getSimpleName(), "fetchBitmap failed", e);
        } catch (IOException e) {
            Log.e(getClass().getSimpleName(), "fetchBitmap failed", e);
        }

        return pic;
    }

    /**
     * A cache hit sets the image at once on the caller's thread; a miss shows the loading drawable
     * and downloads in the background.
     */
    public void fetchBitmapOnThread(final String urlString, final ImageView imageView) {
        synchronized (mBitmapMap) {
            if (mBitmapMap.containsKey(urlString)) {
                Bitmap pic = mBitmapMap.get(urlString);
                // The cached null is dropped and the call repeated; the repeat then misses and
                // starts a download.
                if (pic == null) {
                    mBitmapMap.remove(urlString);
                    fetchBitmapOnThread(urlString, imageView);
                    return;
                }
                imageView.setImageBitmap(pic);
                return;
            }
        }

        // 먼저 "Loading" 이미지를 보여줌
        final ImageView.ScaleType scaleTypePre = imageView.getScaleType();
        // The scale type read just above is restored by the handler after the CENTER used for the
        // loading drawable.
        imageView.setImageResource(R.drawable.loading);
        imageView.setScaleType(ImageView.ScaleType.CENTER);

        // Created on the calling thread, so handleMessage runs there; message.obj carries the
        // bitmap, which may be null.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                imageView.setScaleType(scaleTypePre);
                imageView.setImageBitmap((Bitmap) message.obj);
            }
        };

        Thread thread = new Thread() {
            @Override
            public void run() {
                Bitmap bm = fetchBitmap(urlString);
                Message message = handler.obtainMessage(1, bm);
                handler.sendMessage(message);
            }
        };

        thread.start();
    }

    /**
     * Never reads or fills the cache; with a listener the bitmap goes to it instead of the
     * ImageView, and anything the listener throws is swallowed.
     */
    public void fetchBitmapOnThreadNoCache(final String urlString, final ImageView imageView, final OnFetchBitmapCompletedListener onFetchBitmapCompletedListener) {
        // 먼저 "Loading" 이미지를 보여줌
        final ImageView.ScaleType scaleTypePre = imageView.getScaleType();
        imageView.setImageResource(R.drawable.loading);
        imageView.setScaleType(ImageView.ScaleType.CENTER);

        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                Bitmap pic = (Bitmap) message.obj;
                imageView.setScaleType(scaleTypePre);
                // The scale type is restored either way, even when the listener, not this view,
                // receives the image.
                if(onFetchBitmapCompletedListener == null)
                    imageView.setImageBitmap(pic);
                else {
                    try {
                        onFetchBitmapCompletedListener.OnFetchBitmapCompleted(pic);
                    } catch(Exception e) {
                    }
                }
            }
        };

        Thread thread = new Thread() {
            @Override
            public void run() {
                Bitmap bm = fetchBitmapNoCache(urlString);
                Message message = handler.obtainMessage(1, bm);
                handler.sendMessage(message);
            }
        };

        thread.start();
    }

    /**
     * Called on the Handler's thread with the downloaded bitmap, or null if the download failed.
     */
    public interface OnFetchBitmapCompletedListener extends EventListener {
        void OnFetchBitmapCompleted(Bitmap bm);
    }
}
