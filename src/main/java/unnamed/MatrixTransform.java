/*
 * Single-method callback that receives a Matrix to transform.
 */
package unnamed;

import android.graphics.Matrix;

public interface MatrixTransform {
  void transform(Matrix matrix);
}
