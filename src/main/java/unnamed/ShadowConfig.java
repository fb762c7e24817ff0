/*
 * Holds a single Shadow that is created with the config. getShadow returns that same instance, so
 * its setters change the config in place.
 */
package unnamed;

/**
 * Shadow of a widget: offset, angle and size.
 */
public final class ShadowConfig {
    public final Shadow shadow = new Shadow();

    public final Shadow getShadow() {
        return shadow;
    }

    public static final class Shadow {
        public float offsetX;
        public float offsetY;
        public float angle;
        /**
         * size starts at 1, while both offsets and the angle start at 0.
         */
        public float size = 1f;

        public final void setOffsetX(float offsetX) {
            this.offsetX = offsetX;
        }

        public final void setOffsetY(float offsetY) {
            this.offsetY = offsetY;
        }

        public final void setAngle(float angle) {
            this.angle = angle;
        }

        public final void setSize(float size) {
            this.size = size;
        }
    }
}
