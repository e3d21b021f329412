/*
 * Stand-in for xUtils 2's BitmapDisplayConfig, which no registry here serves: the display settings
 * handed to a BitmapLoadCallBack; none are read.
 */
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
