/*
 * Stand-in for Baidu's MapStatusUpdate: a move or zoom of the map, which the stand-in doesn't draw.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
