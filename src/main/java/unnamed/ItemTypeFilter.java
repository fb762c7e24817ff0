package unnamed;

/**
 * A product to ask the store about: its id and its type ("inapp" or "subs"). Set the fields,
 * then build() gives the finished product.
 */
public final class ItemTypeFilter {
    public final int kind;
    public String productId;
    public String productType;
    public String id;
    public String type;

    public ItemTypeFilter(int kind) {
        this.kind = kind;
    }

    /** The product with id and type set, whichever pair of fields they were given in. */
    public ItemTypeFilter build() {
        ItemTypeFilter product = new ItemTypeFilter(kind);
        product.productId = product.id = productId != null ? productId : id;
        product.productType = product.type = productType != null ? productType : type;
        return product;
    }
}
