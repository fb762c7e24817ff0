/*
 * Builds a ThemeListBinding by hand over a small view tree and checks that it finds the
 * RecyclerView by id inside a nested FrameLayout, records itself as the root's tag and keeps its
 * bindings pending until the main looper runs.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeListBindingTest {

    @Test
    public void mapsTheListOutOfTheViewTreeAndBindsOnTheMainThread() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setId(R.id.textView);
        FrameLayout frame = new FrameLayout(context);
        RecyclerView list = new RecyclerView(context);
        list.setId(R.id.theme_rv);
        frame.addView(list);
        root.addView(title);
        root.addView(frame);

        ThemeListBinding binding = new ThemeListBinding(root);

        assertSame(list, binding.themeList);
        assertSame(root, binding.getRoot());
        // With the binding as the plain tag, DataBindingUtil.bind(root) in this project returns it
        // directly.
        assertSame(binding, root.getTag());
        // Bindings are pending right after construction; idling the main looper runs them.
        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
    }
}
