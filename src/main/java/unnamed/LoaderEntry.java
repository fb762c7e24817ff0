/*
 * Pairs a model class and a data class with the factory used for that pair. All three are fixed at
 * construction.
 */
package unnamed;

public final class LoaderEntry {
    public final Class modelClass;
    public final Class dataClass;
    public final LoaderFactory factory;

    public LoaderEntry(Class modelClass, Class dataClass, LoaderFactory factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }
}
