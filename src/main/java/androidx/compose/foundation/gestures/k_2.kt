/*
 * Acts as one function object whose branch is picked by [a]. Code 17 hit-tests a tap against
 * planet regions, and any other code places a Placeable. For 17, the tap is scaled into map
 * fractions, and each region outline is cut to four corners and tested by an even-odd crossing
 * count. The first region containing the point becomes the selection.
 */
package androidx.compose.foundation.gestures


import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize

import com.calnonia.yuliyuli.data.bean.NormalizedPoint
import com.calnonia.yuliyuli.data.bean.PlanetRegion


import kotlin.math.abs

/**
 * Shared lambda body: [a] selects the branch, [b], [c] and [d] hold the values it captured.
 */
class k_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (a) {
        17 -> {
            val regions = b as List<PlanetRegion>
            val mapSize = c as MutableState<IntSize>
            val selectedRegionId = d as MutableState<Long?>
            val offset = p1 as Offset
            // Offsets become fractions of the map size; a tap at (150, 50) on a 300×100 map gives
            // (0.5, 0.5).
            val f = offset.x / mapSize.value.width
            val f1 = offset.y / mapSize.value.height
            val hitRegion = regions.firstOrNull { region ->
                val mapShape = region.mapShape
                // A closed five-point outline counts as its four corners.
                var mapShape1 = if (mapShape.size != 4) {
                    if (mapShape.size != 5) null else {
                        val point = mapShape.first() as NormalizedPoint
                        val point1 = mapShape.last() as NormalizedPoint
                        // A five-point outline loses its last point only if that point repeats the
                        // first within 0.0001 on both axes. Any other size gives null and never
                        // matches.
                        if (Math.abs(point.x - point1.x) < 0.0001 && Math.abs(point.y - point1.y) < 0.0001) mapShape.dropLast(1) as List<NormalizedPoint> else null
                    }
                } else mapShape
                mapShape1 = mapShape1?.takeIf { it.size == 4 }
                val dLat = f.toDouble()
                val dLon = f1.toDouble()
                // Even-odd ray casting against the region's quadrilateral.
                mapShape1 != null && run {
                    var inside = 0
                    var idx = 0
                    val n = 4
                    while (idx < n) {
                        val j = (idx + 1) % n
                        val xi = mapShape1!![idx].x; val yi = mapShape1[idx].y
                        val xj = mapShape1[j].x; val yj = mapShape1[j].y
                        // Horizontal edges are skipped to avoid near-zero division. With strict
                        // bounds, a ray at exactly a vertex's height counts neither edge meeting
                        // there.
                        if (Math.abs(yi - yj) >= 1e-12 && dLon > minOf(yi, yj) && dLon < maxOf(yi, yj)) {
                            val xInt = (dLon - yi) * (xj - xi) / (yj - yi) + xi
                            if (dLat < xInt) inside++
                        }
                        idx++
                    }
                    // For unit-square corners and point (0.5, 0.5), only the edge x = 1 lies right
                    // of the point: one crossing, odd, so inside.
                    inside % 2 == 1
                }
            }
            // Without a hit, the previous selection stays.
            if (hitRegion != null) selectedRegionId.value = hitRegion.id
            Unit
        }
        else -> {
            val placeable = b as Placeable
            val xState = c as MutableFloatState
            val yState = d as MutableFloatState
            val scope = p1 as Placeable.PlacementScope
            with(scope) {
                // Math.round rounds halves up, so 2.5 places at 3 and -2.5 at -2.
                placeable.place(
                    Math.round(xState.floatValue),
                    Math.round(yState.floatValue)
                )
            }
            Unit
        }
    }
}
