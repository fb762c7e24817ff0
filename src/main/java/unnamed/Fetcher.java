/*
 * A single getter that exposes an object as its data source.
 */
package unnamed;

public interface Fetcher {
    Object getDataSource();
}
