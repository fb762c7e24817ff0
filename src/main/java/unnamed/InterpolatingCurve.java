/*
 * Piecewise-linear curve through knots, where row i of values holds the point at knotsX[i] and
 * each column is one dimension. Inside the knot range, a query blends the two neighbouring rows.
 * Outside it, the end row is extended along the slope of the nearest end segment, which getSlope
 * supplies. interpolate reads column 0 only, while the getPos overloads write every column into a
 * caller array. knotsX must be strictly increasing, and values needs one row per knot.
 */
package unnamed;

public final class InterpolatingCurve extends AppUtils {
   public double[] knotsX;
   public double[][] values;
   /**
    * Scratch buffer that both getPos overloads fill with end-segment slopes; it needs at least
    * values[0].length entries.
    */
   public double[] slopes;

   @Override
   public final double interpolate(double x) {
      double[] knots = this.knotsX;
      int numKnots = knots.length;
      double[][] v = this.values;
      double value;
      double slope;
      // Example: knots {0, 1, 3} with column 0 {0, 2, 6}. For x = 4, which lies past the end,
      // getSlope(3) gives (6 - 2) / 2 = 2, so the result is 6 + 2 * 1 = 8.
      if (!(x >= knots[numKnots - 1])) {
         if (x <= knots[0]) {
            value = v[0][0];
            slope = this.getSlope(knots[0]);
            return value + slope * (x - knots[0]);
         } else {
            value = 0.0;

            for (int i = 0; i < numKnots - 1; i++) {
               if (x == knots[i]) {
                  value = v[i][0];
                  break;
               }

               // The first knot above x closes the segment. For x = 2 that is i = 1, with weight
               // (2 - 1) / 2 = 0.5 and value 2 * 0.5 + 6 * 0.5 = 4.
               if (x < knots[i + 1]) {
                  slope = (x - knots[i]) / (knots[i + 1] - knots[i]);
                  value = v[i][0] * (1.0 - slope) + v[i + 1][0] * slope;
                  break;
               }
            }

            return value;
         }
      } else {
         slope = this.getSlope(knots[numKnots - 1]);
         return v[numKnots - 1][0] + slope * (x - knots[numKnots - 1]);
      }
   }

   @Override
   public final void getPos(double x, double[] val) {
      double[] knots = this.knotsX;
      int numKnots = knots.length;
      double[][] v = this.values;
      int numLengths = this.values[0].length;
      double[] slopes = this.slopes;
      if (x >= knots[numKnots - 1]) {
         this.getSlope(knots[numKnots - 1], slopes);

         for (int i = 0; i < numLengths; i++) {
            val[i] = v[numKnots - 1][i] + slopes[i] * (x - knots[numKnots - 1]);
         }
      } else if (x <= knots[0]) {
         this.getSlope(knots[0], slopes);

         for (int ix = 0; ix < numLengths; ix++) {
            val[ix] = v[0][ix] + slopes[ix] * (x - knots[0]);
         }
      } else {
         for (int i = 0; i < numKnots - 1; i++) {
            // There is no break here: with increasing knots the next check also holds and, at
            // weight 0, writes the same row.
            if (x == knots[i]) {
               for (int ixx = 0; ixx < numLengths; ixx++) {
                  val[ixx] = v[i][ixx];
               }
            }

            if (x < knots[i + 1]) {
               double ww = (x - knots[i]) / (knots[i + 1] - knots[i]);

               for (int ixx = 0; ixx < numLengths; ixx++) {
                  val[ixx] = v[i][ixx] * (1.0 - ww) + v[i + 1][ixx] * ww;
               }
               break;
            }
         }
      }
   }

   @Override
   public final void getPos(double x, float[] val) {
      double[] knots = this.knotsX;
      int numKnots = knots.length;
      double[][] v = this.values;
      int numLengths = this.values[0].length;
      double[] slopes = this.slopes;
      if (x >= knots[numKnots - 1]) {
         this.getSlope(knots[numKnots - 1], slopes);

         for (int i = 0; i < numLengths; i++) {
            val[i] = (float)(v[numKnots - 1][i] + slopes[i] * (x - knots[numKnots - 1]));
         }
      } else if (x <= knots[0]) {
         this.getSlope(knots[0], slopes);

         for (int ix = 0; ix < numLengths; ix++) {
            val[ix] = (float)(v[0][ix] + slopes[ix] * (x - knots[0]));
         }
      } else {
         for (int i = 0; i < numKnots - 1; i++) {
            if (x == knots[i]) {
               for (int ixx = 0; ixx < numLengths; ixx++) {
                  val[ixx] = (float)v[i][ixx];
               }
            }

            if (x < knots[i + 1]) {
               double ww = (x - knots[i]) / (knots[i + 1] - knots[i]);

               for (int ixx = 0; ixx < numLengths; ixx++) {
                  val[ixx] = (float)(v[i][ixx] * (1.0 - ww) + v[i + 1][ixx] * ww);
               }
               break;
            }
         }
      }
   }

   @Override
   public final double getSlope(double x) {
      double[] knots = this.knotsX;
      int numKnots = knots.length;
      // x is clamped to the knot range, so points outside it use the slope of the first or last
      // segment.
      if (x < knots[0]) {
         x = knots[0];
      } else if (x >= knots[numKnots - 1]) {
         x = knots[numKnots - 1];
      }

      for (int i = 0; i < numKnots - 1; i++) {
         if (x <= knots[i + 1]) {
            double h = knots[i + 1] - knots[i];
            double[][] v = this.values;
            return (v[i + 1][0] - v[i][0]) / h;
         }
      }

      // Reached with a single knot, where no segment exists, which gives a flat slope.
      return 0.0;
   }

   @Override
   public final void getSlope(double x, double[] slope) {
      double[] knots = this.knotsX;
      int numKnots = knots.length;
      double[][] v = this.values;
      int numLengths = this.values[0].length;
      if (x < knots[0]) {
         x = knots[0];
      } else if (x >= knots[numKnots - 1]) {
         x = knots[numKnots - 1];
      }

      // With a single knot no segment matches, and slope is left unchanged.
      for (int i = 0; i < numKnots - 1; i++) {
         if (x <= knots[i + 1]) {
            double h = knots[i + 1] - knots[i];

            for (int ix = 0; ix < numLengths; ix++) {
               slope[ix] = (v[i + 1][ix] - v[i][ix]) / h;
            }
            break;
         }
      }
   }

   @Override
   public final double[] getTimePoints() {
      return this.knotsX;
   }
}
