/*
 * Holds one fixed-size segment of a channel's cells, with each slot keeping an element and a state
 * side by side in a single AtomicReferenceArray. resumeSlot handles a waiter on a slot being
 * interrupted. It retries a compare-and-set until the slot is marked interrupted or is found in an
 * end state, then clears the element. For indexes below the segment size it also runs
 * cleanupSlots. cleanupSlots waits on the channel's BUFFER_END and EXPAND_COMPLETED counters
 * before it calls onSlotCleaned.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

public final class ChannelSegment extends Segment2
{
    public final ChannelCore channel;

    // Two cells per slot: the element at 2 * index, the state at 2 * index + 1
    public final AtomicReferenceArray cells;

    public ChannelSegment(long id, ChannelSegment prev, ChannelCore channel, int pointers)
    {
        super(id, prev, pointers);

        this.channel = channel;
        // Twice SEGMENT_SIZE cells, so each slot has one element cell and one state cell.
        this.cells = new AtomicReferenceArray(ChannelStates.SEGMENT_SIZE * 2);
    }

    @Override
    public final int getSegmentSize()
    {
        return ChannelStates.SEGMENT_SIZE;
    }

    @Override
    public final void resumeSlot(int index, CoroutineContext context)
    {
        int size = ChannelStates.SEGMENT_SIZE;
        // An index at or above SEGMENT_SIZE names the same slot as index minus SEGMENT_SIZE. With
        // a size of, say, 32, index 35 works on slot 3, marks it INTERRUPTED_SEND and skips the
        // cleanup wait.
        boolean isSelectHelperSlot = index >= size;

        if (isSelectHelperSlot) index -= size;

        this.cells.get(index * 2);

        while (true)
        {
            Object state = this.getSlotState(index);

            // Only a suspended or expanding waiter can be interrupted; every other state leaves
            // the loop or, for the two resuming states, reads the state again.
            if (!(state instanceof SuspendedWaiter) && !(state instanceof ExpandWaiter))
            {
                if (state != ChannelStates.INTERRUPTED_SEND && state != ChannelStates.INTERRUPTED_RECEIVE)
                {
                    // Another party is resuming this slot; read the state again
                    if (state == ChannelStates.RESUMING_BY_RECEIVER || state == ChannelStates.RESUMING_BY_BUFFER) continue;

                    if (state != ChannelStates.DONE_RECEIVING
                            && state != ChannelStates.POISONED
                            && state != ChannelStates.CLOSED)
                    {
                        ErrorLogger.raise(state, "unexpected state: ");
                        return;
                    }
                } else
                {
                    // The slot is already interrupted, so only its element is cleared.
                    this.setSlotValue(index, null);
                }

                return;
            }

            // The compare-and-set fails if another thread changed the state after it was read; the
            // loop then reads the new state and decides again.
            if (!this.casSlot(index, state, isSelectHelperSlot
                    ? ChannelStates.INTERRUPTED_SEND
                    : ChannelStates.INTERRUPTED_RECEIVE)
            ) continue;

            this.setSlotValue(index, null);
            // The flag is true only for indexes below the segment size, so only those slots wait
            // in cleanupSlots.
            this.cleanupSlots(index, !isSelectHelperSlot);

            return;
        }
    }

    /**
     * Returns true once the state cell moves from expectedState to newState. A failed attempt is
     * retried only while the cell still holds expectedState, so false means the state has become
     * something else.
     */
    public final boolean casSlot(int index, Object expectedState, Object newState)
    {
        AtomicReferenceArray cells;
        int i = 2 * index + 1;

        do
        {
            cells = this.cells;
            if (cells.compareAndSet(i, expectedState, newState)) return true;
        } while (cells.get(i) == expectedState);

        return false;
    }
    /**
     * States live in the odd cells, at 2 * index + 1.
     */
    public final Object getSlotState(int index)
    {
        AtomicReferenceArray cells = this.cells;
        return cells.get(2 * index + 1);
    }
    public final void setSlotState(int index, Object newState)
    {
        this.cells.set(2 * index + 1, newState);
    }

    /**
     * With the flag set on a buffered channel, this first waits until BUFFER_END passes the slot's
     * global index, then until the completed count in the low 62 bits of EXPAND_COMPLETED equals
     * BUFFER_END. onSlotCleaned runs on every path.
     */
    public final void cleanupSlots(int index, boolean removeParkerOrHelpRendClosing)
    {
        if (removeParkerOrHelpRendClosing)
        {
            ChannelCore channel = this.channel;

            long size = ChannelStates.SEGMENT_SIZE;
            // Global position of the slot across segments; segment 2, slot 5 with a size of 32
            // gives 2 * 32 + 5 = 69.
            long globalIndex = this.id * size + index;

            AtomicLongFieldUpdater stateUpdater = ChannelCore.EXPAND_COMPLETED;
            AtomicLongFieldUpdater counterUpdater = ChannelCore.BUFFER_END;

            if (!channel.isUnbuffered())
            {
                // Wait until the buffer end has moved past this slot
                while (counterUpdater.get(channel) <= globalIndex)
                {
                }

                // The check is spun up to SPIN_LIMIT times before the pause bit is set.
                int spinsBeforeYield = ChannelStates.SPIN_LIMIT;
                int spins = 0;

                while (true)
                {
                    if (spins >= spinsBeforeYield)
                    {
                        // Set the pause flag, then wait until the completed count reaches the buffer end
                        long state;
                        do
                        {
                            state = stateUpdater.get(channel);
                        } while (!stateUpdater.compareAndSet(channel, state, (state & 0x3fffffffffffffffL) + 0x4000000000000000L));

                        while (true)
                        {
                            final long value = counterUpdater.get(channel);
                            final long state2 = stateUpdater.get(channel);
                            final long completed = state2 & 0x3fffffffffffffffL;
                            final boolean paused = (state2 & 0x4000000000000000L) != 0L;

                            // BUFFER_END is read both before and after the state, so a match
                            // counts only if the buffer end did not move in between; the pause bit
                            // is then cleared.
                            if (value == completed && value == counterUpdater.get(channel))
                            {
                                long state3;
                                do
                                {
                                    state3 = stateUpdater.get(channel);
                                } while (!stateUpdater.compareAndSet(channel, state3, state3 & 0x3fffffffffffffffL));

                                break;
                            }

                            // If another thread cleared the pause bit, it is set again over the
                            // state just read; if that compare-and-set fails, the loop reads
                            // again.
                            if (!paused)
                            {
                                stateUpdater.compareAndSet(channel, state2, 0x4000000000000000L + completed);
                            }
                        }

                        break;
                    }

                    long value = counterUpdater.get(channel);
                    // Same double read of BUFFER_END as the paused loop, without touching the
                    // pause bit.
                    if (value == (0x3fffffffffffffffL & stateUpdater.get(channel)) && value == counterUpdater.get(channel))
                    {
                        break;
                    }

                    spins++;
                }
            }
        }

        this.onSlotCleaned();
    }

    /**
     * Elements live in the even cells, at 2 * index.
     */
    public final void setSlotValue(int index, Object newState)
    {
        this.cells.set(2 * index, newState);
    }
}
