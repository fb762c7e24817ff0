/*
 * Lookup key made of an array size and an array class. Two keys are equal when the sizes match and
 * the classes are the same object. The hash is size*31 plus the class hash, so size 4 with a null
 * class hashes to 124. a() passes the key to pool.f.
 */
package unnamed;

public final class ArrayCacheKey implements zz1 {
    public final jm1 pool;
    /**
     * Change size or arrayClass only while the key is outside any hashed collection.
     */
    public int size;
    public Class arrayClass;

    public ArrayCacheKey(jm1 pool) {
        this.pool = pool;
    }

    @Override
    public final void a() {
        pool.f(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ArrayCacheKey)) {
            return false;
        }
        ArrayCacheKey key = (ArrayCacheKey) obj;
        if (size == key.size && arrayClass == key.arrayClass) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = size * 31;
        Class cls = arrayClass;
        return result + (cls != null ? cls.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Key{size=" + size + "array=" + arrayClass + "}";
    }
}
