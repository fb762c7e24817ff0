package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.backup.BackupManager;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.slice.SliceItem;

import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.model.decorator.IconMarkBean;
import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.collection.widgetbox.MyApplication;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.Workspace;
import com.norsalix.launcher.cool.R;

import j$.util.Objects;
import j$.util.Optional;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One class serves many unrelated roles. The type field, set by each constructor, decides what
 * first, second and third hold, and each interface method casts them to what its own role needs.
 * Calling a method on an instance of another type fails with a ClassCastException.
 */
public final class ViewHolderFactory implements TimeFilter, ImageStreamReader, ResourceConverter, InstancePool, ContentInfoSource, ApplyCallback, SliceItemFilter, AlarmListener {
    /**
     * Shared comparator used by buildComponentMap and getTopApps.
     */
    public static final EventComparator comparator = new EventComparator(4);
    public static ViewHolderFactory instance;
    public static ViewHolderFactory sortInstance;
    public final int type;
    public Object first;
    public Object second;
    public Object third;

    /**
     * Type 19. The three outer arrays have the given length, and their rows stay null until
     * filled.
     */
    public ViewHolderFactory(int constraintWidget) {
        this.first = new String[constraintWidget][];
        this.second = new int[constraintWidget][];
        this.third = new int[constraintWidget][];
        this.type = 19;
    }

    /**
     * Type 14 gets an empty set plus a loader and an installer. Every other type gets an encoded
     * random UUID, the default content type and an empty list.
     */
    public ViewHolderFactory(int i, byte b) {
        this.type = i;
        switch (i) {
            case 14:
                NativeLibraryLoader loader = new NativeLibraryLoader(20);
                NativeLibraryInstaller installer = new NativeLibraryInstaller(18);
                this.first = new HashSet<>();
                this.second = loader;
                this.third = installer;
                return;
            default:
                String obj = UUID.randomUUID().toString();
                obj.getClass();
                this.first = Utf8Bytes.encode(obj);
                this.second = ContentTypes.DEFAULT_TYPE;
                this.third = new ArrayList();
                return;
        }
    }

    /**
     * Only type is set, and first, second and third stay null.
     */
    public ViewHolderFactory(int i, char c) {
        this.type = i;
    }

    public ViewHolderFactory(int i, Object obj, Object obj2, Object obj3, boolean z) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * second must be assigned before the loop, because segmentEmoji reads the trie from it. Each
     * int[] in the set is a run of code points turned into a String and segmented for at most one
     * span. An empty array throws in segmentEmoji.
     */
    public ViewHolderFactory(LauncherHelper tasks, ConfigSource configSource, WeightHolder launchTask, Set str) {
        this.type = 8;
        this.third = launchTask;
        this.second = tasks;
        this.first = configSource;
        if (!str.isEmpty()) {
            for (int[] codePoints : (Set<int[]>) str) {
                String str2 = new String(codePoints, 0, codePoints.length);
                segmentEmoji(str2, 0, str2.length(), 1, true, new CurveInterpolator(str2, 4));
            }
        }
    }

    public ViewHolderFactory(Context context, int i) {
        this.type = i;
        switch (i) {
            case 6:
                SharedPreferences sharedPreferences = context.getSharedPreferences("wallpaper", 0);
                this.first = sharedPreferences;
                SharedPreferences sharedPreferences2 = context.getSharedPreferences("wallpaper-nobackup", 0);
                this.third = sharedPreferences2;
                // The copy into "wallpaper-nobackup" runs only while that file is empty and
                // "wallpaper" is not, so it happens once. Only keys present in the source are
                // copied, so the getter defaults are never written.
                if (sharedPreferences2.getAll().isEmpty() && !sharedPreferences.getAll().isEmpty()) {
                    SharedPreferences.Editor edit = sharedPreferences2.edit();
                    if (sharedPreferences.contains("home_wallpaper_base_image_url")) {
                        edit.putString("home_wallpaper_base_image_url", sharedPreferences.getString("home_wallpaper_base_image_url", null));
                    }
                    if (sharedPreferences.contains("home_wallpaper_id")) {
                        edit.putInt("home_wallpaper_id", sharedPreferences.getInt("home_wallpaper_id", 0));
                    }
                    if (sharedPreferences.contains("home_wallpaper_remote_id")) {
                        edit.putString("home_wallpaper_remote_id", sharedPreferences.getString("home_wallpaper_remote_id", null));
                    }
                    if (sharedPreferences.contains("home_wallpaper_backing_file")) {
                        edit.putString("home_wallpaper_backing_file", sharedPreferences.getString("home_wallpaper_backing_file", null));
                    }
                    if (sharedPreferences.contains("lock_wallpaper_id")) {
                        edit.putInt("lock_wallpaper_id", sharedPreferences.getInt("lock_wallpaper_id", 0));
                    }
                    if (sharedPreferences.contains("lock_wallpaper_backing_file")) {
                        edit.putString("lock_wallpaper_backing_file", sharedPreferences.getString("lock_wallpaper_backing_file", null));
                    }
                    if (sharedPreferences.contains("daily_rotation_timestamps")) {
                        edit.putString("daily_rotation_timestamps", sharedPreferences.getString("daily_rotation_timestamps", null));
                    }
                    if (sharedPreferences.contains("daily_wallpaper_enabled_timestamp")) {
                        edit.putLong("daily_wallpaper_enabled_timestamp", sharedPreferences.getLong("daily_wallpaper_enabled_timestamp", -1));
                    }
                    if (sharedPreferences.contains("last_daily_log_timestamp")) {
                        edit.putLong("last_daily_log_timestamp", sharedPreferences.getLong("last_daily_log_timestamp", 0));
                    }
                    if (sharedPreferences.contains("last_app_active_timestamp")) {
                        edit.putLong("last_app_active_timestamp", sharedPreferences.getLong("last_app_active_timestamp", 0));
                    }
                    if (sharedPreferences.contains("last_rotation_status")) {
                        edit.putInt("last_rotation_status", sharedPreferences.getInt("last_rotation_status", -1));
                    }
                    if (sharedPreferences.contains("last_rotation_status_timestamp")) {
                        edit.putLong("last_rotation_status_timestamp", sharedPreferences.getLong("last_rotation_status_timestamp", 0));
                    }
                    if (sharedPreferences.contains("last_sync_timestamp")) {
                        edit.putLong("last_sync_timestamp", sharedPreferences.getLong("last_sync_timestamp", 0));
                    }
                    if (sharedPreferences.contains("pending_wallpaper_set_status")) {
                        edit.putInt("pending_wallpaper_set_status", sharedPreferences.getInt("pending_wallpaper_set_status", 0));
                    }
                    if (sharedPreferences.contains("pending_daily_wallpaper_update_status")) {
                        edit.putInt("pending_daily_wallpaper_update_status", sharedPreferences.getInt("pending_daily_wallpaper_update_status", 0));
                    }
                    if (sharedPreferences.contains("num_days_daily_rotation_failed")) {
                        edit.putInt("num_days_daily_rotation_failed", sharedPreferences.getInt("num_days_daily_rotation_failed", 0));
                    }
                    if (sharedPreferences.contains("num_days_daily_rotation_not_attempted")) {
                        edit.putInt("num_days_daily_rotation_not_attempted", sharedPreferences.getInt("num_days_daily_rotation_not_attempted", 0));
                    }
                    if (sharedPreferences.contains("home_wallpaper_package_name")) {
                        edit.putString("home_wallpaper_package_name", sharedPreferences.getString("home_wallpaper_package_name", null));
                    }
                    if (sharedPreferences.contains("home_wallpaper_service_name")) {
                        edit.putString("home_wallpaper_service_name", sharedPreferences.getString("home_wallpaper_service_name", null));
                    }
                    edit.apply();
                }
                // Only the application context is kept, so the holder does not retain the context
                // passed in.
                this.second = context.getApplicationContext();
                BackupManager backupManager = new BackupManager(context);
                // Only changes to "wallpaper" trigger a backup request. Writes to
                // "wallpaper-nobackup" are not watched.
                sharedPreferences.registerOnSharedPreferenceChangeListener(new BackupNotifyListener(backupManager));
                return;
            case 10:
                this.third = new ArrayList();
                this.first = new ContextHelper(context);
                this.second = context;
                return;
            default:
                this.second = new ArrayList();
                this.third = new ArrayList();
                // Used by getSortInstance with type 1, which backs the favorites with
                // "sort_favorite.db" at version 2.
                this.first = new FavoriteDbHelper(context.getApplicationContext(), "sort_favorite.db", null, 2, 1);
                return;
        }
    }

    /**
     * Type 3. third is indexed by the day index from the resolver, and second holds the days to
     * reject.
     */
    public ViewHolderFactory(DayOfWeekResolver resolver, EnumSet days) {
        this.type = 3;
        this.third = WeekDay.values();
        this.first = resolver;
        this.second = days;
    }

    public ViewHolderFactory(MyApplication application) {
        this.type = 0;
        this.third = new ChangeObserver(this, new Handler(), 12);
        this.second = application.getApplicationContext();
    }

    /**
     * Type 2. first collects match constraint children, second is one MeasureRequest reused for
     * every measure, and third is the root container.
     */
    public ViewHolderFactory(LayoutWidgetGroup container) {
        this.type = 2;
        this.first = new ArrayList<>();
        this.second = new MeasureRequest();
        this.third = container;
    }

    /**
     * Type 11. Both arguments are checked before being stored, and the stream is wrapped together
     * with the pool in first.
     */
    public ViewHolderFactory(InputStream stream, ArrayList parsers, ArrayPool2 arrayPool) {
        this.type = 11;
        ActivityScopes.checkNotNull(arrayPool, "Argument must not be null");
        this.second = arrayPool;
        ActivityScopes.checkNotNull(parsers, "Argument must not be null");
        this.third = parsers;
        this.first = new ObjectHolder(stream, arrayPool);
    }

    /**
     * The arguments are stored out of order: obj goes to third, obj2 to first, and obj3 to second.
     */
    public ViewHolderFactory(Object obj, int i, Object obj2, Object obj3) {
        this.type = i;
        this.third = obj;
        this.first = obj2;
        this.second = obj3;
    }

    /**
     * Type 20. info is not stored.
     */
    public ViewHolderFactory(LauncherHelper helper, WallpaperInfo info, FragmentActivity activity, WallpaperApplyListener listener) {
        this.type = 20;
        this.third = helper;
        this.first = activity;
        this.second = listener;
    }

    public static ViewHolderFactory bind(View view) {
        // i always holds the ID being looked up, so the error names the first view that is
        // missing.
        int i = R.id.iv_back;
        ImageView imageView = (ImageView) ColorUtils2.findViewByIdRecursive(R.id.iv_back, view);
        if (imageView != null) {
            i = R.id.iv_refresh;
            ImageView imageView2 = (ImageView) ColorUtils2.findViewByIdRecursive(R.id.iv_refresh, view);
            if (imageView2 != null) {
                // The root must itself be a MaterialToolbar, otherwise this cast throws.
                MaterialToolbar materialToolbar = (MaterialToolbar) view;
                i = R.id.tv_title;
                TextView textView = (TextView) ColorUtils2.findViewByIdRecursive(R.id.tv_title, view);
                if (textView != null) {
                    // Type 18: first is the back button, second the refresh button, third the
                    // title.
                    return new ViewHolderFactory(18, imageView, imageView2, textView, false);
                }
            }
        }
        // Reports the problem and returns null instead of throwing, so callers must check for
        // null.
        CollectionErrors.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public static void format(String str, Object... objArr) {
        String.format(Locale.US, str, objArr);
    }

    public static IconDecOption parseIconDecOption(JSONObject jSONObject) {
        String optString = jSONObject.optString("dec_name");
        // optDouble gives NaN for a missing key, so the scale and offsets can be NaN. A missing
        // index becomes -1.
        float optDouble = (float) jSONObject.optDouble("dec_scale");
        float optDouble2 = (float) jSONObject.optDouble("dec_offsetX");
        float optDouble3 = (float) jSONObject.optDouble("dec_offsetY");
        int optInt = jSONObject.optInt("icon_dec_index", -1);
        String optString2 = jSONObject.optString("icon_dec_res");
        // An empty or missing dec_name drops the entry before icon_dec_res, itself a JSON string,
        // is parsed with Gson.
        if (TextUtils.isEmpty(optString)) {
            return null;
        }
        IconMarkBean mark = (IconMarkBean) new Gson().fromJson(optString2, IconMarkBean.class);
        IconDecOption decOption = new IconDecOption(optString, mark);
        decOption.decScale = optDouble;
        decOption.offsetX = optDouble2;
        decOption.offsetY = optDouble3;
        decOption.index = optInt;
        return decOption;
    }

    public static boolean deleteSpanOnKey(Editable editable, KeyEvent event, boolean allowDeleteChar) {
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (!(selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd)) {
                EmojiReplacementSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiReplacementSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiReplacementSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        if ((allowDeleteChar && spanStart == selectionStart)
                                || (!allowDeleteChar && spanEnd == selectionStart)
                                || (selectionStart > spanStart && selectionStart < spanEnd)) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static ArrayList parseIconDecOptions(String param) {
        ArrayList arrayList = new ArrayList();
        try {
            // The input may be an array of option objects or a single object. Non-object elements
            // and nameless entries are skipped. Any failure ends in the single-object attempt, and
            // the result is never null.
            JSONArray array = new JSONArray(param);
            for (int i = 0; i < array.length(); i += 1) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    IconDecOption iconDecOption = ViewHolderFactory.parseIconDecOption(object);
                    if (iconDecOption != null) {
                        arrayList.add(iconDecOption);
                    }
                }
            }
        } catch (Exception e) {
            try {
                IconDecOption iconDecOption = ViewHolderFactory.parseIconDecOption(new JSONObject(param));
                if (iconDecOption != null) {
                    arrayList.add(iconDecOption);
                }
            } catch (Exception ignored) {
                // Ignore
            }
        }
        return arrayList;
    }

    public static ViewHolderFactory getSortInstance(Context context) {
        if (sortInstance == null) {
            // Type 1 (see the default branch of the Context constructor). The instance is
            // published before the background task started with it has run.
            ViewHolderFactory app = new ViewHolderFactory(context, 1);
            sortInstance = app;
            AsyncExecutor2.execute(new OnAnimationRunnable(app, 18), null);
        }
        return sortInstance;
    }


    /**
     * Creates the single type 0 instance on first use.
     */
    public static synchronized ViewHolderFactory getInstance(MyApplication app) {
        ViewHolderFactory me;
        synchronized (ViewHolderFactory.class) {
            if (instance == null) {
                instance = new ViewHolderFactory(app);
            }
            me = instance;
        }
        return me;
    }

    /**
     * The MeasureRequest in second is shared, so this is not reentrant. A match constraint
     * dimension with a positive ratio and default 4 is measured as fixed. measureStrategy is put
     * back to 0 afterwards.
     */
    public final boolean measureChild(int heightSpec, vf measure, LayoutWidget widget) {
        MeasureRequest measure2 = (MeasureRequest) this.second;
        measure2.horizontalBehavior = widget.dimensionBehaviors[0];
        measure2.verticalBehavior = widget.dimensionBehaviors[1];
        measure2.horizontalDimension = widget.getWidth();
        measure2.verticalDimension = widget.getHeight();
        measure2.needsSolverPass = false;
        measure2.measureStrategy = heightSpec;
        boolean v = measure2.horizontalBehavior == WidgetAnchor.MATCH_CONSTRAINT;
        boolean v0 = measure2.verticalBehavior == WidgetAnchor.MATCH_CONSTRAINT;
        boolean hasRatio = v && widget.dimensionRatio > 0.0f;
        boolean vRatio = v0 && widget.dimensionRatio > 0.0f;
        if (hasRatio && widget.matchConstraintDefaults[0] == 4) {
            measure2.horizontalBehavior = WidgetAnchor.FIXED;
        }
        if (vRatio && widget.matchConstraintDefaults[1] == 4) {
            measure2.verticalBehavior = WidgetAnchor.FIXED;
        }
        ((androidx.constraintlayout.widget.b) measure).b(widget, measure2);
        // The measured size and baseline are copied back before returning whether another solver
        // pass was asked for.
        widget.setWidth(measure2.measuredWidth);
        widget.setHeight(measure2.measuredHeight);
        widget.hasBaseline = measure2.measuredHasBaseline;
        widget.setBaselineDistance(measure2.measuredBaseline);
        measure2.measureStrategy = 0;
        return measure2.needsSolverPass;
    }

    public final void saveResourceName(int resourceId, String resourceNameKey) {
        // Stores the resource entry name, not the numeric ID. getResourceName throws for an ID
        // that does not exist.
        String resourceName = ((Context) this.second).getResources().getResourceName(resourceId);
        ((SharedPreferences) this.first).edit().putString(resourceNameKey, resourceName).apply();
    }

    /**
     * Walks code points through the emoji trie held by the LauncherHelper in second, reporting
     * each match as the range [start, actionIndex). start must index a character of sequence, so
     * an empty range throws at the first codePointAt. Only matches passed to the callback count
     * toward maxSpanCount, and a false return from the callback stops the walk.
     */
    public final Object segmentEmoji(CharSequence sequence, int start, int end, int maxSpanCount, boolean isInclusive, EmojiCallback result) {
        EmojiMatcher emojiMatcher = new EmojiMatcher((EmojiTrieNode) ((LauncherHelper) this.second).mThird);
        int codePoint = Character.codePointAt(sequence, start);
        int spanCount = 0;
        boolean keepGoing = true;
        int actionIndex = start;

        while (actionIndex < end && spanCount < maxSpanCount && keepGoing) {
            SparseArray sparseArray = emojiMatcher.currentNode.children;
            EmojiTrieNode child = sparseArray == null ? null : (EmojiTrieNode) sparseArray.get(codePoint);

            // 1 = restart after the current start, 2 = keep matching, 3 = an emoji was matched
            int action;
            // Code point 65038 abandons an open match, while 65039 is consumed without moving in
            // the trie. A single code point emoji (depth 1) is reported only when
            // isPresentationStyle() holds.
            if (emojiMatcher.state != 2) {
                if (child == null) {
                    emojiMatcher.reset();
                    action = 1;
                } else {
                    emojiMatcher.state = 2;
                    emojiMatcher.currentNode = child;
                    emojiMatcher.depth = 1;
                    action = 2;
                }
            } else if (child != null) {
                emojiMatcher.currentNode = child;
                emojiMatcher.depth = emojiMatcher.depth + 1;
                action = 2;
            } else if (codePoint == 65038) {
                emojiMatcher.reset();
                action = 1;
            } else if (codePoint != 65039) {
                EmojiTrieNode current = emojiMatcher.currentNode;
                if (current.emoji != null) {
                    if (emojiMatcher.depth == 1) {
                        if (!emojiMatcher.isPresentationStyle()) {
                            emojiMatcher.reset();
                            action = 1;
                        } else {
                            emojiMatcher.flushNode = emojiMatcher.currentNode;
                            emojiMatcher.reset();
                            action = 3;
                        }
                    } else {
                        emojiMatcher.flushNode = current;
                        emojiMatcher.reset();
                        action = 3;
                    }
                } else {
                    emojiMatcher.reset();
                    action = 1;
                }
            } else {
                action = 2;
            }

            emojiMatcher.lastCodePoint = codePoint;
            if (action == 1) {
                // A failed attempt moves one whole code point past the old start, not past
                // actionIndex, so matching restarts inside the abandoned range.
                actionIndex = Character.charCount(Character.codePointAt(sequence, start)) + start;
                if (actionIndex < end) {
                    codePoint = Character.codePointAt(sequence, actionIndex);
                }
            } else if (action == 2) {
                actionIndex += Character.charCount(codePoint);
                if (actionIndex < end) {
                    codePoint = Character.codePointAt(sequence, actionIndex);
                }
                continue;
            } else if (action != 3) {
                continue;
            } else if (isInclusive || !hasGlyph(sequence, start, actionIndex, emojiMatcher.flushNode.emoji)) {
                keepGoing = result.handleEmoji(sequence, start, actionIndex, emojiMatcher.flushNode.emoji);
                spanCount += 1;
            }

            start = actionIndex;
        }

        // A match still open when the range ends is reported here under the same depth, limit and
        // glyph rules as inside the loop.
        if (emojiMatcher.state == 2 && emojiMatcher.currentNode.emoji != null && (emojiMatcher.depth > 1 || emojiMatcher.isPresentationStyle()) &&
                spanCount < maxSpanCount && keepGoing && (isInclusive || !hasGlyph(sequence, start, actionIndex, emojiMatcher.currentNode.emoji))) {
            result.handleEmoji(sequence, start, actionIndex, emojiMatcher.currentNode.emoji);
        }

        return result.getResult();
    }

    public final void saveAttributionLines(List attributionLines) {
        SharedPreferences.Editor edit = ((SharedPreferences) this.first).edit();
        // At most three lines are written and extra entries are ignored. Keys for lines not given
        // keep their old values.
        if (attributionLines.size() > 0) {
            edit.putString("lock_wallpaper_attribution_line_1", (String) attributionLines.get(0));
        }
        if (attributionLines.size() > 1) {
            edit.putString("lock_wallpaper_attribution_line_2", (String) attributionLines.get(1));
        }
        if (attributionLines.size() > 2) {
            edit.putString("lock_wallpaper_attribution_line_3", (String) attributionLines.get(2));
        }
        edit.apply();
    }

    public final void layoutConstraintWidget(LayoutWidgetGroup widget, int pass, int width, int height) {
        int widthMin = widget.minWidth;
        int heightMin = widget.minHeight;
        // Minimums are zeroed while the new size is set, then restored, with negative values
        // stored as 0.
        widget.minWidth = 0;
        widget.minHeight = 0;
        widget.setWidth(width);
        widget.setHeight(height);
        if (widthMin < 0) {
            widget.minWidth = 0;
        } else {
            widget.minWidth = widthMin;
        }
        if (heightMin < 0) {
            widget.minHeight = 0;
        } else {
            widget.minHeight = heightMin;
        }
        LayoutWidgetGroup rootWidget = (LayoutWidgetGroup) this.third;
        rootWidget.pass = pass;
        rootWidget.layout();
    }

    public final void collectMatchConstraints(LayoutWidgetGroup container) {
        ArrayList matchConstraintsWidgets = (ArrayList) this.first;
        // Cleared first, so it holds only children that match constraints on either axis in this
        // container.
        matchConstraintsWidgets.clear();
        int size = container.children.size();

        for (int i = 0; i < size; i++) {
            LayoutWidget child = (LayoutWidget) container.children.get(i);
            WidgetAnchor[] behaviors = child.dimensionBehaviors;
            WidgetAnchor frame = behaviors[0];
            WidgetAnchor matchConstraint = WidgetAnchor.MATCH_CONSTRAINT;
            if (frame == matchConstraint || behaviors[1] == matchConstraint) {
                matchConstraintsWidgets.add(child);
            }
        }

        // Changing the set of match constraint children forces the dependency graph to be rebuilt.
        container.dependencyGraph.needsRebuild = true;
    }

    @Override
    public final boolean release(Object obj) {
        // Marks the object as released before it goes back to the pool, which acquire reverses.
        if (obj instanceof PoolableItem) {
            ((PoolableItem) obj).getStateVerifier().released = true;
        }
        // Apart from kind 10, pooled objects must be Lists, since they are cleared here before
        // reuse.
        switch (((ConfigSource) this.second).kind) {
            case 10:
                break;
            default:
                ((List) obj).clear();
                break;
        }
        return ((ObjectPool) this.third).release(obj);
    }

    @Override
    public final boolean accepts(long time) {
        // Rejects any time whose weekday is in the excluded set in second.
        WeekDay weekDay = ((WeekDay[]) this.third)[((DayOfWeekResolver) this.first).dayOfWeekIndex(
                ActivityScopes.yearOf(time),
                ActivityScopes.monthOf(time),
                ActivityScopes.dayOf(time))];
        return !((Set) this.second).contains(weekDay);
    }

    @Override
    public final Uri getUri() {
        return (Uri) this.first;
    }

    @Override
    public final int getImageOrientation() throws IOException {
        // The stream is reset to its mark so each parser reads the header from the same start.
        List list = (List) this.third;
        MarkableInputStream inputStream = (MarkableInputStream) ((ObjectHolder) this.first).stream;
        inputStream.reset();
        return ActivityUtils.getOrientation(list, inputStream, (ArrayPool2) this.second);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final Uri getFallbackUri() {
        return (Uri) this.third;
    }

    @Override
    public final boolean accept(SliceItem sliceItem) {
        return AppUtils.hasFormat(sliceItem, (String) this.first)
                && AppUtils.hasHints(sliceItem, (String[]) this.second)
                && !AppUtils.hasAnyHints(sliceItem, (String[]) this.third);
    }

    @Override
    public final ClipDescription getDescription() {
        return (ClipDescription) this.second;
    }

    @Override
    public final Object acquire() {
        // An empty pool falls back to the factory in first, and the creation is logged only at
        // verbose level.
        Object poolObj = ((ObjectPool) this.third).acquire();
        if (poolObj == null) {
            poolObj = ((DataListener) this.first).create();
            if (Log.isLoggable("FactoryPools", 2)) {
                StringBuilder builder = new StringBuilder();
                builder.append("Created new ");
                builder.append(poolObj.getClass());
                Log.v("FactoryPools", builder.toString());
            }
        }

        if (poolObj instanceof PoolableItem) {
            ((PoolableItem) poolObj).getStateVerifier().released = false;
        }

        return poolObj;
    }

    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) {
        // Reset before decoding so that reading the header earlier does not skip image bytes.
        MarkableInputStream inputStream = (MarkableInputStream) ((ObjectHolder) this.first).stream;
        inputStream.reset();
        return BitmapFactory.decodeStream(inputStream, null, options);
    }

    @Override
    public final Object getPlaceholder() {
        return null;
    }

    @Override
    public final void rewind() {
        MarkableInputStream inputStream = (MarkableInputStream) ((ObjectHolder) this.first).stream;
        synchronized (inputStream) {
            // Sets the mark limit to the size of the current buffer, under the stream's own lock.
            inputStream.markLimit = inputStream.buffer.length;
        }
    }

    @Override
    public final SizedResource transform(SizedResource resource, OptionsKey options) {
        SizedResource transformed;
        Drawable drawable = (Drawable) resource.get();
        // Only BitmapDrawable and rv0 drawables are transformed, and anything else gives null.
        if (drawable instanceof BitmapDrawable) {
            transformed = ((PageLoadRunnable) this.second).transform(BitmapResources.wrap((mh) this.first, ((BitmapDrawable) drawable).getBitmap()), options);
        } else if (drawable instanceof rv0) {
            transformed = ((ConfigSource) this.third).transform(resource, options);
        } else {
            transformed = null;
        }

        return transformed;
    }

    @Override
    public final ImageHeaderParser$ImageType getImageType() throws IOException {
        List parsers = (List) this.third;
        MarkableInputStream inputStream = (MarkableInputStream) ((ObjectHolder) this.first).stream;
        inputStream.reset();
        return ActivityUtils.getType(parsers, inputStream, (ArrayPool2) this.second);
    }

    @Override
    public final void onAlarm() {
        CellLayout mShowingPopupShortcuts = (CellLayout) this.second;
        Launcher launcher = (Launcher) this.third;
        // Without a CellLayout the drag is cancelled. Otherwise the workspace snaps to that page
        // only if it is not already showing.
        if (mShowingPopupShortcuts == null) {
            launcher.dragController2.cancel();
            return;
        }
        Workspace workspace = launcher.workspace;
        int indexOfChild = workspace.indexOfChild(mShowingPopupShortcuts);
        if (indexOfChild != workspace.getCurrentPage()) {
            workspace.snapToPage(indexOfChild);
        }
    }

    @Override
    public final void onError(Throwable error) {
        switch (type) {
            case 4:
                Objects.toString(error);
                com.android.customization.model.color.d.I = null;
                return;
            default:
                // The pending status in the no-backup prefs is cleared before the dialog goes
                // away. mThird is nulled so a later call does not dismiss it again.
                LauncherHelper helper = (LauncherHelper) this.third;
                FragmentActivity activity = (FragmentActivity) this.first;
                ((SharedPreferences) ((ViewHolderFactory) helper.mSecond).third).edit().putInt("pending_wallpaper_set_status", 0).apply();
                // Walk the cause chain up to an OutOfMemoryError, if any
                for (; error != null && !(error instanceof OutOfMemoryError); error = error.getCause()) {
                }
                Dialog dialog = (ProgressDialog) helper.mThird;
                if (dialog != null) {
                    dialog.dismiss();
                    helper.mThird = null;
                }
                ((Optional) helper.mFourth).ifPresent(new ResultConsumer(1, helper, activity));
                return;
        }
    }

    @Override
    public final void onSuccess() {
        switch (type) {
            case 4:
                com.android.customization.model.color.d controller = (com.android.customization.model.color.d) this.third;
                Context context = controller.l;
                View view = controller.y;
                view.announceForAccessibility(view.getContext().getString(R.string.color_changed));
                // The follow-up task is posted only when controller.D is set. The section title is
                // updated only when more than one color is allowed.
                if (controller.D != null) {
                    boolean themedIconEnabled = ConfigManager.get().getPreferences(controller.y.getContext()).isThemedIconEnabled();
                    View host = controller.m;
                    ColorChoice firstChoice = (ColorChoice) this.first;
                    ColorChoice secondChoice = (ColorChoice) this.second;
                    host.post(new PostedTask(1, this, firstChoice, secondChoice, themedIconEnabled));
                }

                if (controller.z != null && BitmapUtils.getMaxColorCount(context) > 1) {
                    controller.z.setText(context.getResources().getString(R.string.icon_color_section_title_up_to,
                            Integer.valueOf(controller.o.size()), Integer.valueOf(BitmapUtils.getMaxColorCount(context))));
                }
                return;
            default:
                // Same cleanup as onError, and only on success is the listener in second told.
                LauncherHelper helper = (LauncherHelper) this.third;
                FragmentActivity activity = (FragmentActivity) this.first;
                ((SharedPreferences) ((ViewHolderFactory) helper.mSecond).third).edit().putInt("pending_wallpaper_set_status", 0).apply();
                Dialog dialog = (ProgressDialog) helper.mThird;
                if (dialog != null) {
                    dialog.dismiss();
                    helper.mThird = null;
                }
                ((Optional) helper.mFourth).ifPresent(new ResultConsumer(1, helper, activity));
                ((WallpaperApplyListener) this.second).onSuccess();
                return;
        }
    }

    public HashMap buildComponentMap() {
        ArrayList sorted = new ArrayList((ArrayList) second);
        for (int i = sorted.size() - 1; i >= 0; --i) {
            ComponentKey2 key2 = (ComponentKey2) sorted.get(i);
            if (key2 == null || key2.installTime != 1L) {
                sorted.remove(i);
            }
        }
        Collections.sort(sorted, comparator);
        // A component that appears twice maps to the updateTime of whichever copy comes last after
        // sorting.
        HashMap map = new HashMap();
        for (int i = 0; i < sorted.size(); i++) {
            ComponentKey2 key2 = (ComponentKey2) sorted.get(i);
            if (key2 != null) {
                map.put(key2.component, key2.updateTime);
            }
        }
        return map;
    }

    public ArrayList getSortedApps() {
        ArrayList sorted = new ArrayList((ArrayList) second);
        for (int i = sorted.size() - 1; i >= 0; --i) {
            ComponentKey2 key2 = (ComponentKey2) sorted.get(i);
            if (key2 == null || key2.installTime != 1L) {
                sorted.remove(i);
            }
        }
        Collections.sort(sorted, new EventComparator(5));
        return sorted;
    }

    @Override
    public final String toString() {
        int i = type;
        switch (i){
            case 21:
                // Type 21 only, with first, second and third printed as pressure, visibility and
                // humidity.
                return "|pressure:"+(String)first+"|rising:null|visibility:"+(String)second+"|humidity:"+(String)third;
            default:
                return super.toString();
        }
    }
    /**
     * 获取去重后的应用列表
     */
    public ArrayList getUniqueApps() {
        // This filter is the reverse of the other list methods: entries with installTime == 1 are
        // dropped here and kept there. Walking backwards means that, for a repeated component, the
        // last occurrence in second is the one kept.
        ArrayList arrayList = new ArrayList((ArrayList) second);
        HashSet uniquePackages = new HashSet();
        for (int i = arrayList.size() - 1; i >= 0; --i) {
            ComponentKey2 item = (ComponentKey2) arrayList.get(i);
            if (item == null || item.installTime == 1) {
                arrayList.remove(i);
            } else if (uniquePackages.contains(item.component)) {
                arrayList.remove(i);
            } else {
                uniquePackages.add(item.component);
            }
        }
        Collections.sort(arrayList, new EventComparator(6));
        return arrayList;
    }
    public List getTopApps(int limit) {
        ArrayList sorted = new ArrayList((ArrayList) second);
        HashSet uniquePackages = new HashSet();
        // Walking backwards keeps the last occurrence of each component. limit <= 0 returns the
        // whole filtered list, and otherwise the result is a subList view of the private copy.
        for (int j = sorted.size() - 1; j >= 0; j--) {
            ComponentKey2 item = (ComponentKey2) sorted.get(j);
            if (item == null || item.installTime != 1) {
                sorted.remove(j);
                continue;
            } else if (uniquePackages.contains(item.component)) {
                sorted.remove(j);
                continue;
            } else {
                uniquePackages.add(item.component);
            }
        }

        Collections.sort(sorted, comparator);

        if (limit > 0) {
            int count = Math.min(limit, sorted.size());
            return sorted.subList(0, count);
        }

        return sorted;
    }

    public ComponentKey2 findItem(ComponentName name) {
        ArrayList al = (ArrayList) this.second;
        // Searches from the end, so the last matching entry wins. A null name always gives null.
        for (int i = al.size() - 1; i >= 0; --i) {
            ComponentKey2 item = (ComponentKey2) al.get(i);
            if (name != null && item != null && name.equals(item.component)) {
                return item;
            }
        }
        return null;
    }
    public boolean isThemedIconEnabled() {
        // first must be the preferences. Themed icons default to off.
        return ((SharedPreferences) first).getBoolean("themepicker_themed_icon_enabled", false);
    }
    public File getNativeLibFile(Context context) {
        // mapLibraryName adds the platform prefix and suffix, giving "libpl_droidsonroids_gif.so"
        // on Android. The file sits in the private "lib" directory that getDir creates.
        String libraryName = System.mapLibraryName("pl_droidsonroids_gif");
        return new File(context.getDir("lib", 0), libraryName);
    }

    public boolean hasGlyph(final CharSequence text, int start,
                            final int end, final EmojiGlyphInfo glyph) {
        // The low two bits of glyphState cache the result: 0 means not yet checked, 1 means no
        // glyph, 2 means a glyph. Bit 4 is kept when the result is written, and any other bits are
        // dropped.
        if ((glyph.glyphState & 3) == 0) {
            final WeightHolder measurer = (WeightHolder) this.third;
            final MetadataTable table = glyph.getMetadataTable();
            final int offset = table.fieldOffset(8);
            final short sdk = offset != 0 ? ((ByteBuffer) table.buffer).getShort(
                    offset + table.position) : 0;
            final int i = Build.VERSION.SDK_INT;
            boolean haveGlyph = false;
            // Below API 23, a short stored at table field 8 (read as sdk) that is higher than the
            // running level counts as no glyph without measuring.
            if (i < 23 && sdk > i) {
                haveGlyph = false;
            } else {
                // The StringBuilder is per thread and reused, so it is cleared before each copy of
                // text[start, end).
                final ThreadLocal builders = WeightHolder.builderCache;
                if (builders.get() == null) {
                    builders.set(new StringBuilder());
                }

                final StringBuilder s = (StringBuilder) builders.get();
                s.setLength(0);
                while (start < end) {
                    s.append(text.charAt(start));
                    start += 1;
                }

                final TextPaint paint = measurer.textPaint;
                final String candidate = s.toString();
                if (Build.VERSION.SDK_INT >= 23) {
                    haveGlyph = PaintApi23.hasGlyph(paint, candidate);
                } else {
                    final int length = candidate.length();
                    // Below API 23 there is no Paint.hasGlyph, so width is used instead. A lone
                    // whitespace character counts as drawn, and zero width counts as missing.
                    if (length == 1 && Character.isWhitespace(candidate.charAt(0))) {
                        haveGlyph = true;
                    } else {
                        // Compare against the width and bounds of a private-use code point that has no glyph
                        final float missingWidth = paint.measureText("\udb3f\udffd");
                        final float emWidth = paint.measureText("m");
                        final float width = paint.measureText(candidate);
                        float sum = 0.0F;
                        if (width == 0.0F) {
                            haveGlyph = false;
                        } else {
                            boolean decided = false;
                            // A multi code point sequence wider than two "m" widths, or at least
                            // as wide as its parts measured one by one, is taken as not joined
                            // into one glyph.
                            if (candidate.codePointCount(0, candidate.length()) > 1) {
                                if (width > emWidth * 2.0F) {
                                    decided = true;
                                } else {
                                    int next;
                                    for (int index = 0; index < length; index = next) {
                                        next = Character.charCount(candidate.codePointAt(index)) + index;
                                        sum += paint.measureText(candidate, index, next);
                                    }
                                    if (width >= sum) {
                                        decided = true;
                                    }
                                }
                            }
                            if (decided) {
                                haveGlyph = false;
                            } else if (width == missingWidth) {
                                final ThreadLocal boundsCache = PaintCompatHelper.boundsCache;
                                RectPair rects = (RectPair) boundsCache.get();
                                if (rects == null) {
                                    rects = new RectPair(new Rect(), new Rect());
                                    boundsCache.set(rects);
                                } else {
                                    ((Rect) rects.first).setEmpty();
                                    ((Rect) rects.second).setEmpty();
                                }
                                final Object candidateBounds = rects.second;
                                final Rect missingBounds = (Rect) rects.first;
                                paint.getTextBounds("\udb3f\udffd", 0, 2, missingBounds);
                                paint.getTextBounds(candidate, 0, length, (Rect) candidateBounds);
                                haveGlyph = !missingBounds.equals(candidateBounds);
                            } else {
                                haveGlyph = true;
                            }
                        }
                    }
                }
            }
            final int c = glyph.glyphState;
            short n;
            if (haveGlyph) {
                n = 2;
            } else {
                n = 1;
            }
            glyph.glyphState = (n | (c & 4));
        }

        return (glyph.glyphState & 3) == 2;
    }
}
