/*
 * Keeps one shared xUtils BitmapUtils for image loading. It is built lazily, with a disk cache in
 * the app cache directory and a memory cache of one sixth of the memory class. initImage loads a
 * URI through it into an ImageView and then sets the bitmap returned by
 * CommonTools.rotateBitmap(bitmap, 90).
 */
package talmeza.shop.com.talmeza.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import talmeza.shop.com.talmeza.R;

public class XBitmapHelper {

    /**
     * Shared by both methods; getBitmapUtil assigns it once, and initImage reads it.
     */
    private static BitmapUtils bitmapUtils;

    /*
     * 获取BitmapUtil工具对象
     */
    public static BitmapUtils getBitmapUtil(Context context) {
        // 设置缓存地址（应用缓存目录）
        String fileCache = context.getCacheDir().getAbsolutePath();
        // 获取应用可用内存大小（MB）
        int memory = ((ActivityManager) context.getSystemService
                (Context.ACTIVITY_SERVICE)).getMemoryClass();
        // 内存缓存取可用内存的六分之一（字节）
        memory = 1024 * 1024 * memory / 6;
        // The lock makes the check and the creation atomic, so only one instance is built; later
        // calls discard the computed path and size. Example: a 96 MB memory class gives
        // 1024*1024*96/6 = 16777216 bytes.
        synchronized (XBitmapHelper.class) {
            // The animation and placeholder images are configured only here, so later calls and
            // other contexts cannot change them.
            if (bitmapUtils == null) {
                bitmapUtils = new BitmapUtils(context, fileCache, memory);
                //设置图片显示动画
                bitmapUtils.configDefaultImageLoadAnimation(AnimationUtils.loadAnimation
                        (context, R.anim.alpha_anim));
                // 设置图片显示正在加载中图片
                bitmapUtils.configDefaultLoadingImage(R.mipmap.ic_launcher);
                // 设置图片加载失败后显示的图片
                bitmapUtils.configDefaultLoadFailedImage(R.mipmap.ic_launcher);
            }
            return bitmapUtils;
        }
    }


    /**
     * 图片显示，加载完成后旋转90度
     *
     * @param context
     * @param view
     * @param uri
     */
    public static void initImage(final Context context, final ImageView view, String uri) {

        // This read happens outside the lock; on null, getBitmapUtil rechecks under the lock
        // before building.
        if (bitmapUtils == null) {
            bitmapUtils = getBitmapUtil(context);
        }
        // 显示图片加载过程，使用 AlphaAnimation 淡入效果
        bitmapUtils.display(view, uri, new BitmapLoadCallBack<View>() {
            @Override
            public void onLoadCompleted(View container, String uri, Bitmap
                    bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                // The rotated result is set on the captured ImageView; container is not used.
                view.setImageBitmap(CommonTools.rotateBitmap(bitmap, 90));
            }

            // Failures are ignored: nothing is set here and the caller is not told.
            @Override
            public void onLoadFailed(View container, String uri, Drawable
                    drawable) {
            }

        });
    }
}
