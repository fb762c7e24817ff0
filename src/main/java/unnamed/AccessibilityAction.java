/*
 * Thin subclass: the action id and label go unchanged to AccessibilityActionCompat's constructor.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityAction extends AccessibilityNodeInfoCompat.AccessibilityActionCompat {
    public AccessibilityAction(int actionId, CharSequence label) {
        super(actionId, label);
    }
}
