/*
 * Delivers bitmaps keyed by an image name to the callback given at construction. The name is
 * looked up first in this object's own map, then in IndoorCache's brand icons. On a miss, the URL
 * is fetched over HTTP on a two-thread pool. The decoded bitmap goes to the callback without being
 * cached. cancelTask stops the pool and empties the map, and a later download starts a new pool.
 */
package com.autonavi.indoor2d.sdk.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.collection.LruCache;

import com.autonavi.indoor2d.sdk.util.IndoorCache;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class ImageDownLoader {

	public LruCache<String, Bitmap> mMemoryCache = null;

	
	public ExecutorService mImageThreadPool = null;
	
	public interface ImageLoaderCallback {
		public void onImageLoadingEnded(String markerName, Bitmap bitmap);
	}
	
	public ImageLoaderCallback mImageCallback = null;
	
	public ImageDownLoader(ImageLoaderCallback callback) {
		mImageCallback = callback;
	}

	/**
	 * Keyed by image name and filled only through addBitmapToMemoryCache, so bitmaps that
	 * downloadImage fetches are not stored here.
	 */
	public Map<String, Bitmap> mBrandBitmaps = new HashMap<String, Bitmap>();
	
	public void downloadImage(final String url, final String imageName) {

		// On a hit the callback runs at once on the caller's thread; on a miss it runs later on a
		// pool worker thread.
		Bitmap bitmap = getCacheBitmap(imageName);
		if (bitmap != null) {
			mImageCallback.onImageLoadingEnded(imageName, bitmap);
			return;
		}
		getThreadPool().execute(new Runnable() {
			public void run() {
				Bitmap bitmap = getBitmapFromUrl(url);
				// The bitmap is null when the URL is empty, the request fails or decoding fails,
				// and the callback still receives it.
				mImageCallback.onImageLoadingEnded(imageName, bitmap);
			}
		});
	}
	
	private Bitmap getBitmapFromUrl(String url) {
		Bitmap bitmap = null;
		try {

			{
				// 使用httpclient加载图标
				if (TextUtils.isEmpty(url)) {
					 throw new Exception("The given URL cannot be null or empty");
				 }

				 HttpGet request = new HttpGet(url);
				 HttpResponse response;
				 HttpClient client = new DefaultHttpClient();
				 BasicHttpParams httpParameters = new BasicHttpParams();
				 // Connect and read timeouts are both 20000 ms.
				 HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);
				 HttpConnectionParams.setSoTimeout(httpParameters, 20000);
				 request.setParams(httpParameters);
				 try {
					 response = client.execute(request);
					 // The whole response body is buffered in memory before it is decoded.
					 HttpEntity bufHttpEntity = new BufferedHttpEntity(response.getEntity());
					 InputStream content = bufHttpEntity.getContent();
					 bitmap = BitmapFactory.decodeStream(content);
					 content.close();
				 } finally {
					 // The per-call client is shut down even when execute or decode throws.
					 client.getConnectionManager().shutdown();
				 }
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	/**
	 * 从缓冲区中取得图片
	 */
	public Bitmap getCacheBitmap(String key) {
		if (getBitmapFromMemCache(key) != null) {
			return getBitmapFromMemCache(key);
		}

		return IndoorCache.getBrandIconFromCache(key);
	}

	/**
	 * 生成图片对象后添加到缓冲区
	 */
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (mBrandBitmaps == null) {
			return;
		}
		// The first bitmap stored for a key wins, so later ones for that key are ignored, and null
		// bitmaps are never stored.
		if (getBitmapFromMemCache(key) == null && bitmap != null) {
			
			mBrandBitmaps.put(key, bitmap);
		}
	}

	/**
	 * 从内存缓冲区中取得图片
	 */
	public Bitmap getBitmapFromMemCache(String key) {
		return mBrandBitmaps.get(key);
	}

	public synchronized void cancelTask() {
		if (mImageThreadPool != null) {
			// shutdownNow interrupts running downloads, and clearing the field lets getThreadPool
			// build a new pool later.
			mImageThreadPool.shutdownNow();
			mImageThreadPool = null;
		}
		if (mBrandBitmaps != null) {
			mBrandBitmaps.clear();
		}
		if (mMemoryCache != null) {
			mMemoryCache.evictAll();
		}
	}

	public ExecutorService getThreadPool() {
		if (null == mImageThreadPool) {
			// The pool is created on first use with two threads, so at most two downloads run at
			// once and the rest queue.
			synchronized (ExecutorService.class) {
				if (null == mImageThreadPool)
					mImageThreadPool = Executors.newFixedThreadPool(2);
			}
		}
		return mImageThreadPool;
	}
}
