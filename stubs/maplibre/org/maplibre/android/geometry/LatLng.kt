/*
 * Stand-in for MapLibre Android's LatLng (a WGS84 latitude and longitude).
 */
package org.maplibre.android.geometry

data class LatLng(val latitude: Double, val longitude: Double)
