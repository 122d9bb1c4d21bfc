package geometry

import app.field.GeoCoordinate
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Geometry on WGS84 coordinates: great-circle distances, and planar checks in a local
 * equirectangular projection, which is exact enough at field scale.
 */
object GeometryUtils {
    private const val EARTH_RADIUS_METERS = 6_371_008.8

    /** Great-circle (haversine) distance in meters. */
    fun distance(a: GeoCoordinate, b: GeoCoordinate): Double {
        val dLat = Math.toRadians(b.latitude - a.latitude)
        val dLon = Math.toRadians(b.longitude - a.longitude)
        val h = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(a.latitude)) * cos(Math.toRadians(b.latitude)) * sin(dLon / 2) * sin(dLon / 2)
        return 2 * EARTH_RADIUS_METERS * asin(sqrt(h.coerceIn(0.0, 1.0)))
    }

    /** vertexCount points at radiusMeters around center, clockwise from north; altitudes are the center's. */
    fun circlePoints(center: GeoCoordinate, radiusMeters: Double, vertexCount: Int): List<GeoCoordinate> {
        val lat1 = Math.toRadians(center.latitude)
        val lon1 = Math.toRadians(center.longitude)
        val angular = radiusMeters / EARTH_RADIUS_METERS
        return (0 until vertexCount).map { i ->
            val bearing = 2 * PI * i / vertexCount
            val lat2 = asin(sin(lat1) * cos(angular) + cos(lat1) * sin(angular) * cos(bearing))
            val lon2 = lon1 + atan2(sin(bearing) * sin(angular) * cos(lat1), cos(angular) - sin(lat1) * sin(lat2))
            center.copy(latitude = Math.toDegrees(lat2), longitude = Math.toDegrees(lon2))
        }
    }

    /** Area in square meters of the ring (closed implicitly); 0 for fewer than 3 points. */
    fun calculateAreaSquareMeters(points: List<GeoCoordinate>): Double {
        if (points.size < 3) return 0.0
        val xy = project(points)
        var twice = 0.0
        for (i in xy.indices) {
            val (x1, y1) = xy[i]
            val (x2, y2) = xy[(i + 1) % xy.size]
            twice += x1 * y2 - x2 * y1
        }
        return abs(twice) / 2
    }

    /** True when two non-adjacent edges of the ring (closing edge included) touch or cross. */
    fun isSelfIntersecting(ring: List<GeoCoordinate>): Boolean {
        if (ring.size < 4) return false
        val xy = project(ring)
        val n = xy.size
        for (i in 0 until n) {
            for (j in i + 1 until n) {
                // Edges i and j share a vertex when they follow each other, also across the closing edge.
                if (j == i + 1 || (i == 0 && j == n - 1)) continue
                if (segmentsIntersect(xy[i], xy[(i + 1) % n], xy[j], xy[(j + 1) % n])) return true
            }
        }
        return false
    }

    /** True when the edge from the last point to next touches or crosses an earlier, non-adjacent edge. */
    fun wouldSelfIntersect(points: List<GeoCoordinate>, next: GeoCoordinate): Boolean {
        if (points.size < 3) return false
        val xy = project(points + next)
        val newStart = xy[xy.size - 2]
        val newEnd = xy[xy.size - 1]
        for (i in 0 until xy.size - 3) {
            if (segmentsIntersect(xy[i], xy[i + 1], newStart, newEnd)) return true
        }
        return false
    }

    private fun project(points: List<GeoCoordinate>): List<Pair<Double, Double>> {
        val refLat = Math.toRadians(points.map { it.latitude }.average())
        return points.map {
            Pair(
                Math.toRadians(it.longitude) * EARTH_RADIUS_METERS * cos(refLat),
                Math.toRadians(it.latitude) * EARTH_RADIUS_METERS,
            )
        }
    }

    private fun segmentsIntersect(
        p1: Pair<Double, Double>, p2: Pair<Double, Double>,
        q1: Pair<Double, Double>, q2: Pair<Double, Double>,
    ): Boolean {
        val d1 = orientation(q1, q2, p1)
        val d2 = orientation(q1, q2, p2)
        val d3 = orientation(p1, p2, q1)
        val d4 = orientation(p1, p2, q2)
        if (d1 * d2 < 0 && d3 * d4 < 0) return true
        return (d1 == 0.0 && onSegment(q1, q2, p1)) || (d2 == 0.0 && onSegment(q1, q2, p2)) ||
            (d3 == 0.0 && onSegment(p1, p2, q1)) || (d4 == 0.0 && onSegment(p1, p2, q2))
    }

    private fun orientation(a: Pair<Double, Double>, b: Pair<Double, Double>, c: Pair<Double, Double>): Double {
        val v = (b.first - a.first) * (c.second - a.second) - (b.second - a.second) * (c.first - a.first)
        return if (abs(v) < 1e-9) 0.0 else v
    }

    private fun onSegment(a: Pair<Double, Double>, b: Pair<Double, Double>, p: Pair<Double, Double>): Boolean =
        p.first in minOf(a.first, b.first)..maxOf(a.first, b.first) &&
            p.second in minOf(a.second, b.second)..maxOf(a.second, b.second)
}
