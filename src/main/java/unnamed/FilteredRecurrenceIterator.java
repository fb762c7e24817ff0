/*
 * Filters values pulled from a source stage. A value's key is the value with its low four bits
 * cleared, and the value passes only if its key exceeds the last accepted key and the filter
 * accepts that key. The raw value is what gets passed on, and both methods give up after 4320
 * source pulls.
 */
package unnamed;

public final class FilteredRecurrenceIterator extends PipelineStage {
  public final InstanceBuffer buffer = new InstanceBuffer();
  public final InstanceFilter filter;
  public long lastValue;

  public FilteredRecurrenceIterator(PipelineStage iterator, InstanceFilter zoneRules, long value) {
    super(iterator);
    this.filter = zoneRules;
    // Stored one below the start so that a first key equal to the start can pass. For example,
    // value 0x100 stores 0xFF, so a source value 0x10A (key 0x100) can then be accepted.
    this.lastValue = value - 1L;
  }

  @Override
  public final long getDuration() {
    long epochSecond = this.lastValue;
    for (int i = -1; ++i != 4320; ) {
      long duration = ((PipelineStage) this.source).getDuration();
      long epochMinute = duration & ~0xFL; // Clear the low 4 bits
      if (epochSecond < epochMinute) {
        if (this.filter.accepts(epochMinute)) {
          this.lastValue = epochMinute;
          return duration;
        }
      }
    }

    WeekField.throwIllegalMessage("too many filtered recurrence instances");
    return 0L;
  }

  @Override
  public final InstanceBuffer getSegment() {
    // The single buffer is cleared and refilled on every call, and the key ordering restarts from
    // Long.MIN_VALUE. Keys therefore rise only within one call, and lastValue plays no part here.
    InstanceBuffer buffer2 = this.buffer;
    buffer2.clear();
    long epochSecond = Long.MIN_VALUE;
    for (int i = 0; ; i++) {
      if (i != 4320) {
        InstanceBuffer buffer3 = ((PipelineStage) this.source).getSegment();
        while (buffer3.hasNext()) {
          long duration = buffer3.next();
          long epochMinute = duration & ~0xFL; // Clear the low 4 bits
          if (epochSecond < epochMinute) {
            if (!this.filter.accepts(epochMinute)) {
              continue;
            }
            buffer2.add(duration);
            epochSecond = epochMinute;
          }
        }

        if (buffer2.hasNext()) {
          return buffer2;
        }
      } else {
        break;
      }
    }

    WeekField.throwIllegalMessage("too many empty recurrence sets");
    return null;
  }
}
