/*
 * Holds preset three-step tables of saturation, brightness and alpha values. The constructor fills
 * every table with defaults, and each static preset overwrites only some entries, so a preset
 * keeps any default it does not touch. The arrays are final references with writable contents, so
 * a change to a preset's array is seen by every user of that preset.
 */
package unnamed;

public final class ColorRange {
   public static final ColorRange DEFAULT_RANGE = new ColorRange();
      public static final ColorRange BRIGHT_RANGE;
      public static final ColorRange MUTED_RANGE;
      public static final ColorRange DARK_RANGE;
      public static final ColorRange SOFT_RANGE;
      public static final ColorRange DEEP_RANGE;
      public final float[] saturations = new float[3];
      public final float[] brightnesses = new float[3];
      public final float[] alphas = new float[3];

      static {
         DEFAULT_RANGE.brightnesses[0] = 0.55F;
         DEFAULT_RANGE.brightnesses[1] = 0.74F;
         DEFAULT_RANGE.saturations[0] = 0.35F;
         DEFAULT_RANGE.saturations[1] = 1.0F;
         BRIGHT_RANGE = new ColorRange();
         BRIGHT_RANGE.brightnesses[0] = 0.3F;
         BRIGHT_RANGE.brightnesses[1] = 0.5F;
         BRIGHT_RANGE.brightnesses[2] = 0.7F;
         BRIGHT_RANGE.saturations[0] = 0.35F;
         BRIGHT_RANGE.saturations[1] = 1.0F;
         MUTED_RANGE = new ColorRange();
         MUTED_RANGE.brightnesses[1] = 0.26F;
         MUTED_RANGE.brightnesses[2] = 0.45F;
         MUTED_RANGE.saturations[0] = 0.35F;
         MUTED_RANGE.saturations[1] = 1.0F;
         DARK_RANGE = new ColorRange();
         DARK_RANGE.brightnesses[0] = 0.55F;
         DARK_RANGE.brightnesses[1] = 0.74F;
         DARK_RANGE.saturations[1] = 0.3F;
         DARK_RANGE.saturations[2] = 0.4F;
         SOFT_RANGE = new ColorRange();
         SOFT_RANGE.brightnesses[0] = 0.3F;
         SOFT_RANGE.brightnesses[1] = 0.5F;
         SOFT_RANGE.brightnesses[2] = 0.7F;
         SOFT_RANGE.saturations[1] = 0.3F;
         SOFT_RANGE.saturations[2] = 0.4F;
         DEEP_RANGE = new ColorRange();
         DEEP_RANGE.brightnesses[1] = 0.26F;
         DEEP_RANGE.brightnesses[2] = 0.45F;
         DEEP_RANGE.saturations[1] = 0.3F;
         DEEP_RANGE.saturations[2] = 0.4F;
      }

   /**
    * Saturation and brightness start at 0.0/0.5/1.0 and stay non-decreasing in every preset, while
    * alpha peaks in the middle step.
    */
   public ColorRange() {
      this.saturations[0] = 0.0F;
      this.saturations[1] = 0.5F;
      this.saturations[2] = 1.0F;
      this.brightnesses[0] = 0.0F;
      this.brightnesses[1] = 0.5F;
      this.brightnesses[2] = 1.0F;
      this.alphas[0] = 0.24F;
      this.alphas[1] = 0.52F;
      this.alphas[2] = 0.24F;
   }
}
