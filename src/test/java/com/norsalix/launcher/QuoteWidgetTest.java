/*
 * Checks the quote widget's two quick-menu entries under Robolectric: Themes opens a sheet that
 * picks the quote text, and Quote style opens a sticker sheet that sets the card's type and cell
 * span. Each test places the widget from edit mode's widget list with a feature flag switched on
 * in `installApps` and off in `resetFlag`, then works on the widget the launcher shows. The picked
 * quote is checked after a restart, and the stored span in the favorites table.
 */
package com.norsalix.launcher;

import static com.norsalix.launcher.DesktopEditTest.startHome;
import static com.norsalix.launcher.QuickMenuTest.longPress;
import static com.norsalix.launcher.QuickMenuTest.tap;
import static com.norsalix.launcher.QuickMenuTest.tapView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.SmileQuoteView;

import java.util.Arrays;

import unnamed.FeatureFlags2;
import unnamed.QuoteEditSheet;
import unnamed.StickerState;

/** The quote widget's edit and style sheets, reached through its quick menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuoteWidgetTest {
    /**
     * Content URI of the favorites table, queried for the stored span of the widget.
     */
    private static final Uri FAVORITES = Uri.parse("content://com.norsalix.launcher.settings/favorites");

    private Application app;

    @Before
    public void installApps() throws Exception {
        // Clears static holders so a component or helper from an earlier test is not reused.
        unnamed.AppComponent.holder.value = null;
        unnamed.LauncherHelper.sInstance = null;
        app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
        // A build with the flag that offers the quote widget in edit mode's widget list.
        FeatureFlags2.kkClockEnabled = true;
    }

    @After
    public void resetFlag() {
        // The flag is a static field, so it is switched off after each test to keep it from
        // leaking into tests that run later.
        FeatureFlags2.kkClockEnabled = false;
    }

    /** The quote widget placed from edit mode's widget list, on the page the launcher then shows. */
    private static View placeQuoteWidget(ActivityController<Launcher> home) {
        // Type 8106 is the quote widget; `shown` looks it up under the same type once its page is
        // on screen.
        OwnWidgetsTest.tapOwnWidget(home.get(), 8106);
        return QuickMenuTest.shown(home, 8106);
    }

    @Test
    public void theThemesEntryOpensTheEditSheetWhosePickedQuoteTheWidgetShowsAndKeeps() {
        ActivityController<Launcher> home = startHome();
        Launcher launcher = home.get();
        View widget = placeQuoteWidget(home);
        tap(longPress(launcher, widget), "Themes");
        // The sheet is found by its fragment tag in the launcher's fragment manager, which is why
        // the class is checked next.
        Fragment sheet = launcher.getSupportFragmentManager().findFragmentByTag("SmileQuoteWidgetEditBottomDialogFragment");
        assertEquals(QuoteEditSheet.class, sheet.getClass());
        View content = ((QuoteEditSheet) sheet).getDialog().getWindow().getDecorView();
        // Picks the second quote in the sheet's list; the expected text below is index 1 of the
        // quote array, so the list follows the array's order.
        tapView(((RecyclerView) content.findViewById(R.id.quote_list_recycler_view)).getChildAt(1));
        tapView(content.findViewById(R.id.confirm_button));
        // Read from the app's resources, so the test does not depend on any particular wording.
        String quote = app.getResources().getStringArray(R.array.smile_quotes)[1];
        assertEquals(quote, ((TextView) widget.findViewById(R.id.quote_tv)).getText().toString());
        // At xxhdpi with font scale 1, scaledDensity is 3, so 18sp is 54 px; a size of 18 × 3
        // scaled again would be 162 px. The tolerance is half a pixel.
        assertEquals("the quote is drawn at 18sp, not 18sp times the density", 18 * app.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) widget.findViewById(R.id.quote_tv)).getTextSize(), 0.5f);
        DesktopEditTest.flushWorker();
        // After a restart the widget is built from stored data, so showing the same quote proves
        // the pick was saved.
        View shownAgain = OwnWidgetsTest.placed(DesktopEditTest.restart(home)).get(8106);
        assertEquals(quote, ((TextView) shownAgain.findViewById(R.id.quote_tv)).getText().toString());
    }

    @Test
    public void theQuoteStyleEntrysStickersSetTheTypeAndGrowA2x2CardTo4x2() {
        ActivityController<Launcher> home = startHome();
        Launcher launcher = home.get();
        SmileQuoteView widget = (SmileQuoteView) placeQuoteWidget(home);
        tap(longPress(launcher, widget), "Quote style");
        // The sticker sheet sits under a different tag from the edit sheet.
        Fragment sheet = launcher.getSupportFragmentManager().findFragmentByTag("widget_dialog");
        assertEquals(StickerState.class, sheet.getClass());
        RecyclerView stickers = (RecyclerView) sheet.getView();
        // The first sticker keeps the card at 2x2 and marks itself selected.
        tapView(stickers.getChildAt(0));
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) widget.getLayoutParams();
        assertEquals("the quote card is 2x2", Arrays.asList(2, 2), Arrays.asList(lp.cellHSpan, lp.cellVSpan));
        assertEquals(View.VISIBLE, stickers.getChildAt(0).findViewById(R.id.sticker_selected).getVisibility());
        ((StickerState) sheet).getDialog().onBackPressed();
        DesktopEditTest.idle(); // the sheet's onDismiss, which queues the write, comes as a message
        DesktopEditTest.flushWorker();
        long id = ((unnamed.ItemInfo) widget.getTag()).id;
        // Reads the widget's stored row by id to see the 2x2 span written.
        try (Cursor c = app.getContentResolver().query(FAVORITES, null, "_id=?", new String[]{String.valueOf(id)}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("the 2x2 size is stored", 2, c.getInt(c.getColumnIndexOrThrow("spanX")));
        }

        tap(longPress(launcher, widget), "Quote style");
        sheet = launcher.getSupportFragmentManager().findFragmentByTag("widget_dialog");
        // The second sticker needs a 4x2 card; the widget grows into a free area of that size and
        // takes the matching type name.
        tapView(((RecyclerView) sheet.getView()).getChildAt(1));
        lp = (CellLayout.LayoutParams) widget.getLayoutParams();
        assertEquals("it grows into a free 4x2 area", Arrays.asList(4, 2), Arrays.asList(lp.cellHSpan, lp.cellVSpan));
        assertEquals("quote_4x2_1", widget.getBean().getType());
    }
}
