package unnamed;

import android.util.LongSparseArray;

public final class LongKeyedMap<E> extends LongSparseArray<E> {
}
