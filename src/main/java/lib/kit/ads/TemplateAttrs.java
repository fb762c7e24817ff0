package lib.kit.ads;

import com.norsalix.launcher.cool.R;

/**
 * The styleable of the native ad template view and its layout attribute.
 */
public final class TemplateAttrs {
    public static final int[] VIEW_ATTRS = R.styleable.TemplateView;
    public static final int LAYOUT_ATTR = R.styleable.TemplateView_gnt_template_type;
}
