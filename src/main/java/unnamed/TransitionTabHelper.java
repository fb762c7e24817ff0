/*
 * Provides one small mode-switched object plus unrelated static helpers. An instance stores an
 * eventType at construction. dispatchTransitionEvent uses it to route a transition event to one of
 * four TransitionCallbacks methods, and onConfigureTab labels TabLayout tabs by position. The
 * static methods either return a platform value (font weight adjustment, bitmap configs, character
 * streams) or build a message and throw a specific exception type, so a caller raises the error in
 * one call. Instances share no state beyond the final eventType.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Bitmap;

import androidx.transition.Transition;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.common.base.VerifyException;
import com.welrovan.videowallpaper.VideoWallpaperActivity;
import com.norsalix.launcher.cool.R;

import java.util.NoSuchElementException;
import java.util.stream.IntStream;

import kotlin.NoWhenBranchMatchedException;

public final class TransitionTabHelper implements TransitionEventSource, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Selects the callback in dispatchTransitionEvent: 0 is end, 1 is cancel, 2 is pause, and any
     * other value is resume.
     */
    public final int eventType;

    public TransitionTabHelper(int i) {
        this.eventType = i;
    }

    public static int getFontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    public static Bitmap.Config rgbaF16Config() {
        return Bitmap.Config.RGBA_F16;
    }

    /**
     * codePoints() joins surrogate pairs into single values, while charStream's chars() yields raw
     * UTF-16 units, so an emoji counts once here and twice there.
     */
    public static IntStream codePointStream(CharSequence charSequence) {
        return charSequence.codePoints();
    }

    public static void unsupported() {
        throw new AssertionError();
    }

    /**
     * The message wraps the character between the caller's prefix and a quote: prefix "bad '",
     * charValue 65, index 2 and text "zzA" give "bad 'A' with value 65 at index 2 in 'zzA'".
     */
    public static void throwInvalidValueAtIndex(int capacity, Object prefix, Object text, int charValue, int index) {
        // The int capacity sets only the builder's initial capacity, not any message text.
        throw new IllegalArgumentException(new StringBuilder(capacity).append(prefix).append((char) charValue).append("' with value ").append(charValue).append(" at index ").append(index).append(" in '").append(text).append("'").toString());
    }

    public static void throwStateError(int value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwArgumentError(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwArgumentErrorWithValues(Object obj, String prefix, int i, Object obj2) {
        // The pieces are appended as prefix, obj, obj2, and then i last, not in parameter order.
        throw new IllegalArgumentException(new StringBuilder(prefix).append(obj).append(obj2).append(i).toString());
    }

    public static void throwArgumentErrorFormatted(Object obj, String prefix, Object obj2, Object obj3) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(obj).append(obj2).append(obj3).toString());
    }

    public static void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static void throwStateErrorFormatted(String prefix, Object obj, Object obj2) {
        throw new IllegalStateException(new StringBuilder(prefix).append(obj).append(obj2).toString());
    }

    /**
     * Mutates the caller's builder before throwing: a builder holding "5" with minimum 10 ends as
     * "5 is less than minimum 10."
     */
    public static void throwLessThanMinimum(StringBuilder sb, Object minimum) {
        sb.append(" is less than minimum ");
        sb.append(minimum);
        sb.append('.');
        throw new IllegalArgumentException(sb.toString());
    }

    public static Bitmap.Config hardwareConfig() {
        return Bitmap.Config.HARDWARE;
    }

    public static IntStream charStream(CharSequence charSequence) {
        return charSequence.chars();
    }

    public static void throwMissingElement() {
        throw new NoSuchElementException();
    }

    public static void throwRuntimeError(Object value, String prefix) {
        throw new RuntimeException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwVerifyError(String message) {
        throw new VerifyException(message);
    }

    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwSneaky(String message) {
        // A checked Exception is thrown through sneakyRethrow, so this method needs no throws
        // clause; the outer throw is never reached because sneakyRethrow always throws.
        Exception exc = new Exception(message);
        throw sneakyRethrow(exc);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable th) throws T {
        // Because of erasure the cast to T is unchecked and does nothing at run time, so the
        // original Throwable leaves unchanged.
        throw (T) th;
    }

    @Override // unnamed.TransitionEventSource
    public void dispatchTransitionEvent(TransitionCallbacks transitionCallbacks, Transition transition, boolean isReverse) {
        switch (this.eventType) {
            case 0:
                transitionCallbacks.onTransitionEnd(transition, isReverse);
                return;
            case 1:
                transitionCallbacks.onTransitionCancel(transition);
                return;
            case 2:
                transitionCallbacks.onTransitionPause(transition);
                return;
            // Negative values and values above 2 also fall here.
            default:
                transitionCallbacks.onTransitionResume(transition);
                return;
        }
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Reads the activity's static flag; the value is not used here.
        boolean flag = VideoWallpaperActivity.isReady;
        // Only position 0 gets the store label; every other position, however many tabs exist,
        // gets the local label.
        if (position == 0) {
            tab.setText(R.string.tab_store);
            return;
        }
        tab.setText(R.string.tab_local);
    }
}
