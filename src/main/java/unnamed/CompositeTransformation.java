/*
 * Chains image transformations so that each output feeds the next, and returns the last result.
 * Digest, equality and hash all follow the ordered list, so changing the order changes the cache
 * key.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

/**
 * A transformation that applies one or more transformations in
 * the order provided.
 */
public final class CompositeTransformation implements Transformation {
  public final List<Transformation> transformations;

  public CompositeTransformation(Transformation... transformations) {
    // An empty list is rejected, and throw null guarantees an exception even if the helper
    // returns.
    if (transformations.length == 0) {
      WeekField.throwIllegalMessage(
          "MultiTransformation must contain at least one Transformation");
      throw null;
    }
    this.transformations = Arrays.asList(transformations);
  }

  @Override
  public SizedResource transform(
      Context context, SizedResource resource, int outWidth, int outHeight) {
    SizedResource previous = resource;
    for (Transformation transformation : transformations) {
      SizedResource transformed = transformation.transform(context, previous, outWidth, outHeight);
      // With steps A then B on input R, A's result a is recycled after B returns b, unless a
      // equals R or b. R itself is never recycled here.
      if (previous != null
          && !previous.equals(resource)
          && !previous.equals(transformed)) {
        previous.recycle();
      }
      previous = transformed;
    }
    return previous;
  }

  
  @Override
  public void updateDigest(MessageDigest messageDigest) {
    for (Transformation transformation : transformations) {
      transformation.updateDigest(messageDigest);
    }
  }

  
  @Override
  public boolean equals(Object o) {
    if (o instanceof CompositeTransformation) {
      CompositeTransformation other = (CompositeTransformation) o;
      return transformations.equals(other.transformations);
    }
    return false;
  }

  
  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
