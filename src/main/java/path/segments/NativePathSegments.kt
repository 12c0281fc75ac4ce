/*
 * Reads a Path's segments through the platform PathIterator (API 34 and later) and maps each
 * platform verb to a PathSegment.Type. With ConicEvaluation.AsQuadratics, a conic verb is handed
 * to the ConicConverter. Later nextSegment calls then return Quadratic from that converter while
 * converter.b stays below converter.a, and only after that is pathIterator read again.
 * hasMoreSegments checks the same two conditions.
 */
package path.segments

import android.graphics.Path
import android.graphics.PathIterator
import androidx.annotation.RequiresApi
import androidx.graphics.path.ConicConverter
import androidx.graphics.path.PathIterator.ConicEvaluation
import androidx.graphics.path.PathSegment.Type

/**
 * Wrapper class to handle Kotlin Path iteration when the underlying platform API
 * supports iterating over segments directly.
 */
@RequiresApi(34)
class NativePathSegments(
    path: Path,
    conicEvaluation: ConicEvaluation,
    tolerance: Float
) :
    PathSegmentReader(path, conicEvaluation, tolerance) {
    val pathIterator: PathIterator = path.pathIterator
    val converter = ConicConverter()

    init {
        converter.c = FloatArray(13 * 10)
    }

    override fun countSegments(conicsAsQuadratics: Boolean): Int {
        // Conics are expanded only if the caller asks for it and the reader was built with
        // AsQuadratics; otherwise each conic counts as one, so move, line, conic, close counts 4.
        var expandConics = false
        if (conicsAsQuadratics) {
            expandConics = conicEvaluation == ConicEvaluation.AsQuadratics
        }

        // This is a separate iterator taken from path, so counting leaves the pathIterator field
        // that nextSegment reads untouched.
        val pathIterator = path.pathIterator
        // Eight floats fit a cubic's four x,y pairs; for a conic, index 6 holds the weight.
        var points = FloatArray(8)
        var count = 0

        while (pathIterator.hasNext()) {
            when (pathIterator.next(points, 0)) {
                // Note: result is same as count++ for all cases except expanded conics
                PathIterator.VERB_MOVE -> count += 1
                PathIterator.VERB_LINE -> count += 1
                PathIterator.VERB_QUAD -> count += 1
                PathIterator.VERB_CONIC -> {
                    if (expandConics) {
                        val weight = points[6]
                        converter.a(
                            weight,
                            tolerance,
                            points,
                            0
                        )
                        count += converter.a
                    } else {
                        count += 1
                    }
                }
                PathIterator.VERB_CUBIC -> count += 1
                PathIterator.VERB_DONE -> count += 1
                PathIterator.VERB_CLOSE -> count += 1
                else -> count += 1
            }
        }
        return count
    }

    override fun hasMoreSegments() = converter.b < converter.a || pathIterator.hasNext()

    override fun nextSegment(points: FloatArray, offset: Int): Type {
        // Pending converter output is served first, as Quadratic, without reading pathIterator.
        if (converter.b < converter.a) {
            converter.b(points, offset)
            return Type.Quadratic
        }

        val pathIteratorVerb = pathIterator.next(points, offset)
        val verb: Type = when (pathIteratorVerb) {
            PathIterator.VERB_MOVE -> Type.Move
            PathIterator.VERB_LINE -> Type.Line
            PathIterator.VERB_QUAD -> Type.Quadratic
            PathIterator.VERB_CONIC -> Type.Conic
            PathIterator.VERB_CUBIC -> Type.Cubic
            PathIterator.VERB_CLOSE -> Type.Close
            PathIterator.VERB_DONE -> Type.Done
            else -> throw IllegalArgumentException("Unknown path segment type $pathIteratorVerb")
        }

        // With any other conicEvaluation a conic is returned as Conic, and its weight stays at
        // offset + 6 for the caller.
        if (verb == Type.Conic && conicEvaluation == ConicEvaluation.AsQuadratics) {
            val weight = points[offset + 6]
            converter.a(
                weight,
                tolerance,
                points,
                offset
            )

            // Either way the result is Quadratic; when converter.a is not positive, points keep
            // what pathIterator.next wrote.
            if (converter.a > 0) {
                converter.b(points, offset)
            }

            return Type.Quadratic
        }

        return verb
    }
}
