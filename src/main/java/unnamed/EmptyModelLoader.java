/*
 * A Codec that accepts no model: handles always answers false, buildLoadData always returns null,
 * and type is only stored.
 */
package unnamed;

public final class EmptyModelLoader implements Codec {
    public final int type;

    public EmptyModelLoader(int type) {
        this.type = type;
    }

    public boolean handles(Object model) {
        return false;
    }

    public LoadData buildLoadData(Object model, int width, int height, OptionsKey options) {
        return null;
    }
}
