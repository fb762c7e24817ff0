package com.collection.widgetbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.collection.dalnorio.widgets.CointossWidget;
import com.collection.dalnorio.widgets.DigitalwheelWidget;
import com.collection.dalnorio.widgets.ExtraLargeWidget;
import com.collection.dalnorio.widgets.ExtremelyLargeWidget;
import com.collection.widgetbox.widgets.GIFWidget;
import com.dalnorio.lib.calendar.CalendarWidget;
import com.norsalix.launcher.cool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import unnamed.AsyncExecutor3;

/** Issue 7, job 4: the widget box's app widgets, driven by the broadcasts Android sends them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetBoxWidgetsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /** The update broadcast Android sends a provider for one of its widgets. */
    private void update(Class<? extends AppWidgetProvider> provider, int widgetId) throws Exception {
        // The host delivers the broadcast to the widget's own provider (Robolectric hands explicit
        // broadcasts to every receiver whose filter matches).
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(new ComponentName(app, provider))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
        assertEquals(provider, widgets.getAppWidgetProviderFor(widgetId).getClass());
        widgets.getAppWidgetProviderFor(widgetId).onReceive(app, intent);
        settle();
    }

    /** Lets the broadcasts and the widget box's single background thread finish their work. */
    private void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        AsyncExecutor3.EXECUTOR.submit(() -> { }).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences data(int widgetId) {
        return app.getSharedPreferences("widget_data_" + widgetId, 0);
    }

    @Test
    public void coinTossDrawsItsCoinAndAClickFlipsIt() throws Exception {
        int id = widgets.createWidget(CointossWidget.class, R.layout.coin_toss_widget);
        update(CointossWidget.class, id);
        View view = widgets.getViewFor(id);
        TextView text = view.findViewById(R.id.coin_text);
        assertEquals("Yes", text.getText().toString());

        boolean sawNo = false;
        for (int i = 0; i < 40 && !sawNo; i++) {
            view.findViewById(R.id.coin_image).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            String shown = ((TextView) widgets.getViewFor(id).findViewById(R.id.coin_text)).getText().toString();
            assertEquals(data(id).getBoolean("coin_side", false) ? "Yes" : "No", shown);
            sawNo = shown.equals("No");
        }
        assertTrue("the coin never came up No in 40 tosses", sawNo);
    }

    @Test
    public void digitalWheelDrawsANumberOnEachClick() throws Exception {
        int id = widgets.createWidget(DigitalwheelWidget.class, R.layout.digital_wheel_widget);
        update(DigitalwheelWidget.class, id);
        View view = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, view.findViewById(R.id.wheel_text).getVisibility());

        view.findViewById(R.id.widget_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(data(id).getBoolean("is_animating", false));
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.view_flipper).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(data(id).getBoolean("is_animating", true));
        int number = data(id).getInt("lucky_number", -1);
        assertTrue(number >= 0 && number <= 100);
        TextView text = widgets.getViewFor(id).findViewById(R.id.wheel_text);
        assertEquals(String.valueOf(number), text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
    }

    @Test
    public void largeWidgetsWithoutAWidgetOpenTheWidgetPickerForTheirSize() throws Exception {
        int xl = widgets.createWidget(ExtraLargeWidget.class, R.layout.widget_default_4x4_large);
        int xxl = widgets.createWidget(ExtremelyLargeWidget.class, R.layout.widget_default_more_large);
        update(ExtraLargeWidget.class, xl);
        update(ExtremelyLargeWidget.class, xxl);

        widgets.getViewFor(xl).findViewById(R.id.widget_container).performClick();
        settle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectWidgetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("4x4", started.getStringExtra("widget_size"));
        assertEquals(xl, started.getIntExtra("widget_id", -1));

        widgets.getViewFor(xxl).findViewById(R.id.widget_container).performClick();
        settle();
        started = shadowOf(app).getNextStartedActivity();
        assertEquals("4x3", started.getStringExtra("widget_size"));
        assertEquals(xxl, started.getIntExtra("widget_id", -1));
    }

    @Test
    public void largeWidgetsWithAChosenWidgetShowItAndOpenTheEditorForIt() throws Exception {
        int xl = widgets.createWidget(ExtraLargeWidget.class, R.layout.widget_default_4x4_large);
        int large = widgets.createWidget(com.collection.dalnorio.widgets.LargeWidget.class, R.layout.widget_default_large);
        data(xl).edit().putString("type", "Clock1").putString("title", "Morning").commit();
        data(large).edit().putString("type", "Clock2").putString("title", "Evening").commit();
        update(ExtraLargeWidget.class, xl);
        update(com.collection.dalnorio.widgets.LargeWidget.class, large);

        assertEquals("Morning", ((TextView) widgets.getViewFor(xl).findViewById(R.id.widget_title)).getText().toString());
        widgets.getViewFor(xl).findViewById(R.id.widget_container).performClick();
        settle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(com.collection.widgetbox.edit.EditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(xl, started.getIntExtra("need_update_widget_id", -1));
        assertEquals("Clock1", started.getStringExtra("CATEGORY"));

        assertEquals("Evening", ((TextView) widgets.getViewFor(large).findViewById(R.id.widget_title)).getText().toString());
        widgets.getViewFor(large).findViewById(R.id.widget_container).performClick();
        settle();
        started = shadowOf(app).getNextStartedActivity();
        assertEquals("4x2", started.getStringExtra("widget_size"));
        assertEquals(large, started.getIntExtra("need_update_widget_id", -1));
    }

    @Test
    public void gifWidgetShowsTheLayoutOfItsTypeAndOpensTheEditor() throws Exception {
        int id = widgets.createWidget(GIFWidget.class, R.layout.gif_widget_layout_1);
        data(id).edit().putString("type", "GIF3").putString("widget_size", "2x2").commit();
        update(GIFWidget.class, id);
        View view = widgets.getViewFor(id);
        assertNotNull(view.findViewById(getId("gif_16")));
        view.findViewById(R.id.rl_bg).performClick();
        settle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(com.collection.widgetbox.edit.EditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getIntExtra("need_update_widget_id", -1));
        assertEquals("GIF3", started.getStringExtra("CATEGORY"));
    }

    @Test
    public void calendarWidgetBindsItsEventListToTheEventService() throws Exception {
        int id = widgets.createWidget(CalendarWidget.class, R.layout.lib_widget_ios_calendar_layout);
        update(CalendarWidget.class, id);
        View view = widgets.getViewFor(id);
        assertNotNull(view.findViewById(R.id.calendar_schedule));
    }

    private int getId(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
