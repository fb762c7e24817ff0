/*
 * Iterates over a buffered channel one element at a time. hasNext claims the next cell by
 * incrementing the channel's shared receive counter and splits that number into a segment id and
 * an index within the segment. It first tries the cell with no waiter. If the cell is empty, it
 * suspends, tries again with this receiver as the waiter, and resumes the stored continuation
 * itself when the result is already known. A retrieved element is kept in state, and CLOSED marks
 * finished iteration. continuation holds the suspended caller from registration until resumption,
 * and resumeOnClosed or an element result clears it.
 */
package unnamed

import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Receives elements from a [BufferedChannel] one at a time.
 */
class ChannelReceiver<E>(
    // The channel being iterated.
    val channel: BufferedChannel<E>
) : ChannelIterator<E> {
    // The iterator state can be one of the following:
    // 1) `EMPTY`: no element has been retrieved yet;
    // 2) `CLOSED`: the iteration has been finished because the channel was closed;
    // 3) otherwise, the element retrieved from the channel.
    var state: Any? = EMPTY

    /**
     * The continuation suspended in [hasNext] while waiting for an element.
     */
    var continuation: CancellableContinuation<Boolean>? = null

    /**
     * Passes the cell's segment and index on to the suspended continuation. When no continuation
     * is registered, the safe call makes this do nothing.
     */
    override fun notifySlot(segment: ChannelSegment<E>, index: Int) {
        continuation?.notifySlot(segment, index)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun hasNext(): Boolean {
        // An element that was already retrieved is still pending.
        if (state !== EMPTY && state !== CLOSED) {
            // While state holds an element, hasNext returns true without claiming another cell, so
            // repeated calls do not consume extra elements from the channel.
            return true
        }
        // The search starts at the channel's head segment, and findSegment moves forward from the
        // segment last used.
        var segment = BufferedChannel.segmentHead.get(channel) as ChannelSegment<E>
        while (true) {
            // Closure is checked before each cell is claimed. Once the channel is closed, state
            // becomes CLOSED and the close cause, if there is one, is thrown instead of returning
            // false.
            if (channel.isClosedForReceive(BufferedChannel.sendersAndCloseStatus.get(channel), true)) {
                state = CLOSED
                channel.closeCause()?.let { throw it }
                return false
            }
            // getAndIncrement gives each attempt its own cell number. For example, if SEGMENT_SIZE
            // were 32, r = 70 would give segment 2 and index 6.
            val r = BufferedChannel.receiveCounter.getAndIncrement(channel)
            val s = r / SEGMENT_SIZE
            val i = (r % SEGMENT_SIZE).toInt()
            if (segment.id != s) {
                // When findSegment returns null, r is abandoned and the loop claims a fresh
                // number.
                segment = channel.findSegment(s, segment) ?: continue
            }
            // With a null waiter, the call only takes an element or reports that the cell holds
            // none yet.
            val updCellResult = channel.updateCellReceive(segment, i, r, null)
            if (updCellResult === SUSPEND) {
                // Without a waiter the cell never reports a suspension.
                Errors.fail("unreachable")
            } else if (updCellResult === FAILED) {
                // When the cell reports FAILED, cleanPrev is called only if r is below the senders
                // counter, and the loop then claims another cell.
                if (r < channel.sendersCounter()) {
                    segment.cleanPrev()
                }
                continue
            } else if (updCellResult === SUSPEND_NO_WAITER) {
                // No element yet: register as waiter and suspend until one arrives.
                return suspendCoroutineUninterceptedOrReturn { uCont ->
                    val cont = ContinuationHelpers.getOrCreateCancellable(uCont.intercepted())
                    // If anything throws after the continuation is obtained, releaseClaim runs
                    // before the exception is rethrown.
                    try {
                        // The continuation is stored before this receiver is passed as the waiter,
                        // so notifySlot and resumeOnClosed can find it.
                        continuation = cont
                        val waiterResult = channel.updateCellReceive(segment, i, r, this)
                        if (waiterResult === SUSPEND) {
                            // SUSPEND means the cell now holds this receiver as its waiter, and
                            // the cell location is handed to the continuation.
                            notifySlot(segment, i)
                        } else if (waiterResult === FAILED) {
                            if (r < channel.sendersCounter()) {
                                segment.cleanPrev()
                            }
                            // The retry loop repeats the outer loop's steps with this receiver as
                            // the waiter. Because the code is already inside the suspension, it
                            // resumes cont instead of returning a value.
                            var retrySegment = BufferedChannel.segmentHead.get(channel) as ChannelSegment<E>
                            while (true) {
                                if (channel.isClosedForReceive(BufferedChannel.sendersAndCloseStatus.get(channel), true)) {
                                    // Closed during the retry: resumeOnClosed sets state to CLOSED
                                    // and resumes cont with false or with the close cause.
                                    resumeOnClosed(this)
                                    break
                                }
                                val retryR = BufferedChannel.receiveCounter.getAndIncrement(channel)
                                val retryId = retryR / SEGMENT_SIZE
                                val retryIndex = (retryR % SEGMENT_SIZE).toInt()
                                if (retrySegment.id != retryId) {
                                    retrySegment = channel.findSegment(retryId, retrySegment) ?: continue
                                }
                                val retryResult = channel.updateCellReceive(retrySegment, retryIndex, retryR, this)
                                if (retryResult === SUSPEND) {
                                    notifySlot(retrySegment, retryIndex)
                                    break
                                }
                                if (retryResult === FAILED) {
                                    if (retryR < channel.sendersCounter()) {
                                        retrySegment.cleanPrev()
                                    }
                                    continue
                                }
                                if (retryResult === SUSPEND_NO_WAITER) {
                                    // Once a waiter is passed, SUSPEND_NO_WAITER is not an
                                    // accepted result.
                                    throw IllegalStateException("unexpected")
                                }
                                retrySegment.cleanPrev()
                                // The element is stored and the continuation cleared before cont
                                // is resumed with true, so the resumed caller sees the pending
                                // element.
                                state = retryResult
                                continuation = null
                                cont.resumeWithMode(true, cont.resumeMode, null)
                                break
                            }
                        } else {
                            // `waiterResult` is an element
                            segment.cleanPrev()
                            // The same resumption steps as in the retry path, for an element found
                            // on the first try with a waiter.
                            state = waiterResult
                            continuation = null
                            cont.resumeWithMode(true, cont.resumeMode, null)
                        }
                    } catch (e: Throwable) {
                        cont.releaseClaim()
                        throw e
                    }
                    // The lambda's value goes to suspendCoroutineUninterceptedOrReturn. It either
                    // completes hasNext at once or leaves it suspended until cont is resumed.
                    cont.getResult()
                }
            } else {
                // `updCellResult` is an element
                segment.cleanPrev()
                // An element was found without suspending.
                state = updCellResult
                return true
            }
        }
    }

    companion object {
        /**
         * Resumes the waiting continuation after the channel was closed,
         * with `false` or with the close cause.
         */
        @JvmStatic
        fun resumeOnClosed(receiver: ChannelReceiver<*>) {
            // A registered continuation is required, and !! throws if none is stored. The field is
            // cleared and state set to CLOSED before cont is resumed.
            val cont = receiver.continuation!!
            receiver.continuation = null
            receiver.state = CLOSED
            val cause = receiver.channel.closeCause()
            if (cause == null) {
                cont.resume(false)
            } else {
                cont.resumeWithException(cause)
            }
        }
    }
}
