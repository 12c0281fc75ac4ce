/*
 * Holds a cached image with its extras, such as the "coil#is_sampled" flag that findInMemoryCache
 * reads. Two values are equal only when both the image and the extras are equal.
 */
package app.cache.memory

import coil3.Image

/**
 *内存缓存值
 */
class MemoryCacheValue(
    /**
     * 图像数据源
     */
    val image: Image,
    extras: Map<String, Any>
) {

    //元数据
    val extras: Map<String, Any> = coil3.util.h.i(extras)

    override fun equals(other: Any?) = other is MemoryCacheValue &&
        image == other.image &&
        extras == other.extras

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString() = "Value(image=$image, extras=$extras)"

}
