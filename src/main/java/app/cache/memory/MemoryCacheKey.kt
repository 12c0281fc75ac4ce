/*
 * Identifies a memory-cache entry by a string plus extras. Two keys match only when both parts are
 * equal, so the same string with a different "coil#size" extra is a separate entry.
 */
package app.cache.memory

/**
 *
 * 内存缓存键
 * 不可变对象
 */
class MemoryCacheKey(
        // The main cache key.
    val key: String,
        // Attached metadata about the request.
    extras: Map<String, String>
) {

    val extras: Map<String, String> = coil3.util.h.i(extras)

    override fun equals(other: Any?) = other is MemoryCacheKey &&
        key == other.key &&
        extras == other.extras

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString() = "Key(key=$key, extras=$extras)"

}
