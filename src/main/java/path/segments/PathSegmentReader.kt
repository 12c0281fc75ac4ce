package path.segments

import android.graphics.Path
import androidx.graphics.path.PathIterator.ConicEvaluation
import androidx.graphics.path.PathSegment.Type

/**
 * Reads the segments of a [Path] one at a time into a shared point buffer.
 */
abstract class PathSegmentReader(
    val path: Path,
    val conicEvaluation: ConicEvaluation,
    val tolerance: Float
) {
    /**
     * Eight floats fit a cubic's four x,y pairs; conics put their weight in slot 6.
     */
    val pointBuffer = FloatArray(8)

    abstract fun countSegments(conicsAsQuadratics: Boolean): Int
    abstract fun hasMoreSegments(): Boolean
    abstract fun nextSegment(pointBuffer: FloatArray, offset: Int): Type

    companion object {
        /**
         * Runs when PathSegmentReader is first initialized, before any reader subclass is
         * constructed.
         */
        init {
            // Loads the androidx.graphics.path native library
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
