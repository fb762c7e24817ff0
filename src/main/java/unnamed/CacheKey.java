/*
 * Value key combining a BaseTask, icon size, line size, a wide-bitmap flag and a dirty Rect, for
 * use in hash-based lookups.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Objects;

public final class CacheKey {
    public final BaseTask libraryAppInfo;
    public final Rect mDirtyRect;
    public final int mIconSize;
    public final boolean mIsWideBitmap;
    public final int mLineSize;

    public CacheKey(BaseTask appInfo, int iconSize, int lineSize, boolean isWideBitmap, Rect dirtyRect) {
        this.libraryAppInfo = appInfo;
        this.mIconSize = iconSize;
        this.mLineSize = lineSize;
        this.mIsWideBitmap = isWideBitmap;
        this.mDirtyRect = dirtyRect;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKeyObj = (CacheKey) obj;
        // The task and the rect compare through Objects.equals, so two null values count as equal,
        // and Rect compares by its coordinates.
        return Objects.equals(this.libraryAppInfo, cacheKeyObj.libraryAppInfo)
                && cacheKeyObj.mIconSize == this.mIconSize
                && cacheKeyObj.mLineSize == this.mLineSize
                && cacheKeyObj.mIsWideBitmap == this.mIsWideBitmap
                && Objects.equals(this.mDirtyRect, cacheKeyObj.mDirtyRect);
    }

    @Override
    public final int hashCode() {
        BaseTask appInfo = this.libraryAppInfo;
        Integer iconSize = this.mIconSize;
        Integer lineSize = this.mLineSize;
        // Only the task and the two sizes feed the hash. Keys that differ only in the wide flag or
        // the rect therefore share a hash code but compare unequal, while equal keys always hash
        // alike.
        return Objects.hash(new Object[]{appInfo, iconSize, lineSize});
    }
}
