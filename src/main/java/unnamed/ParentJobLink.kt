/*
 * Base job node that links to a CoroutineJob2 and can detach itself from that job's state.
 * detachFromJob reads the state through an atomic updater. If this node is the whole state, it
 * swaps in the empty state. If the state is a handle with a parent, it unlinks this node from the
 * list by compare-and-set. job must be set before detachFromJob or toString runs.
 */
package unnamed

public abstract class ParentJobLink : JobNode(), ChildHandle, ParentHandle {
  lateinit var job: CoroutineJob2

  abstract fun isCompleting(): Boolean

  final override fun isActive(): Boolean = true

  final override fun getParent(): DispatchTask? = null

  final override fun detachFromJob() {
    val job = this.job
    while (true) {
      val status = CoroutineJob2.stateUpdater.get(job)
      if (status !is ParentJobLink) {
        if (status is ParentHandle && status.getParent() != null) {
          // Unlink this node from the list it belongs to.
          while (true) {
            val next = JobNode.nextUpdater.get(this)
            // A removed marker as next means this node is already unlinked, so nothing is left to
            // do.
            if (next is RemovedMarker) {
              return
            }
            if (next === this) {
              return
            }
            next as JobNode
            // The marker is cached on next and reused, so repeated attempts share one
            // RemovedMarker.
            var removed = JobNode.removedRefUpdater.get(next) as RemovedMarker?
            if (removed == null) {
              removed = RemovedMarker(next)
              JobNode.removedRefUpdater.set(next, removed)
            }
            do {
              // Retries only while next is unchanged; if another thread changed it, the outer loop
              // rereads next.
              if (JobNode.nextUpdater.compareAndSet(this, next, removed)) {
                next.finishRemove()
                return
              }
            } while (JobNode.nextUpdater.get(this) === next)
          }
        }
        return
      }
      // The state is a different node, so this one is not linked there and is left alone.
      if (status !== this) {
        return
      }
      // This node is the job's only state: replace it with the empty state.
      val empty = ListUtils.EMPTY
      do {
        if (CoroutineJob2.stateUpdater.compareAndSet(job, status, empty)) {
          return
        }
      } while (CoroutineJob2.stateUpdater.get(job) === status)
    }
  }

  abstract fun onJobCancelled(cause: Throwable?)

  final override fun toString(): String {
    return "${javaClass.simpleName}@${ActivityScopes.hexAddress(this)}[job@${ActivityScopes.hexAddress(job)}]"
  }
}
