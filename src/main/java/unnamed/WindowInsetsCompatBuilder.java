/*
 * Builds compat window insets from a platform WindowInsets. The no-argument constructor starts
 * from an empty instance obtained by reflection. setSystemWindowInsets replaces the system window
 * part, and setStableInsets stores a value that is applied only in build. build first calls
 * applyInsetTypes, then wraps the platform insets in an InsetsBatch and sets the overridden and
 * stable insets on its impl. The reflective field and constructor lookups run once per process and
 * are cached in static fields.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class WindowInsetsCompatBuilder extends InsetsBuilderBase {
    public static Field consumedField;
    public static boolean consumedFieldLoaded;
    public static Constructor insetsConstructor;
    public static boolean insetsConstructorLoaded;
    public SettingsItem stableInsets;
    public WindowInsets platformInsets;

    public WindowInsetsCompatBuilder() {
        this.platformInsets = createConsumedInsets();
    }

    private static WindowInsets createConsumedInsets() {
        // The loaded flag is set even when the lookup fails, so a missing field is not looked up
        // again on every construction.
        if (!consumedFieldLoaded) {
            try {
                consumedField = WindowInsets.class.getDeclaredField("CONSUMED");
            } catch (ReflectiveOperationException e) {
                // Not available on this platform version
            }
            consumedFieldLoaded = true;
        }

        Field field = consumedField;
        if (field != null) {
            try {
                WindowInsets consumed = (WindowInsets) field.get(null);
                if (consumed != null) {
                    // Returns a new WindowInsets built from the CONSUMED constant, not the
                    // constant itself.
                    return new WindowInsets(consumed);
                }
            } catch (ReflectiveOperationException e) {
                // Fall back to the Rect constructor below
            }
        }

        if (!insetsConstructorLoaded) {
            try {
                insetsConstructor = WindowInsets.class.getConstructor(Rect.class);
            } catch (ReflectiveOperationException e) {
                // Not available on this platform version
            }
            insetsConstructorLoaded = true;
        }

        Constructor constructor = insetsConstructor;
        // Falls back to the public Rect constructor with an empty rectangle. When neither route
        // works, platformInsets ends up null.
        if (constructor != null) {
            try {
                return (WindowInsets) constructor.newInstance(new Rect());
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }

        return null;
    }

    @Override
    public InsetsBatch build() {
        this.applyInsetTypes();
        InsetsBatch batch = InsetsBatch.toInsetsBatch(null, this.platformInsets);
        batch.impl.setOverriddenInsets(this.insetsByType);
        batch.impl.setStableInsets(this.stableInsets);
        return batch;
    }

    @Override
    public void setStableInsets(SettingsItem insets) {
        this.stableInsets = insets;
    }

    @Override
    public void setSystemWindowInsets(SettingsItem insets) {
        WindowInsets current = this.platformInsets;
        // When platformInsets is null, the call has no effect. replaceSystemWindowInsets returns a
        // new WindowInsets, which is why the field is reassigned.
        if (current != null) {
            this.platformInsets = current.replaceSystemWindowInsets(insets.left, insets.top, insets.right, insets.bottom);
        }
    }

    /**
     * Starts from an existing batch's platform form instead of an empty one.
     */
    public WindowInsetsCompatBuilder(InsetsBatch insets) {
        super(insets);
        this.platformInsets = insets.toWindowInsets();
    }
}
