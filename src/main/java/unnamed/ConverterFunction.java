/*
 * Guava Function whose apply behavior is fixed by the identifier given at construction: 0 hands a
 * String to MediaType.a, 1 copies a Collection into an ImmutableMultiset, and any other value
 * hands a Map to TreeBasedTable.a.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.TreeBasedTable;
import com.google.common.net.MediaType;

import java.util.Collection;
import java.util.Map;

public final class ConverterFunction implements Function {
    public final int identifier;

    public ConverterFunction(int identifier) {
        this.identifier = identifier;
    }

    @Override
    public final Object apply(Object a){
        // The argument is cast to the type its case expects, so a mismatch throws
        // ClassCastException.
        switch(identifier) {
            case 0:
                return MediaType.a((String) a);
            case 1:
                return ImmutableMultiset.copyOf((Collection<?>) a);
            default:
                return TreeBasedTable.a((Map) a);
        }
    }
}
