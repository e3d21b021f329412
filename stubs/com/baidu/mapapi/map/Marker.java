/*
 * Stand-in for Baidu's Marker: one marker on the map, shown as a view of its icon.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private final Bundle extraInfo;
    private LatLng position;
    View view;

    Marker(MarkerOptions options) {
        extraInfo = options.extraInfo;
        position = options.position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void remove() {
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
