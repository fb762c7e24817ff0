package unnamed;

/**
 * Builds the load data for the models it handles.
 */
public interface Codec {
    boolean handles(Object model);

    LoadData buildLoadData(Object model, int width, int height, OptionsKey options);
}
