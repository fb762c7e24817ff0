/*
 * Converts window-extension layout info into the app's layout model. Only FoldingFeatures become
 * FoldingFeatureInfo, and only when their type, state and bounds pass the checks in
 * foldingFeatureToLayout. Everything else is dropped, and input order is kept.
 */
package unnamed;

import android.graphics.Rect;

import androidx.window.extensions.layout.DisplayFeature;
import androidx.window.extensions.layout.FoldingFeature;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.Objects;

public abstract class WindowLayoutMapper {
   public static FoldingFeatureInfo foldingFeatureToLayout(WindowMetrics windowMetrics, FoldingFeature feature) {
      FoldType foldType;
      // In the extensions API, type 1 is fold and type 2 is hinge; other types are rejected.
      switch (feature.getType()) {
         case 1:
            foldType = FoldType.FOLD;
            break;
         case 2:
            foldType = FoldType.HINGE;
            break;
         default:
            return null;
      }

      CurveInterpolator state;
      // State 1 is flat and state 2 is half-opened; other states are rejected.
      switch (feature.getState()) {
         case 1:
            state = CurveInterpolator.FLAT;
            break;
         case 2:
            state = CurveInterpolator.HALF_OPENED;
            break;
         default:
            return null;
      }

      Rect rect = feature.getBounds();
      int left = rect.left;
      int top = rect.top;
      int right = rect.right;
      int bottom = rect.bottom;
      // Inverted bounds are reported through WeekField, and the feature is dropped.
      if (left > right) {
         StringBuilder message = new StringBuilder("Left must be less than or equal to right, left: ");
         message.append(left).append(", right: ").append(right);
         WeekField.reportIllegalArgument(message.toString());
         return null;
      } else if (top > bottom) {
         StringBuilder message = new StringBuilder("top must be less than or equal to bottom, top: ");
         message.append(top).append(", bottom: ").append(bottom);
         WeekField.reportIllegalArgument(message.toString());
         return null;
      } else {
         rect = windowMetrics.bounds.toRect();
         // Example in a 1000 x 2000 window: bounds 1000 wide and 20 tall span the full width
         // without filling the window, so they are kept. A 100 x 20 feature, or one covering the
         // whole 1000 x 2000, returns null.
         int height = bottom - top;
         // Empty features, and features that neither span the window nor fill it, are ignored
         if (height == 0 && right - left == 0 || (right - left != rect.width() && height != rect.height() || right - left < rect.width() && height < rect.height() || right - left == rect.width() && height == rect.height())) {
            return null;
         } else {
            FoldBounds bounds = new FoldBounds(Objects.requireNonNull(feature.getBounds()));
            return new FoldingFeatureInfo(bounds, foldType, state);
         }
      }
   }

   public static Presenter windowLayoutInfoToLayout(WindowMetrics windowMetrics, WindowLayoutInfo info) {
      // An info with no display features gives a Presenter over an empty list.
      ArrayList features = new ArrayList();

      for (DisplayFeature feature : info.getDisplayFeatures()) {
         FoldingFeatureInfo featureInfo = null;
         if (feature instanceof FoldingFeature) {
            featureInfo = foldingFeatureToLayout(windowMetrics, (FoldingFeature)feature);
         }

         if (featureInfo != null) {
            features.add(featureInfo);
         }
      }

      return new Presenter(features);
   }
}
