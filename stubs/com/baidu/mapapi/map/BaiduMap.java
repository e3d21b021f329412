/*
 * Stand-in for Baidu's BaiduMap, whose renderer can't run here: it shows each marker as a tappable
 * icon in the MapView's marker layer. No map is drawn, so moving or zooming it changes nothing.
 */
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final ViewGroup markerLayer;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(ViewGroup markerLayer) {
        this.markerLayer = markerLayer;
    }

    public Marker addOverlay(MarkerOptions options) {
        final Marker marker = new Marker(options);
        ImageView icon = new ImageView(markerLayer.getContext());
        icon.setImageResource(options.icon.resId);
        icon.setContentDescription(options.title);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
            }
        });
        markerLayer.addView(icon);
        marker.view = icon;
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
    }
}
