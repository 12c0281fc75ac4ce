/*
 * Pairs a width and a height Dimension and compares them by value. ORIGINAL has both dimensions
 * Undefined.
 */
package app.size

class Size2(val width: Dimension, val height: Dimension) {
    companion object {
        val ORIGINAL = Size2(Dimension.Undefined, Dimension.Undefined)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    /**
     * Hash combines width and height with factor 31, so it agrees with equals.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString() = "Size(width=$width, height=$height)"
}
