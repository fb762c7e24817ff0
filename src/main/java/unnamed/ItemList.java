/*
 * Wraps a raw item list; EMPTY is the shared DefaultItemList.INSTANCE.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemList {
   public static final ItemList EMPTY;
   public ArrayList items;

   static {
      EMPTY = DefaultItemList.INSTANCE;
   }
}
