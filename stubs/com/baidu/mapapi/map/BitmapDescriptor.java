/*
 * Stand-in for Baidu's BitmapDescriptor: the drawable resource of a marker's icon.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
