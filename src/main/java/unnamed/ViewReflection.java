/*
 * Looks up the hidden View.mAttachInfo field and the mStableInsets and mContentInsets fields of
 * View$AttachInfo once, at class initialization, and makes them accessible. If any lookup throws a
 * ReflectiveOperationException, all three fields are null and reflectionReady is false, so callers
 * must check that flag first.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.Field;

public abstract class ViewReflection {

    public static final Field attachInfoField;
    public static final Field stableInsetsField;
    public static final Field contentInsetsField;

    public static final boolean reflectionReady;

    static {
        boolean canReflect;

        Class<?> attachInfoCls;
        Field attachInfo;
        Field stableInsets;
        Field contentInsets;
        // Results go to locals first so the static finals are assigned exactly once, after the
        // whole try either succeeds or fails.
        try {
            Field attachInfoField =
                    View.class.getDeclaredField("mAttachInfo");
            attachInfoField.setAccessible(true);

            attachInfoCls = Class.forName("android.view.View$AttachInfo");

            Field stableInsetsField =
                    attachInfoCls.getDeclaredField("mStableInsets");
            stableInsetsField.setAccessible(true);

            Field contentInsetsField =
                    attachInfoCls.getDeclaredField("mContentInsets");
            contentInsetsField.setAccessible(true);

            attachInfo = attachInfoField;
            stableInsets = stableInsetsField;
            contentInsets = contentInsetsField;
            canReflect = true;

        } catch (ReflectiveOperationException e) {
            // Any failed lookup clears all three, so callers never see a partly filled set.
            attachInfo = null;
            stableInsets = null;
            contentInsets = null;
            canReflect = false;
            e.getMessage();
        }

        attachInfoField = attachInfo;
        stableInsetsField = stableInsets;
        contentInsetsField = contentInsets;
        reflectionReady = canReflect;
    }
}
