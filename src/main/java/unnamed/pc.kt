/*
 * A mutable iterator over a count of elements fixed when it is made, reading each by index from a
 * tc or vc backing chosen by d. It supports removing the last element returned.
 */
package unnamed

class pc<T>(@JvmField var a: Int) : MutableIterator<T> {
    @JvmField
    var b: Int = 0

    @JvmField
    var c: Boolean = false

    /**
     * a is the count taken when the iterator was made; remove() lowers it.
     */
    override fun hasNext() = b < a

    override fun next(): T {
        if (hasNext()) {
            val ret = get(b)
            b++
            c = true
            return ret
        }
        // Past the end, zz2.p() is called before null is returned.
        zz2.p()
        @Suppress("UNCHECKED_CAST")
        return null as T
    }

    /**
     * Example: with a=3, after two next() calls b is 2. remove() sets b to 1, removes index 1 and
     * sets a to 2, so the next next() returns the old third element. c allows only one remove per
     * next().
     */
    override fun remove() {
        if (c) {
            b--
            removeAt(b)
            a--
            c = false
            return
        }
        le.o("Call next() before removing an element.")
    }

    @JvmField
    var d: Int = 0

    @JvmField
    var e: Any? = null

    @Suppress("UNCHECKED_CAST")
    private fun get(index: Int): T =
        when (d) {
            0 -> (e as tc<*>).f(index) as T
            1 -> (e as tc<*>).j(index) as T
            else -> (e as vc<*>).b[index] as T
        }

    private fun removeAt(index: Int) {
        when (d) {
            0 -> (e as tc<*>).h(index)
            1 -> (e as tc<*>).h(index)
            else -> (e as vc<*>).a(index)
        }
    }

    constructor(tc1: tc<*>, i: Int) : this(tc1.c) {
        d = i
        e = tc1
    }

    constructor(vc1: vc<*>) : this(vc1.c) {
        d = 2
        e = vc1
    }
}
