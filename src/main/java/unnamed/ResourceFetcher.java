package unnamed;

/**
 * Fetches the data of one resource and reports it to a callback.
 */
public interface ResourceFetcher {
    Class getDataClass();

    void cleanup();

    void loadData(TaskPriority request, ResultCallback callback);

    void cancel();

    int getSourceType();
}
