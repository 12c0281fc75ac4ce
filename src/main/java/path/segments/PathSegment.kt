package path.segments

import android.graphics.PointF
import androidx.graphics.path.PathSegment.Type

/**
 * A single segment of a path: its [type], the [points] it uses and, for conics,
 * its [weight]. Points are compared by content.
 */
class PathSegment(
    val type: Type,
    val points: Array<PointF>,
    val weight: Float
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as PathSegment
        if (type != other.type) {
            return false
        }
        // Arrays compare element by element through PointF.equals. Two segments built from
        // separate PointF arrays with the same coordinates are therefore equal.
        if (!points.contentEquals(other.points)) {
            return false
        }
        return weight == other.weight
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // contentHashCode pairs with contentEquals above. Hashing the array reference would split
        // equal segments.
        result = 31 * result + points.contentHashCode()
        result = 31 * result + weight.hashCode()
        return result
    }

    override fun toString(): String {
        return "PathSegment(type=$type, points=${points.contentToString()}, weight=$weight)"
    }
}
