/*
 * Mutable set stored as two parallel arrays, hashes and values, whose first size slots hold the
 * entries. ArrayHelper.indexOf returns a non-negative index when the element is found, or the
 * complement of the position to insert at. add shifts later slots up to open that position, and
 * removeAt shifts them down. Arrays grow by half when full and shrink when less than a third is
 * used. size is rechecked around copies, and a change is reported through
 * ConcurrentModificationHelper.
 */
package unnamed

class IndexedHashSet(capacity: Int) : MutableSet<Any?> {

    /**
     * One hash per entry, parallel to values; null is stored with hash 0.
     */
    @JvmField
    var hashes: IntArray = BitmapStore.EMPTY_INTS
    @JvmField
    var values: Array<Any?> = BitmapStore.EMPTY_OBJECTS
    /**
     * Count of live entries; slots from size onward are unused.
     */
    override var size: Int = 0

    init {
        // Only a positive capacity preallocates; otherwise the shared empty arrays stay.
        if (capacity > 0) {
            ArrayHelper.allocArrays(this, capacity)
        }
    }

    fun removeAt(index: Int): Any? {
        val prev = size
        val ov = values
        val r = ov[index]

        if (prev <= 1) {
            // Last entry will be removed. Clear the set instead.
            clear()
            return r
        }
        val last = prev - 1 // Same as size-1
        val oa = hashes
        // Shrinks only when the arrays are longer than 8 and less than a third full. For example,
        // 30 slots holding 9 entries become 9 + 4 = 13 slots, which still fit the 8 left after
        // removal.
        if (oa.size > 8 && prev < oa.size / 3) {
            // Shrink the arrays when they are mostly empty.
            val n = when {
                prev > 8 -> prev + (prev shr 1)
                else -> 8
            }
            hashes = IntArray(n)
            values = arrayOfNulls(n)

            // Entries before index copy across unchanged; those after it move down one, dropping
            // the removed slot.
            if (index > 0) {
                oa.copyInto(hashes, 0, 0, index)
                ov.copyInto(values, 0, 0, index)
            }
            if (index < last) {
                oa.copyInto(hashes, index, index + 1, prev)
                ov.copyInto(values, index, index + 1, prev)
            }
        } else {
            if (index < last) {
                oa.copyInto(oa, index, index + 1, prev)
                values.copyInto(values, index, index + 1, prev)
            }
            // The vacated last slot is cleared so it holds no reference.
            values[last] = null
        }
        // A size changed during the copy is reported instead of overwritten.
        if (prev == size) {
            size = last
            return r
        }
        ConcurrentModificationHelper.throwConcurrentModification()
        return null
    }

    override fun add(element: Any?): Boolean {
        val old = size

        val hash: Int; val index: Int
        if (element == null) {
            hash = 0; index = ArrayHelper.indexOf(this, null, 0)
        } else {
            hash =
            element.hashCode()

            index = ArrayHelper.indexOf(this, element, hash)
        }
        if (index >= 0) {
            return false
        }
        // A negative index is the complement of the insert position; for example, -3 means insert
        // at 2.
        val i = index.inv()
        if (old >= hashes.size) {
            val n =
                when {
                    // Growth goes from 0–3 entries to 4 slots and from 4–7 to 8, then by one and a
                    // half times; 12 full slots become 18.
                    old >= 8 -> old + (old shr 1)
                    old >= 4 -> 8
                    else -> 4
                }
            val oa = hashes
            val ov = values
            hashes = IntArray(n)
            values = arrayOfNulls(n)

            if (old != size) {
                ConcurrentModificationHelper.throwConcurrentModification()
                return false
            } else if (hashes.isNotEmpty()) {
                oa.copyInto(hashes, 0, 0, oa.size)
                ov.copyInto(values, 0, 0, ov.size)
            }
        }
        if (i < old) {
            // Entries from i onward move up one slot to free position i.
            hashes.copyInto(hashes, i + 1, i, old)
            values.copyInto(values, i + 1, i, old)
        }
        if (old != size || i >= hashes.size) {
            ConcurrentModificationHelper.throwConcurrentModification()
            return false
        }
        hashes[i] = hash
        values[i] = element
        size = old + 1
        return true
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        val old = size
        // Presizes for the current size plus every incoming element, so duplicates leave spare
        // slots; each element is then inserted through add.
        val newcap =old+ elements.size
        val oldhcap = size
        if (hashes.size < newcap) {
            val oa = hashes
            val ov = values
            hashes = IntArray(newcap)
            values = arrayOfNulls(newcap)

            if (oldhcap > 0) {
                oa.copyInto(hashes, 0, 0, oldhcap)
                ov.copyInto(values, 0, 0, size)
            }
        }
        if (oldhcap != size) {
            ConcurrentModificationHelper.throwConcurrentModification()
            return false
        }
        var added = false
        for (element in elements) {
            added = added or add(element)
        }
        return added
    }

    override fun clear() {
        if (size != 0) {
            hashes = BitmapStore.EMPTY_INTS
            values = BitmapStore.EMPTY_OBJECTS
            size = 0
        }
        if (size != 0) {
            ConcurrentModificationHelper.throwConcurrentModification()
        }
    }

    override fun contains(element: Any?): Boolean {
        val index = if (element == null) ArrayHelper.indexOf(this, null, 0) else ArrayHelper.indexOf(this, element, element.hashCode())
        return index >= 0
    }

    override fun containsAll(elements:Collection<Any?>): Boolean {
        return elements.all { contains(it) }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is Set<*>) {
            return false
        }
        if (size != other.size) {
            return false
        }
        return try {
            // Equal when the sizes match and the other set contains every value;
            // NullPointerException or ClassCastException from its contains counts as unequal.
            for (i in 0 until size)
                if (!other.contains(values[i])) return false
            true
        } catch (ignored: NullPointerException) {
            false
        } catch (ignored: ClassCastException) {
            false
        }
    }

    override fun hashCode(): Int {
        val ha = hashes
        var result = 0
        for (i in 0 until size) {
            // The sum of stored hashes matches the Set contract's sum of element hash codes,
            // because null is stored as 0.
            result += ha[i]
        }
        return result
    }

    override fun isEmpty(): Boolean {
        return size <= 0
    }

    override fun iterator(): MutableIterator<Any?> {
        return IndexedIterator(this)
    }

    override fun remove(element: Any?): Boolean {
        val index = if (element == null) ArrayHelper.indexOf(this, null, 0) else ArrayHelper.indexOf(this, element, element.hashCode())
        if (index >= 0) {
            removeAt(index)
            return true
        }
        return false
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        var removed = false
        for (element in elements) {
            removed = removed or remove(element)
        }
        return removed
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        var removed = false
        // Walks from the end, so the downward shift in removeAt never skips an unchecked entry.
        for (i in size-1 downTo 0) {
            if (values[i] !in elements) {
                removeAt(i)
                removed = true
            }
        }
        return removed
    }

    fun toArray(): Array<Any?> = values.copyOfRange(0, size)

    @Suppress("UNCHECKED_CAST")
    fun <T> toArray(array: Array<T>): Array<T> {
        var result = array
        if (result.size < size) {
            // A too-small array is replaced by a new one of the same component type; a larger one
            // gets null after the last entry, as Collection.toArray specifies.
            result = java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T>
        } else if (result.size > size) {
            (result as Array<Any?>)[size] = null
        }
        values.copyInto(result as Array<Any?>, 0, 0, size)
        return result
    }

    override fun toString(): String {
        if (isEmpty()) return "{}"

        val buffer = StringBuilder(size * 14)
        buffer.append('{')
        for (i in 0 until size) {
            if (i > 0) buffer.append(", ")
            val e = values[i]
            // A set that contains itself prints a placeholder instead of recursing.
            if (e !== this) buffer.append(e) else buffer.append("(this Set)")
        }
        buffer.append('}')
        return buffer.toString()
    }
}
