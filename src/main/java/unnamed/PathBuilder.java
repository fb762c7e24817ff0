/*
 * A PathHandler that turns path commands into a list of PathVector points, each created with a
 * position and the direction of the segment arriving there, then given the next control or end
 * point through addDirection. The constructor replays an EditListState into itself and flushes the
 * last pending vector. Each move, line or curve finishes the current vector and starts a new one;
 * a closed subpath merges its last vector into the one at the subpath's start instead of adding a
 * second.
 */
package unnamed;

import java.util.ArrayList;

public final class PathBuilder implements PathHandler {
    public float mLastX;
    public float mLastY;
    public PathVector mCurrent = null;
    public boolean mCurveOpen = false;
    public boolean mPendingClose;
    public final ArrayList mSegments = new ArrayList();
    public boolean mSmoothing = true;
    public int mSubpathStart = -1;

    public PathBuilder(PathRenderer source, EditListState state) {
        if (state != null) {
            state.replayInto(this);
            // Same flush that moveTo performs, needed because no later move follows the last
            // subpath.
            if (mPendingClose) {
                mCurrent.merge((PathVector) mSegments.get(mSubpathStart));
                mSegments.set(mSubpathStart, mCurrent);
                mPendingClose = false;
            }

            if (mCurrent != null) {
                mSegments.add(mCurrent);
            }
        }
    }

    @Override
    public final void close() {
        lineTo(mLastX, mLastY);
        // Draws a line back to the subpath's start, since mLastX and mLastY are set only by
        // moveTo, and marks the close so the next flush merges the end vector into the start one.
        mPendingClose = true;
    }

    @Override
    public final void quadTo(float f, float f2, float f3, float f4) {
        mCurrent.addDirection(f, f2);
        mSegments.add(mCurrent);
        // The new direction is end minus control point; for example control (1, 1) and end (4, 5)
        // give (3, 4).
        mCurrent = new PathVector(f3, f4, f3 - f, f4 - f2);
        mPendingClose = false;
    }

    @Override
    public final void moveTo(float f, float f2) {
        if (mPendingClose) {
            mCurrent.merge((PathVector) mSegments.get(mSubpathStart));
            mSegments.set(mSubpathStart, mCurrent);
            mPendingClose = false;
        }

        if (mCurrent != null) {
            mSegments.add(mCurrent);
        }

        mLastX = f;
        mLastY = f2;
        mCurrent = new PathVector(f, f2, 0, 0);
        // Index the new start vector will take when the next flush adds it.
        mSubpathStart = mSegments.size();
    }

    @Override
    public final void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        // During arcTo mSmoothing is false, so only the arc's first cubic, while mCurveOpen is
        // still true, finishes the current vector; later pieces replace mCurrent without adding
        // it.
        if (mSmoothing || mCurveOpen) {
            mCurrent.addDirection(x1, y1);
            mSegments.add(mCurrent);
            mCurveOpen = false;
        }

        mCurrent = new PathVector(x3, y3, x3 - x2, y3 - y2);
        mPendingClose = false;
    }

    @Override
    public final void arcTo(float f, float f1, float f2, boolean z, boolean z2, float newX, float newY) {
        mCurveOpen = true;
        mSmoothing = false;
        PathRenderer.arcToCurves(mCurrent.x, mCurrent.y, f, f1, f2, z, z2, newX, newY, this);
        mSmoothing = true;
        mPendingClose = false;
    }

    @Override
    public final void lineTo(float newX, float newY) {
        mCurrent.addDirection(newX, newY);
        mSegments.add(mCurrent);
        // mCurrent is still the old vector while the arguments are evaluated, so the direction is
        // the new point minus the old point.
        mCurrent = new PathVector(newX, newY, newX - mCurrent.x, newY - mCurrent.y);
        mPendingClose = false;
    }
}
