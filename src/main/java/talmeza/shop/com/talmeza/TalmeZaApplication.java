/*
 * Runs LitePal's own setup in super.onCreate, then initializes the Baidu map SDK and the Universal
 * Image Loader singleton with default settings, once for each process.
 */
package talmeza.shop.com.talmeza;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.litepal.LitePalApplication;

public class TalmeZaApplication extends LitePalApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // 在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
        SDKInitializer.initialize(this);
        //初始化 ImageLoader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

}
