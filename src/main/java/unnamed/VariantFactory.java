/*
 * Creates a PageController for the stored type. It passes 0 or 1 through and maps any other value
 * to 2; the args are not used.
 */
package unnamed;

import android.content.Context;

public final class VariantFactory implements ControllerFactory {

    public final int type;
    public final Context context;

    public VariantFactory(Context context, int i) {
        this.type = i;
        this.context = context;
    }

    @Override
    public final Controller create(Args args) {
        switch (this.type) {
            case 0:
                return new PageController(context, 0);
            case 1:
                return new PageController(context, 1);
            default:
                return new PageController(context, 2);
        }
    }
}
