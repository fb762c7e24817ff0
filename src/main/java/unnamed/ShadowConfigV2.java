/*
 * Uses the same pattern as ShadowConfig: one Shadow, built with the config and returned by
 * getShadow, whose setters change it in place. Every value starts at 0.
 */
package unnamed;

/**
 * Shadow of a widget: opacity, blur radius and angle.
 */
public final class ShadowConfigV2 {
    public final Shadow shadow = new Shadow();

    public final Shadow getShadow() {
        return shadow;
    }

    public static final class Shadow {
        public float opacity;
        public float radius;
        public float angle;

        public final void setOpacity(float opacity) {
            this.opacity = opacity;
        }

        public final void setRadius(float radius) {
            this.radius = radius;
        }

        public final void setAngle(float angle) {
            this.angle = angle;
        }
    }
}
