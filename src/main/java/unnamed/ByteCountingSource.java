/*
 * Wraps an upstream source and keeps a running count of the bytes read. While the owner has a
 * cache, it posts a UI action to the main thread each time the count grows.
 */
package unnamed;

public final class ByteCountingSource extends SourceWrapper {
    public long bytesRead;
    public long lastNotifiedBytes;
    public final DelegatingSource owner;

    public ByteCountingSource(DelegatingSource owner, UpstreamSource source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public final long read(ReadBuffer buffer, long byteCount) {
        long readCount = super.read(buffer, 8192L);
        long total = this.bytesRead + (readCount == -1L ? 0L : readCount);
        this.bytesRead = total;
        // End of stream adds nothing, so the final -1 read does not post again; reads of 8192,
        // 3000 and -1 give totals 8192, 11192 and 11192, and two posts.
        if (this.owner.cache != null && this.lastNotifiedBytes != total) {
            this.lastNotifiedBytes = total;
            DelegatingSource.MAIN_HANDLER.post(new UiActionRunnable(this, 14));
        }
        return readCount;
    }
}
