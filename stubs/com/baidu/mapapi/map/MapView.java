/*
 * Stand-in for Baidu's MapView, a native map renderer that can't run here. Its children are the
 * marker layer, the logo, the scale and the zoom controls, in that order.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final TextView scale;
    private final TextView zoomControls;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Markers stack in a vertical column in the order they were added, not at their LatLng as
        // on Baidu's map.
        LinearLayout markerLayer = new LinearLayout(context);
        markerLayer.setOrientation(LinearLayout.VERTICAL);
        addView(markerLayer);
        // A text label stands where Baidu draws its logo.
        addView(label(context, "Map", Gravity.BOTTOM | Gravity.START));
        scale = label(context, "100 m", Gravity.TOP | Gravity.START);
        addView(scale);
        zoomControls = label(context, "+  -", Gravity.BOTTOM | Gravity.END);
        addView(zoomControls);
        map = new BaiduMap(markerLayer);
    }

    private static TextView label(Context context, String text, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
        scale.setVisibility(show ? VISIBLE : GONE);
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }
}
