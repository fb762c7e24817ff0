/*
 * Holds a query's type code, plus the SKU type and SKU list that are set after construction.
 */
package unnamed;

import java.util.ArrayList;

public final class SkuQueryParams {
    public final int type;
    public String skuType;
    public ArrayList<String> skuList;

    public SkuQueryParams(int type, boolean unused) {
        this.type = type;
    }
}
