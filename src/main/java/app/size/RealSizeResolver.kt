/*
 * Resolves to the fixed size it was built with, without waiting.
 */
package app.size

data class RealSizeResolver(val size: Size2) : SizeResolver {

    override suspend fun size() = size
}
