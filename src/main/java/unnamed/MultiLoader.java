/*
 * Makes several codecs act as one. A model is handled if any listed codec handles it. Load data
 * comes from the first codec, in list order, that handles the model and returns non-null.
 */
package unnamed;

import java.util.ArrayList;

public final class MultiLoader implements Codec {
    public final int type;
    public final ArrayList loaders;
    public final IconInflater pool;

    public MultiLoader(int type, ArrayList loaders, IconInflater pool) {
        this.type = type;
        this.loaders = loaders;
        this.pool = pool;
    }

    public boolean handles(Object model) {
        for (Object loader : this.loaders) {
            if (((Codec) loader).handles(model)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when no codec handles the model or when each codec that does returns null;
     * every loader entry must be a Codec or the cast throws.
     */
    public LoadData buildLoadData(Object model, int width, int height, OptionsKey options) {
        for (Object loader : this.loaders) {
            Codec codec = (Codec) loader;
            if (codec.handles(model)) {
                LoadData loadData = codec.buildLoadData(model, width, height, options);
                if (loadData != null) {
                    return loadData;
                }
            }
        }
        return null;
    }
}
