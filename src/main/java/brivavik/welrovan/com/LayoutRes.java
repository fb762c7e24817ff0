/*
 * Exposes the curtain layout resource id as a constant.
 */
package brivavik.welrovan.com;

import com.norsalix.launcher.cool.R;

public final class LayoutRes {
    public static final int curtain = R.layout.curtain;
}
