/*
 * Turns a Path into a sequence of segment objects. It picks a reader by platform level, and on
 * each next() lets that reader fill its pointBuffer, then copies the floats into PointF values.
 * Drawing verbs come back as PathSegment, while Close and Done come back as SegmentMarkers
 * entries, which is why the element type is Any.
 */
package path.segments

import android.graphics.Path
import android.graphics.PointF
import android.os.Build
import androidx.graphics.path.PathIterator.ConicEvaluation
import androidx.graphics.path.PathIteratorPreApi34Impl
import androidx.graphics.path.PathSegment.Type

/**
 * Iterates over the segments of an Android [Path]. Drawing segments are returned as
 * [PathSegment]; close and done are returned as [SegmentMarkers] entries.
 */
class PathSegmentIterator(
    path: Path,
    conicEvaluation: ConicEvaluation,
    tolerance: Float
) : Iterator<Any> {

    val reader: PathSegmentReader = if (Build.VERSION.SDK_INT >= 34) {
        NativePathSegments(path, conicEvaluation, tolerance)
    } else {
        PathIteratorPreApi34Impl(path, conicEvaluation, tolerance)
    }

    override fun hasNext() = reader.hasMoreSegments()

    override fun next(): Any {
        // The reader's single buffer is overwritten on every call, so its values are copied into
        // new PointF objects before returning.
        val pointBuffer: FloatArray = reader.pointBuffer

        val type = reader.nextSegment(pointBuffer, 0)
        if (type == Type.Done) {
            return SegmentMarkers.Done
        }
        if (type == Type.Close) {
            return SegmentMarkers.Close
        }
        var weight = 0f
        val points = when (type) {
            Type.Move -> {
                arrayOf(
                    PointF(pointBuffer[0], pointBuffer[1])
                )
            }
            Type.Line -> {
                arrayOf(
                    PointF(pointBuffer[0], pointBuffer[1]),
                    PointF(pointBuffer[2], pointBuffer[3])
                )
            }
            Type.Quadratic -> {
                arrayOf(
                    PointF(pointBuffer[0], pointBuffer[1]),
                    PointF(pointBuffer[2], pointBuffer[3]),
                    PointF(pointBuffer[4], pointBuffer[5])
                )
            }
            Type.Conic -> {
                // Only conics carry a weight, read from index 6; every other segment keeps 0f.
                weight = pointBuffer[6]
                arrayOf(
                    PointF(pointBuffer[0], pointBuffer[1]),
                    PointF(pointBuffer[2], pointBuffer[3]),
                    PointF(pointBuffer[4], pointBuffer[5])
                )
            }
            Type.Cubic -> {
                arrayOf(
                    PointF(pointBuffer[0], pointBuffer[1]),
                    PointF(pointBuffer[2], pointBuffer[3]),
                    PointF(pointBuffer[4], pointBuffer[5]),
                    PointF(pointBuffer[6], pointBuffer[7])
                )
            }
            else -> arrayOf<PointF>()
        }

        return PathSegment(type, points, weight)
    }
}
