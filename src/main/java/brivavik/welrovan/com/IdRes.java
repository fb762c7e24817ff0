/*
 * Exposes the curtain layout's view ids as constants taken from the app's R class.
 */
package brivavik.welrovan.com;

import com.norsalix.launcher.cool.R;

public final class IdRes {
    public static final int curtain_layout = R.id.curtain_layout;
    public static final int handle_image = R.id.handle_image;
    public static final int close_button = R.id.close_button;
}
