/*
 * Set view of a CompactMap's entries: iteration is handed to EntryIterator, and size reads the
 * map's size field on every call.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class EntrySet extends AbstractSet
{
    public final CompactMap map;

    public EntrySet(CompactMap map)
    {
        this.map = map;
    }

    @Override
    public final Iterator iterator()
    {
        return new EntryIterator(map);
    }

    @Override
    public final int size()
    {
        return map.size;
    }
}
