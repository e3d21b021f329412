/*
 * Static helpers for the screen width in pixels, dp-to-pixel conversion and bitmap rotation.
 */
package talmeza.shop.com.talmeza.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

public class CommonTools {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 1.5 gives 15,
        // and at 2.75 it gives 27.5+0.5, so 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
