/*
 * One constant: the id of the colour label layout resource.
 */
package resources;

import com.norsalix.launcher.cool.R;

public final class LayoutResources {
    public static final int colorLabel = R.layout.color_label;
}
