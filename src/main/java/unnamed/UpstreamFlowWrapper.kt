package unnamed

import kotlin.jvm.internal.Ref

/**
 * Collects [upstream] through a [GuardedAction] that shares a holder
 * starting at [ColorUtils.UNSET].
 */
internal class UpstreamFlowWrapper<T>(
    val upstream: CoroutineJob<T>
) : CoroutineJob<T> {
    override suspend fun collect(collector: SuspendableAction<T>) {
        // A fresh holder per collect call keeps separate collections from sharing state.
        val holder: Ref.ObjectRef<Any?> = Ref.ObjectRef()
        holder.element = ColorUtils.UNSET
        val emittingWrapper = GuardedAction(this, holder, collector)
        upstream.collect(emittingWrapper)
    }
}
