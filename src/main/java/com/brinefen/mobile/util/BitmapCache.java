/*
 * Keeps decoded drawable resources in one process-wide LRU cache keyed by resource id, so repeated
 * loadBitmap calls reuse a bitmap instead of decoding it again. getInstance lazily creates the
 * shared instance, and the constructor sizes the cache from the heap limit and weighs each entry
 * in kilobytes.
 */
package com.brinefen.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.brinefen.mobile.android.lite.R;

public class BitmapCache {
    private LruCache<String,Bitmap> cache;
    private static BitmapCache instance;

    public static BitmapCache getInstance(){
        if(instance == null){
            instance = new BitmapCache();
        }
        return instance;
    }


    public BitmapCache(){
        // The limit is in kilobytes and is one twelfth of the maximum heap: a 96 MB heap gives
        // 98304 KB / 12 = 8192 KB.
        final int memClass = (int)(Runtime.getRuntime().maxMemory() / 1024) / 12;
        cache = new LruCache<String, Bitmap>(memClass){

            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmapSizeKb(key, bitmap);
            }

            // Weighs a bitmap by its pixel bytes in whole kilobytes, the same unit as the limit; a
            // 100x100 bitmap with 400 row bytes gives 40000 / 1024 = 39, and a bitmap under 1 KB
            // counts as 0.
            protected int bitmapSizeKb(String key, Bitmap bitmap) {
                Integer bitmapSize = bitmap.getRowBytes() *
                        bitmap.getHeight();
                return bitmapSize / 1024;
            }
        };
    }

    public Bitmap loadBitmap(Context context, int resId) {
        String k = String.valueOf(resId);
        if(k == null || k.equals("")) k = String.valueOf(R.drawable.icon_transparent);
        Bitmap b = cache.get(k);
        // On a miss, id 0 yields null without decoding, and a failed decode returns null without
        // being cached.
        if (b == null) {
            if(resId == 0){
                return null;
            }
            b = BitmapFactory.decodeResource(context.getResources(), resId, AndroidUtils.getBitmapOptions());
            if(b == null){
                return b;
            }
            if(k != null && !k.equals("")){
                if(b != null && k != null){
                    cache.put(k, b);
                }else{
                    Logger.log("Catched problem", "Can't put into cache, one of the given params is null");
                }
            }
        }else{
            b = cache.get(k);
            // A hit whose bitmap was recycled elsewhere is decoded again and replaces the entry,
            // so a recycled bitmap is not handed back.
            if(b == null || b.isRecycled()){
                b = BitmapFactory.decodeResource(context.getResources(), resId, AndroidUtils.getBitmapOptions());
                cache.put(k, b);
            }
        }
        return b;
    }
}
