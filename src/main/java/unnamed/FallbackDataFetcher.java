/*
 * Tries a list of fetchers in order and acts as the callback for each, until one yields a non-null
 * result, which is passed to the caller's callback. A failure or a null result moves the index on
 * to the next fetcher. Each failure's exception is added to one list taken from the pool, and when
 * the last fetcher fails the caller receives a LoadFailedException holding a copy of that list.
 * The request and callback given to loadData are stored so that later steps reuse them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FallbackDataFetcher implements ResourceFetcher, ResultCallback {
    public final ObjectPool pool;
    public final ArrayList fetchers;
    public List exceptions;
    public ResultCallback callback;
    public int index;
    public TaskPriority request;
    public boolean cancelled;

    public FallbackDataFetcher(ArrayList dataFetchers, ObjectPool pool) {
        this.pool = pool;
        // An empty list is rejected because every step and getter reads at least fetchers.get(0).
        if (dataFetchers.isEmpty()) {
            WeekField.throwIllegalArgumentOf("Must not be empty.");
            throw null;
        }
        this.fetchers = dataFetchers;
        this.index = 0;
    }

    @Override
    public final Class getDataClass() {
        // Taken from the first fetcher only, whichever fetcher is currently loading.
        return ((ResourceFetcher) this.fetchers.get(0)).getDataClass();
    }

    @Override
    public final void cleanup() {
        List exceptions = this.exceptions;
        if (exceptions != null) {
            // The list goes back to the pool, and the field is cleared so a later loadData
            // acquires a fresh list.
            this.pool.release(exceptions);
        }
        this.exceptions = null;
        Iterator iterator = this.fetchers.iterator();
        while (iterator.hasNext()) {
            ((ResourceFetcher) iterator.next()).cleanup();
        }
    }

    @Override
    public final void loadData(TaskPriority request, ResultCallback resultCallback) {
        this.request = request;
        this.callback = resultCallback;
        // A list is taken from the pool only when none is held, so each fallback step keeps adding to it.
        if (this.exceptions == null) {
            this.exceptions = (List) this.pool.acquire();
        }
        ((ResourceFetcher) this.fetchers.get(this.index)).loadData(request, this);

        // Checked after the fetcher is started, so a cancel that arrived meanwhile reaches every
        // fetcher, including the one just started.
        if (this.cancelled) {
            this.cancel();
        }
    }

    @Override
    public final void cancel() {
        this.cancelled = true;
        Iterator iterator = this.fetchers.iterator();

        while (iterator.hasNext()) {
            ((ResourceFetcher) iterator.next()).cancel();
        }
    }

    @Override
    public final int getSourceType() {
        return ((ResourceFetcher) this.fetchers.get(0)).getSourceType();
    }

    @Override
    public final void onFailure(Exception exception) {
        List exceptions = this.exceptions;
        ActivityScopes.checkArgumentNotNull(exceptions, "Argument must not be null");
        exceptions.add(exception);
        this.fetchNext();
    }

    @Override
    public final void onSuccess(Object object) {
        // A null result is handled like a failure without an exception, so the next fetcher is
        // tried.
        if (object != null) {
            this.callback.onSuccess(object);

            return;
        }

        this.fetchNext();
    }

    // Moves on to the next fetcher, or reports all collected failures once none is left
    public final void fetchNext() {
        if (this.cancelled) {
            return;
        }
        // With three fetchers the index goes 0, 1, 2; a failure at index 2 is final and ends in
        // onFailure.
        if (this.index < this.fetchers.size() - 1) {
            ++this.index;
            this.loadData(this.request, this.callback);

            return;
        }

        List exceptions = this.exceptions;
        ActivityScopes.checkNotNull(exceptions);

        // A copy is passed on because cleanup releases the pooled list.
        this.callback.onFailure(new LoadFailedException("Fetch failed", new ArrayList(exceptions)));
    }
}
