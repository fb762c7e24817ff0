package unnamed

import android.app.Activity
import android.net.Uri
import android.view.InputEvent

import kotlin.coroutines.CoroutineContext

class WidgetUpdateLambda {
    // Produces the source's values into a channel and emits them all to the collector
    suspend fun collectFlow(scope: CoroutineScopeRef, collector: FlowSink, source: ChannelFlowSource) {
        val context = source.context as CoroutineContext
        var capacity = source.capacity
        // A capacity of -3 is handled the same as -2, the default buffer.
        if (capacity == -3) {
            capacity = -2
        }
        val overflow = source.overflow as OverflowPolicy
        val start = StartMode.ATOMIC
        val block = ProduceBlock(source, null)
        // -2: default buffer, -1: conflated, 0: rendezvous, Int.MAX_VALUE: unlimited
        val channel: BufferChannel = when (capacity) {
            -2 -> if (overflow == OverflowPolicy.SUSPEND) BufferChannel(ChannelDefaults.defaultCapacity) else OverflowChannel(1, overflow)
            -1 -> {
                // Conflated needs the SUSPEND policy. Otherwise the failure is reported and
                // nothing is produced or emitted.
                if (overflow != OverflowPolicy.SUSPEND) {
                    Failures.illegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    return
                }
                OverflowChannel(1, OverflowPolicy.DROP_OLDEST)
            }
            // A rendezvous with a dropping policy becomes a one-slot channel.
            0 -> if (overflow == OverflowPolicy.SUSPEND) BufferChannel(0) else OverflowChannel(1, overflow)
            // An unlimited buffer ignores the overflow policy.
            Int.MAX_VALUE -> BufferChannel(Int.MAX_VALUE)
            else -> if (overflow == OverflowPolicy.SUSPEND) BufferChannel(capacity) else OverflowChannel(capacity, overflow)
        }
        val producer = ProducerJob(ContextResolver.newContext(scope, context), channel)
        producer.start(start, producer, block)
        FlowEmit.emitAll(collector, producer, true)
    }

    suspend fun widgetCall(host: ComposeWidgetHost, dataJson: String, widgetThemeAdapter: ThemePreviewAdapter, position: Int) {
        host.composeWidgetView.loadConfig(dataJson)
        // The old row is notified before the selection moves, then the new row, so both redraw.
        widgetThemeAdapter.notifyItemChanged(widgetThemeAdapter.selectedPosition)
        widgetThemeAdapter.selectedPosition = position
        widgetThemeAdapter.notifyItemChanged(position)
    }

    suspend fun dispatcher(host: WidgetEventHost, currentURI: Uri, event: InputEvent) {
        host.handler.registerSource(currentURI, event)
    }

    // Forwards the activity's layout changes into the channel until it is closed
    suspend fun watchLayout(scope: ProducerJob, tracker: LayoutInfoTracker, activity: Activity) {
        val listener = ChannelForwarder(scope, 4)
        (tracker.backend as LayoutBackend).registerLayoutChangeCallback(activity, InlineExecutor(1), listener)
        val unregister = UnregisterAction(1, tracker, listener)
        // Suspends until the channel closes, then runs unregister to remove the layout listener.
        ChannelAwait.awaitClose(scope, unregister)
    }
}
