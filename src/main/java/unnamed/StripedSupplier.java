/*
 * A Guava Supplier that passes count to Striped.a when kind is 0, and to Striped.c for any other
 * kind. It keeps no result of its own, so every get call makes that call again.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Striped;

public final class StripedSupplier implements Supplier {
    public final int kind;
    public final int count;

    public StripedSupplier(int count, int kind) {
        this.kind = kind;
        this.count = count;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Striped.a(this.count);
            default:
                return Striped.c(this.count);
        }
    }
}
