/*
 * Replacement for xUtils 2's BitmapUtils, which no registry here serves: hands the loading on to
 * Universal Image Loader, which the application sets up (and which keeps its own caches).
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class BitmapUtils {
    private final Context context;
    private Animation animation;
    private int loadingImage;
    private int loadFailedImage;

    public BitmapUtils(Context context, String diskCachePath, int memoryCacheSize) {
        // diskCachePath and memoryCacheSize are ignored, unlike in xUtils, which sizes and places
        // its caches with them.
        this.context = context.getApplicationContext();
    }

    public void configDefaultImageLoadAnimation(Animation animation) {
        this.animation = animation;
    }

    public void configDefaultLoadingImage(int resId) {
        loadingImage = resId;
    }

    public void configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
    }

    private DisplayImageOptions options() {
        return new DisplayImageOptions.Builder().showImageOnLoading(loadingImage)
                .showImageOnFail(loadFailedImage).cacheInMemory(true).cacheOnDisk(true)
                .displayer(new BitmapDisplayer() {
                    @Override
                    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
                        imageAware.setImageBitmap(bitmap);
                        View view = imageAware.getWrappedView();
                        if (view != null && animation != null) {
                            view.startAnimation(animation);
                        }
                    }
                }).build();
    }

    public void display(ImageView container, String uri) {
        ImageLoader.getInstance().displayImage(uri, container, options());
    }

    public <T extends View> void display(final T container, String uri, final BitmapLoadCallBack<T> callBack) {
        ImageLoader.getInstance().loadImage(uri, options(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Always reports URI and a blank config, whatever cache served the bitmap, where
                // xUtils reports the real source.
                callBack.onLoadCompleted(container, imageUri, loadedImage, new BitmapDisplayConfig(),
                        BitmapLoadFrom.URI);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                callBack.onLoadFailed(container, imageUri, loadFailedImage == 0 ? null
                        : context.getResources().getDrawable(loadFailedImage));
            }
        });
    }
}
