/*
 * Holds one Layer created with the holder, whose Offset is likewise created once and then changed
 * in place. References taken from getLayer and getOffset therefore stay current across edits.
 */
package unnamed;

/**
 * The parameters of one image layer: where it sits, how far it is turned and how large it is.
 */
public final class ParamHolder {
    public final Layer layer = new Layer();

    public final Layer getLayer() {
        return layer;
    }

    public static final class Layer {
        public final Offset offset = new Offset();
        public float rotation;
        /**
         * Starts at 1, meaning unscaled, while rotation and both offsets start at 0.
         */
        public float size = 1f;

        public final Offset getOffset() {
            return offset;
        }

        public final void setRotation(float rotation) {
            this.rotation = rotation;
        }

        public final void setSize(float size) {
            this.size = size;
        }

        @Override
        public String toString() {
            // Example of a fresh layer: Layer(offset=Offset(dx=0.0, dy=0.0), rotation=0.0,
            // size=1.0).
            return "Layer(offset=" + offset + ", rotation=" + rotation + ", size=" + size + ")";
        }
    }

    public static final class Offset {
        public float dx;
        public float dy;

        public final void setDx(float dx) {
            this.dx = dx;
        }

        public final void setDy(float dy) {
            this.dy = dy;
        }

        @Override
        public String toString() {
            return "Offset(dx=" + dx + ", dy=" + dy + ")";
        }
    }
}
