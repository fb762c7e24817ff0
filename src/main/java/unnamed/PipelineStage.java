/*
 * Abstract stage whose mParent is either a parent stage or a pool deque: seek forwards to the
 * parent stage and enqueue adds to the deque. Each method casts mParent to the type it needs, so
 * calling the wrong one throws ClassCastException.
 */
package unnamed;

import java.util.ArrayDeque;

public abstract class PipelineStage {
    public Object mParent;

    public PipelineStage(PipelineStage pipelineStage) {
        this.mParent = pipelineStage;
    }

    public abstract void bind(LauncherHelper launcherHelper);

    public abstract String describe();

    public abstract long getDuration();

    public abstract Segment getSegment();

    public void seek(long j) {
        PipelineStage pipelineStage = (PipelineStage) this.mParent;
        pipelineStage.seek(j);
    }

    public void enqueue(Poolable poolable) {
        ArrayDeque arrayDeque = (ArrayDeque) this.mParent;
        // The pool holds at most 20 objects; any beyond that are dropped.
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(poolable);
        }
    }

    public PipelineStage() {
    }
}
