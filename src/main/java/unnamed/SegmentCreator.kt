/*
 * Function-reference object that builds the next ChannelSegment from an id and the previous
 * segment, reusing that segment's channel. INSTANCE is the one shared reference and reports itself
 * as BufferedChannelSupport.createSegment, taking a long and a segment.
 */
package unnamed

import java.util.Objects
import kotlin.jvm.internal.FunctionReferenceImpl

class SegmentCreator(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val id = (p1 as Number).toLong()
        @Suppress("UNCHECKED_CAST")
        val prev = p2 as ChannelSegment<Any?>
        // A previous segment without a channel fails with NullPointerException here.
        return ChannelSegment(id, prev, Objects.requireNonNull(prev.channel), 0)
    }

    companion object {
        @JvmField
        val INSTANCE = SegmentCreator(
            2, BufferedChannelSupport::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)" +
                    "Lkotlinx/coroutines/channels/ChannelSegment;", 1
        )
    }
}
