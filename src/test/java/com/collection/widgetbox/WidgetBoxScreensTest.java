/*
 * Exercises the widget box's main screen, first-start guide, widget picker, Pro offer and rate
 * prompt under Robolectric. Tests that fetch widget lists start a local ResServer on a temporary
 * folder and point the "com.lib.request.host" system property at it. They also clear the static
 * HomeFragment.widgetCfgCache first, so a list cached by an earlier test cannot answer in place of
 * the served one. Their finally blocks clear the property and stop the server. Screens are chained
 * by reading intents back from the application shadow and building the next activity from them.
 * Preference keys such as "first_guide_pref" and "hasGotoRate" carry state across repeated
 * MainActivity starts within a test.
 */
package com.collection.widgetbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.billing.PrimeProActivity;
import com.collection.widgetbox.edit.EditActivity;
import com.dalnorio.lib.base.bean.WidgetCfgBean;
import com.lib.request.Request;
import com.lib.request.ResServer;
import com.lib.request.services.NodeService;
import com.norsalix.launcher.QuickMenuTest;
import com.norsalix.launcher.ThemeStoreTest;
import com.norsalix.launcher.cool.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.AppUtils;

import unnamed.HomeFragment;
import unnamed.MineFragment;
import unnamed.RateDialogFragment;

/** The widget box's main screen, its widget picker and its Pro offer. */
@RunWith(RobolectricTestRunner.class)
public class WidgetBoxScreensTest {

    /**
     * JUnit gives each test a fresh directory and deletes it afterwards; it is the root the
     * ResServer serves files from.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mainActivityOpensOnHomeSwitchesToMineAndStaysUnpaid() {
        // A first start with no stored guide flag is expected to launch GuideActivity, and reading
        // that start here also removes it from the queue.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        assertEquals(GuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Each click is followed by an idle, so any fragment transaction it commits has run before
        // fragment_container is checked.
        main.mineTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MineFragment);
        main.homeTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);

        // Nothing was bought, so both purchase flags fall back to false and the static isPremium
        // stays false.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertFalse(prefs.getBoolean("nice_widget_ad_free", false));
        assertFalse(prefs.getBoolean("nice_widget_prime_all", false));
        assertFalse(MainActivity.isPremium);
    }

    /** The first start's guide says what the box is for; Exit closes the box, Got it ends the guide for good. */
    @Test
    public void theFirstStartsGuideExitsTheBoxOrIsDoneForGood() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // The guide is built from the intent MainActivity actually started, so it gets exactly the
        // extras the main screen passed.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView exit = guide.findViewById(R.id.exit);
        // The guide text is taken as the second child of the Exit button's parent, so this check
        // depends on that layout order.
        TextView line = (TextView) ((ViewGroup) exit.getParent()).getChildAt(1);
        assertEquals(app.getString(R.string.widget_box_guide), line.getText().toString());
        assertTrue(line.getHeight() > 0 && exit.getHeight() > 0);
        // Exit must finish both the guide and the main screen that launched it.
        QuickMenuTest.tapView(exit);
        assertTrue(guide.isFinishing());
        assertTrue(main.isFinishing());

        // The guide must start again here, which shows that Exit left the first-start flag unset.
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        guide = Robolectric.buildActivity(GuideActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView done = guide.findViewById(R.id.got_it);
        assertEquals(app.getString(R.string.got_it), done.getText().toString());
        QuickMenuTest.tapView(done);
        assertTrue(guide.isFinishing());
        // Got it stores first_guide_pref as true in the default preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("first_guide_pref", false));
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // Reads every start recorded after the third MainActivity until getNextStartedActivity
        // returns null, and requires that none is the guide.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(GuideActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    /**
     * NATIVE graphics gives real bitmaps, so the PNG preview served below can be decoded and
     * drawn.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void selectWidgetListsTheConfiguredWidgetsOfItsSizeAndOpensTheEditor() throws Exception {
        File res = folder.newFolder("res");
        // Files under res are served by path, so res/widget-res/gif3.png is reached at
        // server.url() + "/widget-res/gif3.png", the preview URL written into the index.
        File dir = new File(res, "widget-res");
        dir.mkdirs();
        ResServer server = ResServer.start(res);
        Files.write(new File(dir, "gif3.png").toPath(), ThemeStoreTest.png(Color.RED));
        // The index lists three nodes: GIF3 and Clock1 span 2x2 and Music1 spans 4x2, so a 2x2
        // picker should show two entries. Only GIF3 has a preview.
        Files.write(new File(dir, "index.json").toPath(), ("{\"version\":\"3\",\"nodes\":["
                + "{\"type\":\"GIF3\",\"span\":\"2x2\",\"category\":\"GIF\",\"version\":1,\"compat_version\":1,\"preview\":\"" + server.url() + "/widget-res/gif3.png\"},"
                + "{\"type\":\"Clock1\",\"span\":\"2x2\",\"category\":\"Clock\",\"version\":1,\"compat_version\":1},"
                + "{\"type\":\"Music1\",\"span\":\"4x2\",\"category\":\"Music\",\"version\":1,\"compat_version\":1}]}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("com.lib.request.host", server.url());
        HomeFragment.widgetCfgCache.clear();
        try {
            // widget_size picks which span is listed; widget_id must reach the editor intent
            // unchanged (7 here, read with -1 as the missing default).
            Intent intent = new Intent(app, SelectWidgetActivity.class).putExtra("widget_size", "2x2").putExtra("widget_id", 7);
            SelectWidgetActivity select = Robolectric.buildActivity(SelectWidgetActivity.class, intent).setup().get();
            // Waits up to 100 times 50 ms for the fetched list, idling the looper each time so
            // results posted to the main thread are applied.
            for (int i = 0; i < 100 && select.widgets.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A 2x2 size is titled Small.
            assertEquals("Small", ((TextView) select.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(2, select.widgets.size());

            RecyclerView list = select.recyclerView;
            assertEquals(2, list.getAdapter().getItemCount());
            // Waits until the first row exists and has been laid out before tapping it.
            ThemeStoreTest.await(() -> list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0);
            QuickMenuTest.tapView(list.getChildAt(0));
            Intent editor = shadowOf(app).getNextStartedActivity();
            assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
            // The first row is GIF3, the first 2x2 node in index order. Its type, not its category
            // GIF, travels to the editor under the CATEGORY extra.
            assertEquals("GIF3", editor.getStringExtra("CATEGORY"));
            assertEquals(7, editor.getIntExtra("widget_id", -1));
        } finally {
            System.clearProperty("com.lib.request.host");
            server.stop();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHomeTabsSmallSizeListsTheServers2x2WidgetsAndOpensTheEditor() throws Exception {
        // The served folder starts without index.json, so the first picker has no list to show.
        File dir = new File(folder.newFolder("res"), "widget-res");
        dir.mkdirs();
        ResServer server = ResServer.start(dir.getParentFile());
        System.setProperty("com.lib.request.host", server.url());
        HomeFragment.widgetCfgCache.clear();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(app).getNextStartedActivity();
            ViewGroup sizes = main.findViewById(R.id.add_widget);
            // The first size entry reads "Small (2x2)", and tapping it starts the picker whose
            // title below is Small.
            assertEquals("Small (2x2)", ((TextView) sizes.getChildAt(0)).getText().toString());
            QuickMenuTest.tapView(sizes.getChildAt(0));
            Intent small = shadowOf(app).getNextStartedActivity();
            // Until a list arrives (here the server has none yet), the loading mark shows and the list keeps its room.
            SelectWidgetActivity waiting = Robolectric.buildActivity(SelectWidgetActivity.class, small).setup().get();
            assertTrue(waiting.loadingView.isShown() && waiting.loadingView.getHeight() > 0 && waiting.recyclerView.getHeight() > 0);

            // The index is written only after the waiting picker was checked. A second picker
            // built from the same intent then finds CountDown4, the one 2x2 node, while Music1
            // (4x2) is left out.
            Files.write(new File(dir, "countdown4.png").toPath(), ThemeStoreTest.png(Color.BLUE));
            Files.write(new File(dir, "index.json").toPath(), ("{\"version\":\"3\",\"nodes\":["
                    + "{\"type\":\"CountDown4\",\"span\":\"2x2\",\"category\":\"Countdown\",\"version\":1,\"compat_version\":1,\"preview\":\"" + server.url() + "/widget-res/countdown4.png\"},"
                    + "{\"type\":\"Music1\",\"span\":\"4x2\",\"category\":\"Music\",\"version\":1,\"compat_version\":1}]}")
                    .getBytes(StandardCharsets.UTF_8));
            SelectWidgetActivity select = Robolectric.buildActivity(SelectWidgetActivity.class, small).setup().get();
            for (int i = 0; i < 100 && select.widgets.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Small", ((TextView) select.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(1, select.widgets.size());
            // The entry is read back as a WidgetCfgBean whose type is the node's "type" value.
            assertEquals("CountDown4", ((WidgetCfgBean) select.widgets.get(0)).getType());
            RecyclerView list = select.recyclerView;
            ThemeStoreTest.await(() -> list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0);
            QuickMenuTest.tapView(list.getChildAt(0));
            Intent editor = shadowOf(app).getNextStartedActivity();
            assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
            assertEquals("CountDown4", editor.getStringExtra("CATEGORY"));
        } finally {
            System.clearProperty("com.lib.request.host");
            server.stop();
        }
    }

    @Test
    public void anEncryptedConfigReachesTheWidgetListAndAZippedOneArrivesUnzipped() throws Exception {
        File dir = new File(folder.newFolder("res"), "widget-res");
        dir.mkdirs();
        // Only index.json.aes is served, with no plain index.json, so the single Clock1 entry can
        // reach the picker only through the encrypted file.
        String config = "{\"version\":\"3\",\"nodes\":[{\"type\":\"Clock1\",\"span\":\"2x2\",\"category\":\"Clock\",\"version\":1,\"compat_version\":1}]}";
        Files.write(new File(dir, "index.json.aes").toPath(), AppUtils.encryptConfig(config).getBytes(StandardCharsets.UTF_8));
        // The zip holds one entry, clock.json, with the same JSON text, and the file on the server
        // is clock.json.zip.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "clock.json.zip")))) {
            zip.putNextEntry(new ZipEntry("clock.json"));
            zip.write(config.getBytes(StandardCharsets.UTF_8));
        }
        ResServer server = ResServer.start(dir.getParentFile());
        System.setProperty("com.lib.request.host", server.url());
        HomeFragment.widgetCfgCache.clear();
        try {
            SelectWidgetActivity select = Robolectric.buildActivity(SelectWidgetActivity.class,
                    new Intent(app, SelectWidgetActivity.class).putExtra("widget_size", "2x2")).setup().get();
            for (int i = 0; i < 100 && select.widgets.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, select.widgets.size());
            // The base URL names another host, yet the test expects the body to come from the
            // local server through the property set above. It also expects the zipped file to come
            // back as the plain clock.json text.
            NodeService service = Request.Companion.buildRetrofit(Request.Companion.buildClient(app), "https://res.resource-host.example/widget-res/").create(NodeService.class);
            assertEquals(config, service.fetchUrl("clock.json").execute().body().string());
        } finally {
            System.clearProperty("com.lib.request.host");
            server.stop();
        }
    }

    @Test
    public void primeProShowsTheOfferAndAPurchaseFailsAsUnpaid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).getNextStartedActivity();
        // Opens the Mine tab after the guide start was drained; the Prime row must then start
        // PrimeProActivity.
        QuickMenuTest.tapView(main.mineTab);
        QuickMenuTest.tapView(main.findViewById(R.id.prime_rl));
        Intent prime = shadowOf(app).getNextStartedActivity();
        assertEquals(PrimeProActivity.class.getName(), prime.getComponent().getClassName());
        PrimeProActivity pro = Robolectric.buildActivity(PrimeProActivity.class, prime).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The prices are read from the view binding and must be laid out with a positive height.
        assertEquals("Prime Version $9.99", pro.binding.primePrice.getText().toString());
        assertEquals("$3.99", pro.binding.adFreePrice.getText().toString());
        assertTrue(pro.binding.primePrice.getHeight() > 0 && pro.binding.adFreePrice.getHeight() > 0);

        // The tap must end in the prime_fail_msg toast and leave nice_widget_prime_all false, so a
        // failed purchase grants nothing.
        QuickMenuTest.tapView(pro.binding.primePrice);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.prime_fail_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("nice_widget_prime_all", false));
    }

    @Test
    public void theRatePromptShowsOnTheThirdAndSixthStartsUntilTheUserGoesToRate() {
        // The prompt appears on starts 3 and 6 only. At start 3, Later closes it without setting
        // hasGotoRate; at start 6, Rate sets hasGotoRate and opens the store page. Starts 7 to 9
        // then show nothing.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertNull(startWithRatePrompt(null));
        assertNull(startWithRatePrompt(null));
        assertNotNull(startWithRatePrompt(R.id.latter));
        assertFalse(prefs.contains("hasGotoRate"));
        assertNull(startWithRatePrompt(null));
        assertNull(startWithRatePrompt(null));

        Intent store = startWithRatePrompt(R.id.rate);
        assertTrue(prefs.getBoolean("hasGotoRate", false));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent views the market details URI for this app's package.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), store.getData());
        for (int start = 7; start <= 9; start++) {
            assertNull(startWithRatePrompt(null));
        }
    }

    /**
     * Starts the widget box once. With no prompt, checks that none shows and returns null; else
     * taps the prompt's button, checks that the prompt closed and returns what the tap started.
     */
    private Intent startWithRatePrompt(Integer button) {
        // Each call builds a new MainActivity, so whatever start count the app keeps rises by one
        // per call within the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();
        // The prompt is found by its fragment tag; null means it was not shown on this start.
        RateDialogFragment prompt = (RateDialogFragment) main.getSupportFragmentManager().findFragmentByTag("ColorPickerBottomSheetFragment");
        Intent started = null;
        if (button == null) {
            assertNull(prompt);
        } else {
            assertTrue(prompt.getDialog().isShowing());
            // Drains starts recorded before the tap, such as the guide on a first start, so the
            // read after the tap returns only what the button started.
            while (shadowOf(main).getNextStartedActivity() != null) {
                // Leaves only what the tap starts.
            }
            QuickMenuTest.tapView(prompt.requireView().findViewById(button));
            // Either button must dismiss the prompt and remove its fragment.
            assertNull(main.getSupportFragmentManager().findFragmentByTag("ColorPickerBottomSheetFragment"));
            started = shadowOf(main).getNextStartedActivity();
            // When the tap starts nothing, as Later is expected to, an empty Intent is returned,
            // so a shown prompt still gives a non-null result.
            started = started == null ? new Intent() : started;
        }
        // Runs the rest of the lifecycle so each start ends before the next one begins.
        controller.pause().stop().destroy();
        return started;
    }
}
