/*
 * Copies a collection's elements into an array and copes with a size that is wrong or changes
 * during iteration. Both functions size the array from collection.size and then fill it from the
 * iterator. When more elements arrive than expected, the array grows by about half. When fewer
 * arrive, the array is trimmed, or, for a caller's array, marked with a trailing null. The
 * two-argument form reuses the caller's array if it is large enough and otherwise allocates one
 * with the same component type.
 */
package collections

/**
 * Cap used when growing by half no longer gives a larger size. If the array is already this full
 * and elements remain, OutOfMemoryError is thrown.
 */
private const val MAX_ARRAY_SIZE = Int.MAX_VALUE - 2

/**
 * Returns array containing all the collection's elements.
 *
 * @return the array with the elements of the collection.
 */
fun collectionToArray(collection: Collection<*>): Array<Any?> {
    return when (val size = collection.size) {
        0 -> EMPTY_ARRAY
        else -> {
            var i = 0
            val it = collection.iterator()
            if (!it.hasNext()) {
                return EMPTY_ARRAY
            }
            var result = arrayOfNulls<Any?>(size)
            while (true) {
                result[i++] = it.next()
                if (i >= result.size) {
                    // check if there are more elements
                    if (!it.hasNext()) {
                        return result
                    }
                    // some collections return incorrect size
                    var newSize = (i * 3 + 1).ushr(1)
                    if (!(newSize > i)) {
                        newSize = MAX_ARRAY_SIZE
                        if (!(i < MAX_ARRAY_SIZE)) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = result.copyOf(newSize)
                } else if (!it.hasNext()) {
                    return result.copyOf(i)
                }
            }
        }
    }
}

/**
 * Returns array containing all the collection's elements.
 *
 * @return the array with the elements of the collection.
 */
fun collectionToArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    return when (val size = collection.size) {
        0 -> {
            // For an empty collection, a null in the first slot of the caller's array marks that
            // no data was written.
            if (array.isNotEmpty()) array[0] = null
            array
        }
        else -> {
            val it = collection.iterator()
            if (!it.hasNext()) {
                if (array.isNotEmpty()) array[0] = null
                return array
            }
            // Reflection keeps the runtime component type of the caller's array, so a too-small
            // String array is replaced by a String array.
            var result: Array<Any?> = if (size <= array.size) array
            else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            var i = 0
            while (true) {
                result[i++] = it.next()
                if (i >= result.size) {
                    // check if there are more elements
                    if (!it.hasNext()) {
                        return result
                    }
                    // some collections return incorrect size
                    var newSize = (i * 3 + 1).ushr(1)
                    if (!(newSize > i)) {
                        newSize = MAX_ARRAY_SIZE
                        if (!(i < MAX_ARRAY_SIZE)) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = result.copyOf(newSize)
                } else if (!it.hasNext()) {
                    // The caller's array was longer than needed, so a null right after the last
                    // element marks where the data ends. An allocated array is trimmed to exactly
                    // i elements instead.
                    if (result === array) {
                        array[i] = null
                        return array
                    } else {
                        return result.copyOf(i)
                    }
                }
            }
        }
    }
}

/**
 * Shared zero-length array that the one-argument form returns for every empty input.
 */
@JvmField
val EMPTY_ARRAY = Array<Any?>(0) {}
