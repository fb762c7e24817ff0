/*
 * Shared callback and helper object whose behavior is chosen by the kind fixed at construction.
 * Each constructor sets kind and two untyped slots, data and extra, and every method casts those
 * slots to the types it needs. So a method only works on an instance built with the matching
 * layout: bindArgs and getSql need the (String, Object[]) form, addKey and findSubtypes need kind
 * 3, and onApplyWindowInsets needs the ViewPager form. A mismatched call can fail with a
 * ClassCastException or NullPointerException. Only onResult, toString and the int constructor
 * branch on kind; the others assume it. The roles cover style-attribute lookup, SQL argument
 * binding, image fetch callbacks, digest caching, weather refresh, screen measurement, tonal
 * palettes and widget editor settings.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.example.search.SearchActivity;
import com.weather.widget.LiuDigtalClock;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;

import org.xml.sax.Attributes;

public final class MultiHolder implements ResultListener, BindableQuery, ResultCallback, DecodeCallbacks, PackageFilter, ForecastCallback, WeatherCallback, TextCallback, LifecycleAware, Defaults, ValueCallback, TitleSetListener, TransparencySetListener {
   
    /**
     * Set once by the constructor. onResult, toString and the int constructor branch on it, while
     * every other method assumes the instance was built for it.
     */
    public final int kind;
    
    /**
     * Its type depends on the constructor: a MapHolder of style entries for the Attributes form, a
     * Rect for the ViewPager form, the SQL string for the (String, Object[]) form, or a
     * one-element ForecastData array for the weather kinds.
     */
    public Object data;

    /**
     * Companion slot, for example the Attributes themselves, the ViewPager, the bind arguments, or
     * the object a callback updates.
     */
    public Object extra;
    
    /**
     * Created by the first getInstance call and reused afterwards.
     */
    public static MultiHolder instance;
    
    /**
     * Parses the inline style attribute into data so getStyle can prefer it. For style
     * "fill:#ff0000;stroke:none" the map is {fill=#ff0000, stroke=none}.
     */
    public MultiHolder(Attributes attrs) {
        this.kind = 4;
        this.data = null;
        this.extra = attrs;
        // Without a style attribute, data stays null and getStyle reads plain attributes only.
        String styleAttr = ActivityUtils.getAttribute("style", attrs);
        if (styleAttr != null) {
            MapHolder styleMap = new MapHolder(0);

            Map<String, String> map = new HashMap<>();
            styleMap.entries = map;
            String[] splits = styleAttr.split(";");
            for (String s : splits) {
                String[] pair = s.split(":");
                // Only segments with exactly one colon count, so "a:b:c" and "a:" are skipped.
                // Spaces are kept, so "fill: red" stores " red" under "fill".
                if (pair.length == 2) {
                    map.put(pair[0], pair[1]);
                }
            }

            this.data = styleMap;
        }
    }

    /**
     * Kind 0 with the registration in extra and data left null.
     */
    public MultiHolder(Registration registration) {
        this.kind = 0;
        this.extra = registration;
    }

    /**
     * Kind 1. The flag is not stored and both slots stay null.
     */
    public MultiHolder(boolean arl) {
        this.kind = 1;
    }

    public MultiHolder(int kind, Object extra, Object data) {
        this.kind = kind;
        this.extra = extra;
        this.data = data;
    }

    /**
     * The caller chooses the kind and both slots stay null; unlike the int-only constructor, no
     * kind-specific slot contents are built.
     */
    public MultiHolder(int kind, boolean ignored) {
        this.kind = kind;
    }

    /**
     * The Rect in data is scratch space reused by every onApplyWindowInsets call.
     */
    public MultiHolder(ViewPager pager) {
        this.kind = 21;
        this.extra = pager;
        this.data = new Rect();
    }

    public MultiHolder(WallpaperPickerActivity activity) {
        this.kind = 6;
        int version = 1;
        File file = new File(activity.getCacheDir(), "saved_wallpaper_images.db");
        File databasePath = activity.getDatabasePath("saved_wallpaper_images.db");
        // A database file in the cache directory is moved to the database path before the helper
        // opens that path. The result of renameTo is ignored, so if the move fails the helper
        // opens whatever is already at the database path.
        if (file.exists()) {
            file.renameTo(databasePath);
        }
        this.data = new FavoriteDbHelper(activity, activity.getDatabasePath("saved_wallpaper_images.db").getPath(), null, 1, 5);
        this.extra = activity;
    }

    public MultiHolder(ResultSource source) {
        this.kind = 27;
        TypedHolder holder = new TypedHolder(20);
        this.data = source;
        this.extra = holder;
    }

    public MultiHolder(ValueSource source) {
        this.kind = 26;
        this.data = source;
    }

    /**
     * Returns the shared kind-7 instance, creating it with empty slots on first use.
     */
    public static MultiHolder getInstance() {
        if (instance == null) {
            instance = new MultiHolder(7, false);
        }
        return instance;
    }

    /**
     * The kind comes from state and the flag is ignored.
     */
    public MultiHolder(Object date, int state, Object spec, boolean ignored) {
        this.kind = state;

        this.data = date;
        this.extra = spec;
    }

    public MultiHolder(String sn, Object[] arg) {
        this.kind = 9;

        // getClass() makes a null sn throw NullPointerException here, at construction.
        sn.getClass();
        this.data = sn;
        this.extra = arg;
    }

    @Override
    public String getSql() {
        // Meaningful only for the (String, Object[]) form; other layouts throw ClassCastException
        // or return null.
        return (String) this.data;
    }

	/**
	 * An inline style entry wins over a plain attribute. With style "fill:#00ff00" and
	 * fill="#ff0000", getStyle("fill") returns "#00ff00".
	 */
	public String getStyle(String name) {
		String result = null;
        MapHolder styles = (MapHolder) this.data;
		if (styles != null) {
			result = (String) styles.entries.get(name);
		}

		if (result == null) {
			result = ActivityUtils.getAttribute(name, (Attributes) this.extra);
		}

		return result;
	}

	/**
	 * Reads the text after '#' as hex. "#ff0000" gives 16711680 (0xFF0000, alpha bits zero), and
	 * "#fff" gives 4095 rather than an expanded colour.
	 */
	public Integer parseColor(String name) {
		Integer result = null;
		String style = getStyle(name);
		if (style != null && style.startsWith("#")) {
			try {
				// Text that is not hex fails parseInt and leaves the result null. So do values
				// above 7fffffff, such as "#ffffffff", which overflow int.
				result = Integer.parseInt(style.substring(1), 16);
			} catch (NumberFormatException e) {
			}
		}
		return result;
	}

    
    /**
     * Only kinds 3 and 5 build their slots. Kind 3's list and map back addKey and findSubtypes,
     * and kind 5's cache backs getOrComputeHash.
     */
    public MultiHolder(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 0: {
                this.data = null;
                this.extra = null;
                break;
            }
            case 3: {
                this.data = new ArrayList();
                this.extra = new HashMap();
                break;
            }
            case 5: {
                this.data = new SizedCache(1000L);
                // Glide's key-digest pool (FactoryPools); nothing builds kind 5.
                this.extra = null;
                break;
            }
            default:
                this.data = null;
                this.extra = null;
        }
    }
    
    @Override
    public void reset() {
        // Raises the mark limit to the whole buffer while holding the stream's own lock.
        MarkableInputStream stream = (MarkableInputStream) this.data;
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

    /**
     * Branches on kind. Kind 8 saves search hot words; kinds 15, 23, 24 and 25 refresh different
     * weather views; kind 22 and any other kind update a widget.
     */
    @Override
    public void onResult(String url) {
        switch (this.kind) {
            case 8: {
                SearchActivity toy = (SearchActivity) this.extra;
                // An empty or null result skips saving but still posts the UI task below.
                if (!TextUtils.isEmpty(url)) {
                    String timesString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
                    // commit() writes synchronously, so the timestamp is stored before the word
                    // file is written.
                    PreferenceManager.getDefaultSharedPreferences(toy).edit().putString("hotwords_time", timesString).commit();
                    WallpaperUtils.writeFileText((Context) this.data, url, "HotWord.txt");
                }
                toy.runOnUiThread(new BackgroundTask(this, 2));
                return;
            }
            case 15: {
                // The forecast is read from the array when the callback fires, so one filled in
                // after construction is used. While the slot is null the callback does nothing,
                // and the same holds in every weather branch.
                if (((ForecastData[]) this.data)[0] == null) return;
                try {
                    ((WeatherLoader) this.extra).refresh();
                } catch (Exception e) {
                    // parse failures are ignored, anything else propagates
                    if (!(e instanceof ParseException)) {
                        throw e;
                    }
                }
                return;
            }
            case 23: {
                WeatherStyleView widgetView = (WeatherStyleView) this.extra;
                ForecastData forecast = ((ForecastData[]) this.data)[0];
                if (forecast == null) return;
                WeatherStyleView.applyForecast(forecast, widgetView.context);
                try {
                    widgetView.loadWeather(false);
                } catch (Exception e) {
                    // parse failures are ignored, anything else propagates
                    if (!(e instanceof ParseException)) {
                        throw e;
                    }
                }
                return;
            }
            case 24: {
                if (((ForecastData[]) this.data)[0] == null) return;
                try {
                    ((WeatherPanel) this.extra).refreshWeather();
                } catch (Exception e) {
                    // parse failures are ignored, anything else propagates
                    if (!(e instanceof ParseException)) {
                        throw e;
                    }
                }
                return;
            }
            case 25: {
                ForecastData forecast = ((ForecastData[]) this.data)[0];
                if (forecast == null) return;
                LiuDigtalClock.updateWeather(forecast, ((ClockWeatherTarget) this.extra).context);
                return;
            }
            case 22:
            default: {
                // Kind 22 and every unlisted kind land here, so extra must be a
                // WeatherWidgetHolder for them.
                WeatherWidgetHolder fbVar = (WeatherWidgetHolder) this.extra;
                Context context = fbVar.context;
                ForecastData forecast = ((ForecastData[]) this.data)[0];
                if (forecast == null) return;
                WeatherStyleView.applyForecast(forecast, context);
                WidgetHelper.updateWidget(fbVar.widget, context);
                return;
            }
        }
    }

    @Override
    public void bindArgs(QueryProgram program) {
        // Arguments bind to positions 1..n in array order. For {null, "a", 3} that is bindNull(1),
        // bindString(2, "a"), bindLong(3, 3). A null array binds nothing.
        Object[] objectArray = (Object[])this.extra;
        if (objectArray == null) return;
        int length = objectArray.length;
        int position = 0;
        while (position < length) {
            Object value = objectArray[position];
            position++;
            // bind positions are 1-based
            int index = position;
            if (value == null) {
                program.bindNull(index);
                continue;
            }
            if (value instanceof byte[]) {
                program.bindBlob(index, (byte[]) value);
                continue;
            }
            if (value instanceof Float) {
                // Floats are widened to double. bindDouble takes the value first and the index
                // second, unlike the other bind calls.
                program.bindDouble(((Number) value).floatValue(), index);
                continue;
            }
            if (value instanceof Double) {
                program.bindDouble(((Number) value).doubleValue(), index);
                continue;
            }
            if (value instanceof Long) {
                program.bindLong(index, ((Number) value).longValue());
                continue;
            }
            if (value instanceof Integer) {
                program.bindLong(index, ((Number) value).intValue());
                continue;
            }
            if (value instanceof Short) {
                program.bindLong(index, ((Number) value).shortValue());
                continue;
            }
            if (value instanceof Byte) {
                program.bindLong(index, ((Number) value).byteValue());
                continue;
            }
            if (value instanceof String) {
                program.bindString(index, (String) value);
                continue;
            }
            if (value instanceof Boolean) {
                // Booleans bind as 1 or 0.
                program.bindLong(index, ((Boolean) value).booleanValue() ? 1L : 0L);
                continue;
            }
            // An unsupported type stops binding at its position, and the earlier positions stay
            // bound.
            StringBuilder message = new StringBuilder("Cannot bind ");
            message.append(value);
            message.append(" at index ");
            message.append(index);
            message.append(" Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
            throw new IllegalArgumentException(message.toString());
        }
    }

    @Override
    public void onSuccess(Object object) {
        // Results are dropped when nothing is loading or when they belong to a LoadData other than
        // the loader's current one, so a superseded fetch cannot deliver.
        SourceLoader loader = (SourceLoader) this.extra;
        LoadData expected = (LoadData) this.data;
        LoadData loadData = loader.loadingData;
        if (loadData == null) return;
        if (loadData != expected) return;
        CacheStrategy strategy = loader.helper.diskCacheStrategy;
        // Non-null data that the disk strategy can cache for this source is kept on the loader and
        // the work is rescheduled instead of delivered now. Null data always goes straight to
        // onFetchReady.
        if (object != null && strategy.isDataCacheable(expected.fetcher.getDataSource())) {
            loader.cachedData = object;
            loader.callback.reschedule();
            return;
        }
        Fetcher fetcher = expected.fetcher;
        loader.callback.onFetchReady(expected.sourceKey, object, fetcher, fetcher.getDataSource(), loader.originalKey);
    }

    @Override
    public void onFailure(Exception exception) {
        SourceLoader loader = (SourceLoader)this.extra;
        LoadData expected = (LoadData)this.data;
        // Same staleness check as onSuccess, so a failure from a superseded fetch is not reported.
        LoadData loadData = loader.loadingData;
        if (loadData == null) return;
        if (loadData != expected) return;
        Fetcher fetcher = expected.fetcher;
        loader.callback.onFetchFailed(loader.originalKey, exception, fetcher, fetcher.getDataSource());
    }

    @Override
    public void saveBitmap(BitmapPool bitmapPool, Bitmap result) {
        try {
            IOException exception = ((ExceptionCatcher)this.extra).exception;
            // With no stored exception the decoded result stands and nothing happens.
            if (exception == null) {
                return;
            }
            if (result != null) {
                // The decoded bitmap goes back to the pool before the exception propagates, so it
                // is not lost with the failed result.
                bitmapPool.put(result);
            }
            throw exception;
        } catch (Throwable throwable) {
            // Rethrows the stored IOException unchanged, even though this method declares none.
            throw rethrow(throwable);
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original checked exception passes through untouched. The RuntimeException return type
        // only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Kind 3. Records the key once, in insertion order, and returns its list, created empty on
     * first use. The returned list is the stored one, so adding to it updates the registry.
     */
    public synchronized List addKey(String string) {
        if (!((ArrayList)this.data).contains(string)) {
            ((ArrayList)this.data).add(string);
        }
        List list = (List)((HashMap)this.extra).get(string);
        if (list == null) {
            list = new ArrayList<>();
            ((HashMap)this.extra).put(string, list);
        }
        return list;
    }

    /**
     * Walks keys in the order addKey first saw them and collects each distinct toClass whose pair
     * accepts modelClass and yields a subtype of resultClass. For example, a pair Object→Bitmap
     * matches model String with result Object.
     */
    public synchronized ArrayList findSubtypes(Class modelClass, Class resultClass) {
        ArrayList arrayList = new ArrayList<>();
        for (String string : (ArrayList<String>) this.data) {
            List list = (List) ((HashMap) this.extra).get(string);
            if (list == null) {
                continue;
            }
            for (ClassPair pair : (List<ClassPair>) list) {
                if (pair.fromClass.isAssignableFrom(modelClass) && resultClass.isAssignableFrom(pair.toClass) && !arrayList.contains(pair.toClass)) {
                    arrayList.add(pair.toClass);
                }
            }
        }
        return arrayList;
    }

    /**
     * The cache is read and written under its lock, but the digest runs outside it, so slow
     * hashing does not block other lookups. Two threads missing on the same key may both compute
     * it, and the later put wins.
     */
    public String getOrComputeHash(DigestKey key) {
        String string;
        SizedCache cache = (SizedCache)this.data;
        synchronized (cache) {
            string = cache.get(key);
        }
        if (string == null) {
            string = this.digestToHex(key);
        }
        // The value is put back even on a cache hit.
        SizedCache cache2 = (SizedCache)this.data;
        synchronized (cache2) {
            ((SizedCache)this.data).put(key, string);
            return string;
        }
    }

    public String digestToHex(DigestKey key) {
        // Borrows a DigestSink from the pool in extra; the finally block returns it even when
        // hashing throws.
        DigestSink sink = (DigestSink) ((ViewHolderFactory)this.extra).acquire();
        String string;
        try {
            key.updateDigest(sink.digest);
            byte[] bytes = sink.digest.digest();
            char[] buffer = HexUtil.HEX_BUFFER;
            // The shared buffer is locked while it is filled and copied. new String copies its
            // full length, so the buffer is expected to hold exactly two characters per digest
            // byte.
            synchronized (buffer) {
                // Each byte becomes two characters, high nibble first, so 0xA7 gives digits[10]
                // then digits[7]. Masking with 0xff stops a negative byte from sign-extending into
                // an index past 15.
                for (int i = 0; i < bytes.length; i++) {
                    byte value = bytes[i];
                    int offset = i * 2;
                    char[] digits = HexUtil.HEX_DIGITS;
                    buffer[offset] = digits[(value & 0xff) >>> 4];
                    buffer[offset + 1] = digits[value & 0xf];
                }
                string = new String(buffer);
            }
        } finally {
            ((ViewHolderFactory)this.extra).release(sink);
        }
        return string;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsBatch) {
        ViewGroup pager = (ViewPager)this.extra;
        // The pager applies the insets itself first. If that consumes them, the children get
        // nothing.
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insetsBatch);
        if (applied.isConsumed()) {
            return applied;
        }
        Rect rect = (Rect)this.data;
        rect.left = applied.getSystemWindowInsetLeft();
        rect.top = applied.getSystemWindowInsetTop();
        rect.right = applied.getSystemWindowInsetRight();
        rect.bottom = applied.getSystemWindowInsetBottom();
        int n = pager.getChildCount();
        for (int i = 0; i < n; ++i) {
            // Every child receives the same insets, and the result keeps the smallest value per
            // side. With a top inset of 80 and children reporting 80 and 0, the pager reports 0.
            // With no children the insets pass through unchanged.
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), applied);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }
    
    public float getScreenAspectRatio(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point dimens = getRealSize(display);
        // Height over width of the full display, for example 2340 / 1080 ≈ 2.17 in portrait; in
        // landscape the ratio is below 1.
        return dimens.y / (float) dimens.x;
    }

    public Point getRealSize(Display defaultDisplay) {
        // Orientation comes from the system resources, not the Context. Portrait and unknown
        // orientations share the Point in data, landscape uses the one in extra, and each Point is
        // created on first use.
        switch (Resources.getSystem().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                if ((Point)this.data == null) {
                    this.data = new Point();
                }
                defaultDisplay.getRealSize((Point)this.data);
                // A copy is returned so callers cannot alter the cached Point.
                return new Point((Point)(this.data));
            case Configuration.ORIENTATION_LANDSCAPE:
                if ((Point)this.extra == null) {
                    this.extra = new Point();
                }
                defaultDisplay.getRealSize((Point)this.extra);
                return new Point((Point)(this.extra));
            default:
                Log.e("ScreenSizeCalculator", "Unknown device orientation: " + Resources.getSystem().getConfiguration().orientation);
                if ((Point)this.data == null) {
                    this.data = new Point();
                }
                defaultDisplay.getRealSize((Point)this.data);
                return new Point((Point)(this.data));
        }
    }

    public List<Integer> computeTonalPalette(Hct hct) {
        // Hue and chroma come from the sources in data and extra, evaluated for the given colour.
        double d = ((HueSource)this.data).getHue(hct);
        double d2 = ((ChromaSource)this.extra).getChroma(hct);
        float hue = (float) d;
        float chroma = (float) d2;
        int[] tones = new int[12];
        // The two lightest tones cap chroma at 40. With chroma 48, tones 99 and 95 use 40 while
        // the rest use 48.
        tones[0] = HctSolver.toArgb(hue, Math.min(40.0f, chroma), 99.0f);
        tones[1] = HctSolver.toArgb(hue, Math.min(40.0f, chroma), 95.0f);
        // tones 90 down to 0 in steps of 10, with 49.6 in place of 50
        for (int i = 2; i < 12; i++) {
            tones[i] = HctSolver.toArgb(hue, chroma, i == 6 ? 49.6f : 100 - (i - 1) * 10);
        }
        // Index 0 holds tone 99 and index 11 holds tone 0.
        return ArraysKt.toList(tones);
    }

    @Override
    public boolean filterPackage(FolderInfo parent, ItemInfo shortcut, ComponentName name) {
        // Only the component's package is matched against data, and parent and shortcut are
        // ignored. Each matched component is also collected into extra.
        if (((HashSet) this.data).contains(name.getPackageName())) {
            ((HashSet) this.extra).add(name);
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                // Kind 0 prints the first nine entries of the Variable's values, then the Variable
                // itself. A null Variable skips the nine values.
                Variable variable = (Variable) this.data;
                String s = "[ ";
                if (variable != null) {
                    for (int i = 0; i < 9; i++) {
                        s = BuilderUtil.of(s).append(((Variable) this.data).values[i]).append(" ").toString();
                    }
                }
                return ConcatUtil.of(s, "] ").append((Variable) this.data).toString();
            }
            default:
                return super.toString();
        }
    }

    public Object first;
    public Object second;

    /**
     * Kind 16: the widget editor's title, put into the edited widget (data) and shown in the
     * preview through the section binder (extra).
     */
    @Override
    public void onTitleSet(String title) {
        EditWidgetConfig wf = (EditWidgetConfig) this.data;
        // Without an edited widget the title is dropped, not stored for later.
        if (wf == null) {
            return;
        }
        // The config is mutated in place and then set on the state again, so observers receive the
        // same object carrying the new title.
        wf.title = title;
        ((SectionBinder) this.extra).config.getState().setValue(wf);
    }

    /**
     * Kind 19: the widget editor's opacity, as for the title.
     */
    @Override
    public void onTransparencySet(int percent) {
        EditWidgetConfig wf = (EditWidgetConfig) this.data;
        if (wf == null) {
            return;
        }
        // The percentage is stored as given, with no range check.
        wf.opacity = percent;
        ((SectionBinder) this.extra).config.getState().setValue(wf);
    }
}
