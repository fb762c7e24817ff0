package unnamed;

import com.norsalix.blurfilter.TeachingView;

/**
 * Holds the desktop user guide view that a posted task shows again.
 */
public final class TeachingHolder {
    public TeachingView teachingView;
}
