package unnamed;

import androidx.core.view.ViewCompat;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.IconCompat;
import com.bumptech.glide.load.model.GlideUrl;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.colorpicker.ColorPickerPreference;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrovan.cmnwidgetsdk.ComposeWidgetView;
import com.lib.request.NodeBean;
import com.lib.request.Request;
import com.norsalix.kkwidget.freestyle.FreeStyleSettingActivity;
import com.norsalix.kkwidget.clock.ClockSettingActivity;
import com.norsalix.kkwidget.freestyle.FreeStyleWrapView;
import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.DeleteDropTarget;
import com.norsalix.launcher.EditModePagedView;
import com.norsalix.launcher.FastBitmapDrawable;
import com.norsalix.launcher.Folder;
import com.norsalix.launcher.FolderExpandLayout;
import com.norsalix.launcher.FolderIcon;
import com.norsalix.launcher.HotseatCellLayout;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherKKWidgetHostView;
import com.norsalix.launcher.LauncherModel;
import com.norsalix.launcher.Workspace;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.folder.FolderExpandBgBean;
import com.norsalix.launcher.setting.SearchStyleActivity;
import com.norsalix.launcher.setting.pref.SettingsActivity;
import com.norsalix.launcher.widget.ComposeWidgetWrapView;
import com.norsalix.launcher.widget.FlipWidgetView;
import com.norsalix.launcher.widget.SmileQuoteView;
import com.norsalix.launcher.widget.VivoWeatherClockView;
import com.norsalix.launcher.widget.WidgetBgBean;
import com.norsalix.slidingmenu.lib.SlidingMenu;

import java.util.Optional;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A callback from any of these interfaces only makes sense on an instance whose slots were filled
 * by the matching constructor; on any other instance the casts inside the callback throw
 * ClassCastException.
 */
public final class LauncherHelper implements PatternListener, EntryListener, LocalChangeListener, AutoCompleteHelper, InnerListener, DebugOptions {
    /**
     * Mode number chosen by the constructor; within this class only toString reads it, and only to
     * single out mode 1.
     */
    public int mType;
    /**
     * The four slots change meaning with the mode, and each constructor and method documents its
     * own reading; a slot a constructor does not assign stays null.
     */
    public Object mFourth;
    public Object mFirst;
    public Object mThird;
    public Object mSecond;
    /**
     * Monitor used only by getInstance, so that concurrent first calls create a single shared
     * instance.
     */
    public static final Object sLock = new Object();
    /**
     * Created on the first call to getThemedInstance and then returned to every later caller,
     * whatever context they pass.
     */
    public static LauncherHelper sThemedInstance;
    /**
     * Widget-binding instance (mode 0) created by getInstance under sLock.
     */
    public static LauncherHelper sInstance;
    public static final ByteStringUtil sShapeKey = new ByteStringUtil(13);
    /**
     * Shared object that the loader-registry constructor stores in mSecond.
     */
    public static final CalendarWidgetHelper sLoaderFactory = new CalendarWidgetHelper(18);
    /**
     * Returned by build when no loader matched but an entry was skipped because it was already
     * being built.
     */
    public static final EmptyModelLoader sEmptyLoader = new EmptyModelLoader(4);
    /**
     * Orders the queue of color boxes in the palette constructor; the head of the queue is the
     * next box to split.
     */
    public static final EntrySorter sSizeComparator = new EntrySorter(29);

    /**
     * Active-resource table: mSecond maps keys to CacheEntry, mThird is the reference queue given
     * to each entry, and mFirst is a single-thread executor that starts RunnableTask at once.
     */
    public LauncherHelper() {
        this.mType = 5;
        Executor executor = Executors.newSingleThreadExecutor(new ThreadFactoryImpl(0));
        this.mSecond = new HashMap<>();
        this.mThird = new ReferenceQueue<>();
        this.mFirst = executor;
        // Submitted last, after the map, the queue and the executor are assigned, so the task,
        // which receives this instance, starts on the worker thread with all three slots in place.
        executor.execute(new RunnableTask(this, 1));
    }

    /**
     * Leaves every slot null, so only methods that never read a slot are usable on such an
     * instance.
     */
    public LauncherHelper(int mType) {
        this.mType = mType;
    }

    /**
     * Differs from the next constructor only in the static type of mFourth; a Serializable
     * argument selects this overload at compile time, and both store the arguments the same way.
     */
    public LauncherHelper(int mType, Serializable mFourth, Object mFirst, Object mSecond, Object mThird) {
        this.mType = mType;
        this.mFirst = mFirst;
        this.mSecond = mSecond;
        this.mThird = mThird;
        this.mFourth = mFourth;
    }

    public LauncherHelper(int mType, Object mFourth, Object mFirst, Object mSecond, Object mThird) {
        this.mType = mType;
        this.mFirst = mFirst;
        this.mSecond = mSecond;
        this.mThird = mThird;
        this.mFourth = mFourth;
    }

    /**
     * Sliding-menu mode: mFirst is the activity, inflateSlidingMenu fills mSecond, and
     * onPostCreate only proceeds once mThird and mFourth are non-null as well.
     */
    public LauncherHelper(Activity mFirst) {
        this.mType = 12;
        this.mFirst = mFirst;
    }

    /**
     * Themed-icon mode: the resolver and the URI builder reach the settings provider, and the
     * inflater supplies the local preferences that mirror those settings.
     */
    public LauncherHelper(ContentResolver contentResolver, ThemeUriBuilder uriBuilder, IconInflater iconInflater) {
        this.mType = 15;
        this.mFirst = Executors.newSingleThreadExecutor();
        this.mSecond = contentResolver;
        this.mThird = uriBuilder;
        this.mFourth = iconInflater;
    }

    /**
     * Widget-binding mode: mFirst is the AppWidgetManager that bindAppWidgetIdIfAllowed calls; the
     * package and user managers are kept in mFourth and mThird.
     */
    public LauncherHelper(Context context) {
        this.mType = 0;
        this.mType = 0;
        this.mSecond = context;
        this.mFirst = AppWidgetManager.getInstance(context);
        this.mFourth = context.getPackageManager();
        // Looks up the user manager by its system-service name string and casts the result.
        this.mThird = (UserManager) context.getSystemService("user");
    }

    /**
     * Action-mode bridge: mFirst is the platform callback, mThird remembers each wrapper made by
     * getActionModeWrapper, and mFourth caches wrapped menus so that create and prepare hand the
     * callback the same menu wrapper.
     */
    public LauncherHelper(Context mSecond, ActionMode.Callback mFirst) {
        this.mType = 14;
        this.mSecond = mSecond;
        this.mFirst = mFirst;
        this.mThird = new ArrayList<>();
        this.mFourth = new MenuWrapperCache(0);
    }

    /**
     * Glyph-metadata mode: builds mSecond, a char array holding each entry's id, and mThird, a
     * table of the entries keyed by their codepoint sequences, from a table read out of a
     * ByteBuffer.
     */
    public LauncherHelper(Typeface typeface, FlatTable table) {
        this.mType = 9;
        this.mFourth = typeface;
        this.mFirst = table;
        this.mThird = new GlyphTable(1024);
        // A vector field is reached in three steps: fieldOffset gives the field's offset from
        // tablePos, the int stored there is a further offset to the vector's start, and the first
        // int at that start is the element count. For example, field offset 8 with tablePos 100
        // reads position 108; if that holds 20, the count is the int at 128. A field offset of 0
        // means the field is absent, and the count is then 0.
        int listOffset = table.fieldOffset(6);
        int glyphCount;
        if (listOffset != 0) {
            int vectorPos = listOffset + table.tablePos;
            int vectorStart = table.buffer.getInt(vectorPos) + vectorPos;
            glyphCount = table.buffer.getInt(vectorStart);
        } else {
            glyphCount = 0;
        }
        // Two chars per entry, because Character.toChars writes a supplementary code point as a
        // surrogate pair; a code point in the Basic Multilingual Plane fills one char and leaves
        // the second slot as '\0'.
        this.mSecond = new char[glyphCount * 2];
        // Reads the same field-6 vector again for the loop bound, so loopCount equals glyphCount
        // and every slot of mSecond is within range.
        int loopOffset = table.fieldOffset(6);
        int loopCount;
        if (loopOffset != 0) {
            int vectorPos = loopOffset + table.tablePos;
            int vectorStart = table.buffer.getInt(vectorPos) + vectorPos;
            loopCount = table.buffer.getInt(vectorStart);
        } else {
            loopCount = 0;
        }
        for (int index = 0; index < loopCount; index++) {
            GlyphEntry glyphEntry = new GlyphEntry(this, index);
            TableView idTable = glyphEntry.getTable();
            int idOffset = idTable.fieldOffset(4);
            // The entry's id comes from field 4 and is written at index * 2; an entry without that
            // field stores code point 0.
            Character.toChars(idOffset != 0 ? idTable.buffer.getInt(idOffset + idTable.tablePos) : 0,
                    (char[]) this.mSecond, index * 2);
            TableView codepointTable = glyphEntry.getTable();
            int codepointOffset = codepointTable.fieldOffset(16);
            int codepointLength;
            if (codepointOffset != 0) {
                int vectorPos = codepointOffset + codepointTable.tablePos;
                int vectorStart = codepointTable.buffer.getInt(vectorPos) + vectorPos;
                codepointLength = codepointTable.buffer.getInt(vectorStart);
            } else {
                codepointLength = 0;
            }
            // Every entry must carry at least one codepoint in its field-16 vector, because the
            // put below passes length - 1 as the end position, and a length of 0 would give -1.
            ArrayHelper.checkArgument("invalid metadata codepoint length", codepointLength > 0);
            GlyphTable glyphTable = (GlyphTable) this.mThird;
            TableView lengthTable = glyphEntry.getTable();
            int lengthOffset = lengthTable.fieldOffset(16);
            int length;
            if (lengthOffset != 0) {
                int vectorPos = lengthOffset + lengthTable.tablePos;
                int vectorStart = lengthTable.buffer.getInt(vectorPos) + vectorPos;
                length = lengthTable.buffer.getInt(vectorStart);
            } else {
                length = 0;
            }
            // Stores the entry in the glyph table over codepoint positions 0 to length - 1, so an
            // entry with three codepoints covers positions 0, 1 and 2.
            glyphTable.put(glyphEntry, 0, length - 1);
        }
    }

    /**
     * Page-action mode: mFourth is the pager, mFirst is the command that updatePageActions
     * attaches to the forward action and mSecond the command it attaches to the backward action.
     */
    public LauncherHelper(ViewPager2 viewPager) {
        this.mType = 16;
        this.mFourth = viewPager;
        this.mFirst = new ListenerAdapter(this);
        this.mSecond = new ConfigParser(this, 22);
    }

    /**
     * Loader-registry mode: mFirst is the ordered list of entries that append fills, mThird holds
     * the entries whose factories are running, and mFourth is handed to MultiLoader when several
     * loaders match.
     */
    public LauncherHelper(IconInflater iconInflater) {
        this.mType = 2;
        this.mFirst = new ArrayList<>();
        this.mThird = new HashSet<>();
        this.mFourth = iconInflater;
        this.mSecond = sLoaderFactory;
    }

    /**
     * Day-filter mode: mFourth maps the index that calendarSystem.dayOfWeek returns to a WeekDay,
     * and mSecond maps each WeekDay to the set of week-of-month values that isDateEnabled rejects.
     */
    public LauncherHelper(CalendarSystem calendarSystem, EnumMap mSecond, DatePeriod datePeriod) {
        this.mType = 6;
        this.mFourth = WeekDay.values();
        this.mFirst = calendarSystem;
        this.mSecond = mSecond;
        this.mThird = datePeriod;
    }

    /**
     * Launch-statistics mode: mThird and mFourth are parallel lists of intent URIs and launch
     * counts, loaded from stats.log, and mSecond is an append-only stream to launches.log, or null
     * when that file cannot be opened.
     */
    public LauncherHelper(Launcher launcher) {
        this.mType = 13;
        this.mFirst = launcher;
        this.mThird = new ArrayList<>(100);
        this.mFourth = new ArrayList<>(100);
        DataInputStream stream = null;
        try {
            stream = new DataInputStream(launcher.openFileInput("stats.log"));
            // stats.log starts with a version int followed by a record count; a file with any
            // version other than 1 is ignored, and the lists stay empty.
            if (stream.readInt() == 1) {
                int count = stream.readInt();
                for (int i = 0; i < count; i++) {
                    String intentUri = stream.readUTF();
                    // Both adds come after both reads, so a read that fails partway through a
                    // record leaves mThird and mFourth the same length, holding only the records
                    // read in full.
                    int launches = stream.readInt();
                    ((ArrayList) this.mThird).add(intentUri);
                    ((ArrayList) this.mFourth).add(Integer.valueOf(launches));
                }
            }
        } catch (FileNotFoundException e) {
            // a missing stats file starts empty
        } catch (IOException e) {
            // unreadable stats are dropped
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
        try {
            // Each construction appends its two header ints after
            // earlier sessions' records instead of truncating the file.
            DataOutputStream launchLog = new DataOutputStream(((Launcher) this.mFirst)
                    .openFileOutput("launches.log", Context.MODE_APPEND));
            // Assigned before the header is written; if writing fails, the catch sets the stream
            // back to null, and recordLaunch then skips the launch log.
            this.mSecond = launchLog;
            launchLog.writeInt(1);
            launchLog.writeInt(1);
        } catch (FileNotFoundException e) {
            Log.e("Launcher3/Stats", "unable to create stats log: " + e);
            this.mSecond = null;
        } catch (IOException e) {
            Log.e("Launcher3/Stats", "unable to write to stats log: " + e);
            this.mSecond = null;
        }
    }

    /**
     * Holds the listener helper in mFirst and the view-holder factory in mSecond; mFourth starts
     * as an empty Optional rather than null.
     */
    public LauncherHelper(PrefsHelper listenerHelper, ViewHolderFactory iconInflater) {
        this.mType = 17;
        this.mFourth = Optional.empty();
        this.mFirst = listenerHelper;
        this.mSecond = iconInflater;
    }

    /**
     * Notification mode: copies a compat builder into a platform Notification.Builder kept in
     * mFirst, and collects the extras into the Bundle kept in mFourth; mSecond holds the context
     * and mThird the compat builder.
     */
    public LauncherHelper(MessageBuilderCompat builder) {
        this.mType = 10;
        new ArrayList<>();
        this.mFourth = new Bundle();
        this.mThird = builder;
        Context context = builder.context;
        ArrayList people = builder.people;
        ArrayList persons = builder.persons;
        ArrayList invisibleActions = builder.invisibleActions;
        this.mSecond = context;
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 26 the platform builder is created with the compat builder's channel id; older
        // releases have no channels and use the plain constructor.
        if (sdkInt >= 26) {
            this.mFirst = NotificationApi26.createBuilder(context, builder.channelId);
        } else {
            this.mFirst = new Notification.Builder(context);
        }
        // The base notification supplies the when time, icons, ticker, vibration, lights, defaults
        // and sound; its flag bits become the ongoing, alert-once, auto-cancel and high-priority
        // booleans. Content info, full-screen intent, number and progress are set to fixed empty
        // values.
        Notification notification = builder.notification;
        ((Notification.Builder) this.mFirst).setWhen(notification.when)
                .setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView)
                .setTicker(notification.tickerText, null).setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults)
                .setContentTitle(builder.contentTitle).setContentText(builder.contentText)
                .setContentInfo(null).setContentIntent(builder.contentIntent).setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setNumber(0).setProgress(0, 0, false);
        Notification.Builder platformBuilder = (Notification.Builder) this.mFirst;
        IconCompat largeIcon = builder.largeIcon;
        // Below API 23 the large icon goes in as a Bitmap; from 23 on it is converted to a
        // platform Icon, and a missing icon is passed as null in both cases.
        if (sdkInt < 23) {
            platformBuilder.setLargeIcon(largeIcon == null ? null : largeIcon.getBitmap());
        } else {
            DrawableCompatApi23.setLargeIcon(platformBuilder, largeIcon == null ? null : largeIcon.toIcon(context));
        }
        ((Notification.Builder) this.mFirst).setSubText(null).setUsesChronometer(false).setPriority(builder.priority);
        // An action with no icon but a non-zero resource id gets an icon created from that id, and
        // it is stored back on the action, so later passes over the same action reuse it.
        for (NotificationAction action : (ArrayList<NotificationAction>) builder.actions) {
            if (action.icon == null) {
                int iconResId = action.iconResId;
                if (iconResId != 0) {
                    action.icon = IconCompat.createWithResource(null, "", iconResId);
                }
            }
            IconCompat icon = action.icon;
            boolean allowGeneratedReplies = action.allowGeneratedReplies;
            Bundle actionExtras = action.extras;
            PendingIntent actionIntent = action.actionIntent;
            CharSequence title = action.title;
            int actionSdkInt = Build.VERSION.SDK_INT;
            Notification.Action.Builder actionBuilder;
            // From API 23 the action builder takes a platform Icon; below that it takes the icon's
            // resource id, or 0 when there is no icon.
            if (actionSdkInt >= 23) {
                actionBuilder = DrawableCompatApi23.createActionBuilder(icon != null ? icon.toIcon(null) : null, title,
                        actionIntent);
            } else {
                int resId = icon != null ? icon.getResId() : 0;
                actionBuilder = new Notification.Action.Builder(resId, title, actionIntent);
            }
            // The action's extras are copied before the keys below are added, so the action's own
            // Bundle is never changed; the same values are also set directly on builders from API
            // 24, 28, 29 and 31.
            Bundle bundle;
            if (actionExtras != null) {
                bundle = new Bundle(actionExtras);
            } else {
                bundle = new Bundle();
            }
            bundle.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies);
            if (actionSdkInt >= 24) {
                NotificationApi24.setAllowGeneratedReplies(actionBuilder, allowGeneratedReplies);
            }
            bundle.putInt("android.support.action.semanticAction", 0);
            if (actionSdkInt >= 28) {
                NotificationApi28.setSemanticAction(actionBuilder);
            }
            if (actionSdkInt >= 29) {
                NotificationApi29.setContextual(actionBuilder);
            }
            if (actionSdkInt >= 31) {
                NotificationApi31.setAuthenticationRequired(actionBuilder);
            }
            bundle.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface);
            actionBuilder.addExtras(bundle);
            ((Notification.Builder) this.mFirst).addAction(actionBuilder.build());
        }
        // The compat builder's extras are merged into the collected Bundle in mFourth; a null
        // extras Bundle adds nothing.
        Bundle extras = builder.extras;
        if (extras != null) {
            ((Bundle) this.mFourth).putAll(extras);
        }
        ((Notification.Builder) this.mFirst).setShowWhen(builder.showWhen);
        ((Notification.Builder) this.mFirst).setLocalOnly(builder.localOnly);
        ((Notification.Builder) this.mFirst).setGroup(null);
        ((Notification.Builder) this.mFirst).setSortKey(null);
        ((Notification.Builder) this.mFirst).setGroupSummary(false);
        ((Notification.Builder) this.mFirst).setCategory(null);
        ((Notification.Builder) this.mFirst).setColor(0);
        ((Notification.Builder) this.mFirst).setVisibility(Notification.VISIBILITY_PRIVATE);
        ((Notification.Builder) this.mFirst).setPublicVersion(null);
        ((Notification.Builder) this.mFirst).setSound(notification.sound, notification.audioAttributes);
        // Below API 28, persons are folded into the people strings. Only an empty persons list
        // passes this point, because any element leads to the throw from StringUtils.castFailure,
        // so personNames is either null or empty.
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList personNames;
            if (persons == null) {
                personNames = null;
            } else {
                int size = persons.size();
                personNames = new ArrayList<>(size);
                Iterator iterator = persons.iterator();
                if (iterator.hasNext()) {
                    throw StringUtils.castFailure(iterator);
                }
            }
            // When both lists exist they are combined through an ArraySetCompat, personNames first
            // and people second, and the result replaces people.
            if (personNames != null) {
                if (people == null) {
                    people = personNames;
                } else {
                    int size = personNames.size();
                    int capacity = people.size() + size;
                    ArraySetCompat merged = new ArraySetCompat(capacity);
                    merged.addAll(personNames);
                    merged.addAll(people);
                    people = new ArrayList<>(merged);
                }
            }
        }
        // Each person string is added separately; a null or empty list adds nobody.
        if (people != null && !people.isEmpty()) {
            for (String person : (ArrayList<String>) people) {
                ((Notification.Builder) this.mFirst).addPerson(person);
            }
        }
        // Invisible actions go into the car-extensions Bundle under invisible_actions, keyed by
        // position as the strings "0", "1" and so on; each action becomes its own Bundle with icon
        // id, title, intent, extras, showsUserInterface and semantic action 0.
        if (invisibleActions.size() > 0) {
            if (builder.extras == null) {
                builder.extras = new Bundle();
            }
            // Reuses the car extensions already present in the extras, or starts an empty Bundle
            // when there are none.
            Bundle carExtensions = builder.extras.getBundle("android.car.EXTENSIONS");
            if (carExtensions == null) {
                carExtensions = new Bundle();
            }
            // The copy is taken before invisible_actions is added, and both Bundles then receive
            // the same actionsBundle; one goes back into the compat builder's extras, the other
            // into the collected Bundle in mFourth.
            Bundle carExtensionsCopy = new Bundle(carExtensions);
            Bundle actionsBundle = new Bundle();
            for (int i = 0; i < invisibleActions.size(); i++) {
                String key = Integer.toString(i);
                NotificationAction action = (NotificationAction) invisibleActions.get(i);
                Bundle actionBundle = new Bundle();
                if (action.icon == null) {
                    int iconResId = action.iconResId;
                    if (iconResId != 0) {
                        action.icon = IconCompat.createWithResource(null, "", iconResId);
                    }
                }
                IconCompat icon = action.icon;
                Bundle actionExtras = action.extras;
                actionBundle.putInt("icon", icon != null ? icon.getResId() : 0);
                actionBundle.putCharSequence("title", action.title);
                actionBundle.putParcelable("actionIntent", action.actionIntent);
                Bundle extrasCopy;
                if (actionExtras != null) {
                    extrasCopy = new Bundle(actionExtras);
                } else {
                    extrasCopy = new Bundle();
                }
                extrasCopy.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies);
                actionBundle.putBundle("extras", extrasCopy);
                actionBundle.putParcelableArray("remoteInputs", null);
                actionBundle.putBoolean("showsUserInterface", action.showsUserInterface);
                actionBundle.putInt("semanticAction", 0);
                actionsBundle.putBundle(key, actionBundle);
            }
            carExtensions.putBundle("invisible_actions", actionsBundle);
            carExtensionsCopy.putBundle("invisible_actions", actionsBundle);
            if (builder.extras == null) {
                builder.extras = new Bundle();
            }
            builder.extras.putBundle("android.car.EXTENSIONS", carExtensions);
            ((Bundle) this.mFourth).putBundle("android.car.EXTENSIONS", carExtensionsCopy);
        }
        // From API 24 the platform builder receives the compat builder's extras directly, which by
        // now include any car extensions added above.
        int currentSdkInt = Build.VERSION.SDK_INT;
        if (currentSdkInt >= 24) {
            ((Notification.Builder) this.mFirst).setExtras(builder.extras);
            NotificationApi24.setRemoteInputHistory((Notification.Builder) this.mFirst);
        }
        if (currentSdkInt >= 26) {
            NotificationApi26.setBadgeIconType((Notification.Builder) this.mFirst);
            NotificationApi26.setSettingsText((Notification.Builder) this.mFirst);
            NotificationApi26.setShortcutId((Notification.Builder) this.mFirst);
            NotificationApi26.setTimeoutAfter((Notification.Builder) this.mFirst);
            NotificationApi26.setGroupAlertBehavior((Notification.Builder) this.mFirst);
            // With a non-empty channel id, the sound, defaults, lights and vibration set earlier
            // are cleared, because from API 26 these alert settings come from the channel.
            if (!TextUtils.isEmpty(builder.channelId)) {
                ((Notification.Builder) this.mFirst).setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
        // The same rule as the pre-28 merge applies here: only an empty persons list gets past
        // this loop.
        if (currentSdkInt >= 28) {
            Iterator iterator = persons.iterator();
            if (iterator.hasNext()) {
                throw StringUtils.castFailure(iterator);
            }
        }
        if (currentSdkInt >= 29) {
            NotificationApi29.setAllowSystemGeneratedContextualActions((Notification.Builder) this.mFirst,
                    builder.allowSystemGeneratedContextualActions);
            NotificationApi29.setBubbleMetadata((Notification.Builder) this.mFirst);
        }
    }

    /**
     * Corner-shape mode: top-left, top-right and bottom-left all take corner. Bit 0x8 of flags
     * decides bottom-right: with flags 0x8 all four corners are corner, and with flags 0 the
     * bottom-right slot takes bottomRight.
     */
    public LauncherHelper(PathCorner corner, PathCorner bottomRight, int flags) {
        this.mType = 1;
        // Only bit 0x8 is tested; other bits of flags have no effect here.
        PathCorner mFourth = ((flags & 0x8) == 0x0) ? bottomRight : corner;
        this.mFirst = corner;
        this.mSecond = corner;
        this.mThird = corner;
        this.mFourth = mFourth;
    }

    /**
     * Palette mode: quantizes the input colors into at most 16 population-weighted ColorSwatch
     * objects in mSecond. mFirst is a reusable HSL buffer, mThird maps each color to its
     * population, and mFourth holds the colors that pass the lightness filter.
     */
    public LauncherHelper(PaletteInput input) {
        this.mType = 4;
        this.mFirst = new float[3];
        int colorCount = input.colorCount;
        int[] colors = input.colors;
        int[] populations = input.populations;
        // Each color's population is looked up from this map later, both for the final swatches
        // and while averaging boxes.
        this.mThird = new SparseIntArray(colorCount);
        for (int i = 0; i < colors.length; i++) {
            ((SparseIntArray) this.mThird).append(colors[i], populations[i]);
        }
        // Sized for every input color, but only the first distinctCount entries are filled, and
        // only those entries are read afterwards.
        this.mFourth = new int[colorCount];
        int distinctCount = 0;
        for (int color : colors) {
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            float[] hsl = (float[]) this.mFirst;
            ColorConverter.rgbToHsl(red, green, blue, hsl);
            float lightness = hsl[2];
            // Colors whose HSL lightness is 0.95 or above, or 0.05 or below, are dropped as near
            // white or near black; for example, lightness 0.97 is skipped and 0.5 is kept.
            if (!(lightness >= 0.95F) && !(lightness <= 0.05F)) {
                ((int[]) this.mFourth)[distinctCount] = color;
                distinctCount++;
            }
        }
        // With 16 or fewer kept colors, each becomes its own swatch below; with more, boxes over
        // index ranges of mFourth are split until there are 16.
        if (distinctCount > 16) {
            EntrySorter comparator = LauncherHelper.sSizeComparator;
            PriorityQueue queue = new PriorityQueue<>(16, comparator);
            // The first box spans every kept color, from index 0 to distinctCount - 1.
            queue.offer(new ColorBox(this, 0, distinctCount - 1));
            // Each pass splits the box at the head of the queue; when that box holds a single
            // color, all splitting stops, even if fewer than 16 boxes exist.
            while (queue.size() < 16) {
                Object polled = queue.poll();
                if (polled == null) {
                    break;
                }
                ColorBox colorBox = (ColorBox) polled;
                int upper = colorBox.upperIndex;
                int lower = colorBox.lowerIndex;
                if (upper - lower + 1 <= 1) {
                    break;
                }
                LauncherHelper owner = colorBox.owner;
                if (upper - lower + 1 <= 1) {
                    EglLog.fail("Can not split a box with only 1 color");
                    throw null;
                }
                // The widest channel range picks the split axis, with ties going to red and then
                // green; ranges red 50, green 50, blue 10 give red, coded -3, while green 30
                // against red 20 gives green, coded -2.
                int redRange = colorBox.maxRed - colorBox.minRed;
                int greenRange = colorBox.maxGreen - colorBox.minGreen;
                int blueRange = colorBox.maxBlue - colorBox.minBlue;
                int dimension;
                if (redRange >= greenRange && redRange >= blueRange) {
                    dimension = -3;
                } else if (greenRange >= redRange && greenRange >= blueRange) {
                    dimension = -2;
                } else {
                    dimension = -1;
                }
                // The chosen channel is swapped into the red position, the range is sorted as
                // plain ints, and the channel is swapped back. Sorting by int value then orders by
                // the chosen channel first, and reapplying the same swap restores the original
                // colors.
                reorderChannels(owner, dimension, lower, upper);
                int[] boxColors = (int[]) owner.mFourth;
                Arrays.sort(boxColors, lower, colorBox.upperIndex + 1);
                reorderChannels(owner, dimension, lower, colorBox.upperIndex);
                // The split point is the middle of the box's range on the chosen axis, with
                // integer division; reds from 10 to 200 give (10 + 200) / 2 = 105.
                int midPoint;
                if (dimension != -2) {
                    if (dimension != -1) {
                        midPoint = (colorBox.minRed + colorBox.maxRed) / 2;
                    } else {
                        midPoint = (colorBox.minBlue + colorBox.maxBlue) / 2;
                    }
                } else {
                    midPoint = (colorBox.minGreen + colorBox.maxGreen) / 2;
                }
                // Finds the first sorted color at or above the midpoint, or above it for blue.
                // With sorted reds 10, 50, 120 and 200 at indices 0 to 3, index 2 matches, so the
                // box keeps indices 0 to 2 and the new box takes index 3. When nothing matches,
                // the box keeps only its first index.
                for (int i = lower; i <= colorBox.upperIndex; i++) {
                    int color = boxColors[i];
                    if (dimension != -3 ? dimension != -2 ? dimension == -1 && Color.blue(color) > midPoint
                            : Color.green(color) >= midPoint
                            : Color.red(color) >= midPoint) {
                        lower = i;
                        break;
                    }
                }
                int newLower = lower + 1;
                int newUpper = colorBox.upperIndex;
                ColorBox newBox = new ColorBox(owner, newLower, newUpper);
                // The polled box shrinks to end at the split index and is re-fitted by fitBox
                // before both boxes go back in the queue, so the comparator sees the new bounds.
                colorBox.upperIndex = lower;
                colorBox.fitBox();
                queue.offer(newBox);
                queue.offer(polled);
            }
            // Each remaining box becomes one swatch whose channels are averages weighted by
            // population.
            int size = queue.size();
            ArrayList swatches = new ArrayList<>(size);
            for (ColorBox colorBox : (PriorityQueue<ColorBox>) queue) {
                int redSum = 0;
                int population = 0;
                int greenSum = 0;
                int blueSum = 0;
                // For example, rgb(100,0,0) with population 3 and rgb(200,0,0) with population 1
                // give a red sum of 500 over a population of 4, so the averaged red is 125.
                for (int i = colorBox.lowerIndex; i <= colorBox.upperIndex; i++) {
                    LauncherHelper owner = colorBox.owner;
                    int color = ((int[]) owner.mFourth)[i];
                    int count = ((SparseIntArray) owner.mThird).get(color);
                    population += count;
                    redSum += Color.red(color) * count;
                    greenSum += Color.green(color) * count;
                    blueSum += Color.blue(color) * count;
                }
                float total = population;
                int averageRed = Math.round(redSum / total);
                int averageGreen = Math.round(greenSum / total);
                int averageBlue = Math.round(blueSum / total);
                ColorSwatch swatch = new ColorSwatch(averageRed, averageGreen, averageBlue, population);
                float lightness = swatch.getHsl()[2];
                // The averaged color is checked against the same lightness limits as the input, so
                // a box can still be dropped even though every color in it passed the filter.
                if (lightness >= 0.95F || lightness <= 0.05F) {
                    continue;
                }
                swatches.add(swatch);
            }
            this.mSecond = swatches;
            return;
        }
        // Small inputs skip quantizing: every kept color becomes a swatch with its own population.
        this.mSecond = new ArrayList<>();
        for (int i = 0; i < distinctCount; i++) {
            ArrayList swatches = (ArrayList) this.mSecond;
            int color = ((int[]) this.mFourth)[i];
            int population = ((SparseIntArray) this.mThird).get(color);
            swatches.add(new ColorSwatch(color, population));
        }
    }

    // Reorders the color components so that the given dimension is sorted first.
    public static void reorderChannels(LauncherHelper launcherHelper, int dimension, int lower, int upper) {
        // -3 (red) leaves colors unchanged, -2 swaps red and green, and -1 swaps red and blue;
        // Color.rgb also sets alpha to 0xFF. Each swap undoes itself, so 0xFF112233 with -2
        // becomes 0xFF221133, and a second call gives 0xFF112233 again.
        int[] colors = (int[]) launcherHelper.mFourth;
        if (dimension != -3) {
            if (dimension != -2) {
                if (dimension == -1) {
                    for (; lower <= upper; lower++) {
                        int color = colors[lower];
                        colors[lower] = Color.rgb(color & 0xff, color >> 8 & 0xff, color >> 16 & 0xff);
                    }
                    return;
                }
            } else {
                for (; lower <= upper; lower++) {
                    int color = colors[lower];
                    colors[lower] = Color.rgb(color >> 8 & 0xff, color >> 16 & 0xff, color & 0xff);
                }
            }
        }
    }

    /**
     * Returns the single widget-binding instance, creating it under sLock on first use; it is
     * built from the application context, so it keeps no reference to the caller's activity.
     */
    public static LauncherHelper getInstance(Context context) {
        LauncherHelper instance;
        synchronized (sLock) {
            if (LauncherHelper.sInstance == null) {
                boolean proVersion = AppFeatures.proVersion;
                LauncherHelper.sInstance = new LauncherHelper(context.getApplicationContext());
            }
            instance = LauncherHelper.sInstance;
        }
        return instance;
    }

    /**
     * Returns the single themed-icon instance, building it on the first call from the application
     * context's content resolver, URI builder and icon inflater.
     */
    public static LauncherHelper getThemedInstance(Context context) {
        if (LauncherHelper.sThemedInstance == null) {
            Context applicationContext = context.getApplicationContext();
            ContentResolver contentResolver = applicationContext.getContentResolver();
            applicationContext.getString(R.string.themed_icon_metadata_key);
            ThemeUriBuilder themeUriBuilder = new ThemeUriBuilder(applicationContext);
            IconInflater iconInflater = ArrayHelper.getComponents().getIconInflater(applicationContext);
            LauncherHelper.sThemedInstance = new LauncherHelper(contentResolver, themeUriBuilder, iconInflater);
        }
        return LauncherHelper.sThemedInstance;
    }

    /**
     * Saves the sliding menu's state under the same two keys that onPostCreate restores.
     */
    public void saveInstanceState(Bundle bundle) {
        bundle.putBoolean("SlidingActivityHelper.open", ((SlidingMenu) this.mSecond).isMenuShowing());
        // Current item 2 is recorded as the secondary state; item 1 is where onKeyUp returns when
        // back closes the menu.
        bundle.putBoolean("SlidingActivityHelper.secondary",
                ((SlidingMenu) this.mSecond).mViewAbove.getCurrentItem() == 2);
    }

    /**
     * Counts a launch in three ways: it sends a permission-guarded broadcast, rewrites stats.log
     * with the updated counts, and appends a binary record to launches.log when that stream is
     * open. The item info is optional and supplies container and cell data when present.
     */
    public void recordLaunch(Intent intent, ItemInfo2 itemInfo) {
        Context launcher = (Launcher) this.mFirst;
        DataOutputStream launchLog = (DataOutputStream) this.mSecond;
        // A copy is changed, so the caller's intent keeps its source bounds. Clearing them makes
        // the same target produce the same URI wherever it was tapped, so its count stays under
        // one key.
        Intent launchIntent = new Intent(intent);
        launchIntent.setSourceBounds(null);
        String intentUri = launchIntent.toUri(0);
        // The broadcast is limited to the launcher's own package, and receivers also need the
        // launch-broadcast permission.
        Intent broadcast = new Intent("com.norsalix.launcher.action.LAUNCH").putExtra("intent", intentUri);
        broadcast.setPackage("com.norsalix.launcher.cool");
        if (itemInfo != null) {
            broadcast.putExtra("container", itemInfo.container).putExtra("screen", itemInfo.screenId)
                    .putExtra("cellX", itemInfo.cellX).putExtra("cellY", itemInfo.cellY);
        }
        launcher.sendBroadcast(broadcast, "com.norsalix.launcher.permission.RECEIVE_LAUNCH_BROADCASTS");
        // URIs are matched with a linear indexOf on the parallel lists; a new URI starts at count
        // 1, and a known one at index 2 with count 4 becomes 5.
        int index = ((ArrayList) this.mThird).indexOf(intentUri);
        if (index < 0) {
            ((ArrayList) this.mThird).add(intentUri);
            ((ArrayList) this.mFourth).add(Integer.valueOf(1));
        } else {
            ArrayList counts = (ArrayList) this.mFourth;
            counts.set(index, ((Integer) counts.get(index)).intValue() + 1);
        }
        // The full table is written to stats.log.tmp and then renamed over stats.log, so a write
        // that fails partway leaves the previous stats.log in place.
        DataOutputStream stream = null;
        try {
            stream = new DataOutputStream(launcher.openFileOutput("stats.log.tmp", Context.MODE_PRIVATE));
            stream.writeInt(1);
            int size = ((ArrayList) this.mFourth).size();
            stream.writeInt(size);
            for (int i = 0; i < size; i++) {
                stream.writeUTF((String) ((ArrayList) this.mThird).get(i));
                stream.writeInt((Integer) ((ArrayList) this.mFourth).get(i));
            }
            stream.close();
            launcher.getFileStreamPath("stats.log.tmp").renameTo(launcher.getFileStreamPath("stats.log"));
        } catch (FileNotFoundException e) {
            Log.e("Launcher3/Stats", "unable to create stats data: " + e);
        } catch (IOException e) {
            Log.e("Launcher3/Stats", "unable to write to stats data: " + e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
        // Each launch record is an int tag 4096, the current time in milliseconds, four shorts for
        // container, screen, cellX and cellY (all 0 without item info), and the URI; the stream is
        // flushed after each record.
        if (launchLog != null) {
            try {
                launchLog.writeInt(4096);
                launchLog.writeLong(System.currentTimeMillis());
                if (itemInfo == null) {
                    launchLog.writeShort(0);
                    launchLog.writeShort(0);
                    launchLog.writeShort(0);
                    launchLog.writeShort(0);
                } else {
                    // Narrowing to short keeps the low 16 bits, so values outside -32768 to 32767
                    // wrap; screen id 40000 is written as -25536.
                    launchLog.writeShort((short) (int) itemInfo.container);
                    launchLog.writeShort((short) (int) itemInfo.screenId);
                    launchLog.writeShort((short) itemInfo.cellX);
                    launchLog.writeShort((short) itemInfo.cellY);
                }
                launchLog.writeUTF(intentUri);
                launchLog.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes every entry that can take a GlideUrl and yield an InputStream, including
     * entries declared for their supertypes, and returns their factories in registration order.
     */
    public ArrayList removeStreamLoaders() {
        ArrayList list;
        synchronized (this) {
            list = new ArrayList<>();
            Iterator iterator = ((ArrayList) this.mFirst).iterator();
            while (iterator.hasNext()) {
                LoaderEntry loaderEntry = (LoaderEntry) iterator.next();
                if (loaderEntry.modelClass.isAssignableFrom(GlideUrl.class)
                        && loaderEntry.dataClass.isAssignableFrom(InputStream.class)) {
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the loop; the removed factories are still returned to the caller.
                    iterator.remove();
                    list.add(loaderEntry.factory);
                }
            }
        }
        return list;
    }

    /**
     * Removal and the new append run under one lock, so no caller of the synchronized lookups sees
     * the registry without a GlideUrl-to-InputStream entry in between. Returns the factories
     * that were replaced.
     */
    public ArrayList replaceStreamLoaders(LoaderFactory sessionProvider) {
        ArrayList list;
        synchronized (this) {
            // removeStreamLoaders and append lock this instance again, and Java monitors are
            // reentrant, so the nested calls run inside this block without blocking.
            list = this.removeStreamLoaders();
            this.append(GlideUrl.class, InputStream.class, sessionProvider);
        }
        return list;
    }

    /**
     * Writes the themed-icon preview setting to the settings provider and, only when exactly one
     * row was updated, mirrors it into the local preferences and returns true; if no row was
     * updated the preferences stay unchanged.
     */
    public boolean setThemedIconPreview(boolean enabled) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("boolean_value", Boolean.valueOf(enabled));
        if (((ContentResolver) this.mSecond).update(((ThemeUriBuilder) this.mThird).buildUri("icon_themed_preview"),
                contentValues, null, null) == 1) {
            ((IconInflater) this.mFourth).preferences.edit()
                    .putBoolean("themepicker_themed_icon_enabled_preview", enabled).apply();
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the pager's page actions from scratch: it removes all four, then adds forward and
     * backward only when the adapter has items, user input is enabled and the current page has a
     * neighbour in that direction.
     */
    public void updatePageActions() {
        ConfigParser backwardAction = (ConfigParser) this.mSecond;
        ListenerAdapter forwardAction = (ListenerAdapter) this.mFirst;
        ViewPager2 viewPager = (ViewPager2) this.mFourth;
        // Backward defaults to page-left, which holds for left-to-right layouts; the right-to-left
        // case swaps it below.
        int backwardId = android.R.id.accessibilityActionPageLeft;
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageLeft);
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageRight);
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageUp);
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageDown);
        if (viewPager.getAdapter() != null) {
            int itemCount = viewPager.getAdapter().getItemCount();
            if (itemCount != 0 && viewPager.isUserInputEnabled()) {
                if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                    // In RTL, moving forward is a page-left action and
                    // moving back a page-right one.
                    boolean rtl = viewPager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                    int forwardId = rtl ? android.R.id.accessibilityActionPageLeft
                            : android.R.id.accessibilityActionPageRight;
                    if (rtl) {
                        backwardId = android.R.id.accessibilityActionPageRight;
                    }
                    // With three pages, page 0 gets forward only, page 1 gets both, and page 2
                    // gets backward only.
                    if (viewPager.getCurrentItem() < itemCount - 1) {
                        ViewCompat.replaceAccessibilityAction(viewPager, new AccessibilityAction(forwardId, null), null, forwardAction);
                    }
                    if (viewPager.getCurrentItem() > 0) {
                        ViewCompat.replaceAccessibilityAction(viewPager, new AccessibilityAction(backwardId, null), null, backwardAction);
                        return;
                    }
                } else {
                    // Vertical pagers use page-down for forward and page-up for backward,
                    // regardless of layout direction.
                    if (viewPager.getCurrentItem() < itemCount - 1) {
                        ViewCompat.replaceAccessibilityAction(viewPager,
                                new AccessibilityAction(android.R.id.accessibilityActionPageDown, null), null, forwardAction);
                    }
                    if (viewPager.getCurrentItem() > 0) {
                        ViewCompat.replaceAccessibilityAction(viewPager,
                                new AccessibilityAction(android.R.id.accessibilityActionPageUp, null), null, backwardAction);
                    }
                }
            }
        }
    }

    /**
     * The compat mode is replaced by its cached wrapper, while the menu item gets a new
     * MenuItemWrapper on every click instead of one from the menu cache.
     */
    @Override
    public boolean onActionItemClicked(CompatActionMode actionMode, MenuItem menuItem) {
        return ((ActionMode.Callback) this.mFirst).onActionItemClicked(this.getActionModeWrapper(actionMode),
                new MenuItemWrapper((Context) this.mSecond, (CompatMenuItem) menuItem));
    }

    /**
     * Returns true unless the date's weekday has an exclusion set containing the week-of-month
     * value given by the period's start field or by its end field.
     */
    @Override
    public boolean isDateEnabled(long time) {
        DatePeriod datePeriod = (DatePeriod) this.mThird;
        EnumMap enumMap = (EnumMap) this.mSecond;
        WeekDay[] values = (WeekDay[]) this.mFourth;
        CalendarSystem calendarSystem = (CalendarSystem) this.mFirst;
        // The calendar system turns the year, month and day of the time into a day-of-week index,
        // which selects a WeekDay from mFourth and then its set from the map.
        Set set = (Set) enumMap.get(values[calendarSystem.dayOfWeek(ActivityScopes.year(time), ActivityScopes.month(time),
                ActivityScopes.day(time))]);
        // For example, if Monday maps to the set {2} and a Monday falls in week 2 by either field,
        // it is disabled; a weekday missing from the map is always enabled.
        return set == null || !set.contains(datePeriod.startField.weekOfMonth(time, calendarSystem))
                && !set.contains(datePeriod.endField.weekOfMonth(time, calendarSystem));
    }

    /**
     * Reads its four slots as a compose widget view, image view, bitmap and name, and passes them
     * with the URI to a background task; a null URI does nothing.
     */
    @Override
    public void onUriReady(Uri uri) {
        if (uri != null) {
            ComposeWidgetView composeWidgetView = (ComposeWidgetView) this.mFirst;
            ImageView imageView = (ImageView) this.mSecond;
            Bitmap bitmap = (Bitmap) this.mThird;
            String name = (String) this.mFourth;
            AsyncExecutor.execute(new BackgroundTask2(composeWidgetView, uri, bitmap, name, imageView, 0));
        }
    }

    @Override
    public void onListReady(List list) {
    }

    /**
     * For instances whose mFirst is a set of component names, this collects matching items: those
     * in grouped folders are gathered per folder in mSecond, and the others add their view, looked
     * up in mFourth, to mThird. Returns true only for a match.
     */
    @Override
    public boolean visitItem(FolderInfo folderInfo, ItemInfo itemInfo, ComponentName componentName) {
        HashMap hashMap = (HashMap) this.mSecond;
        boolean grouped = StringUtils.isGroupedFolder(folderInfo);
        HashSet hashSet = (HashSet) this.mFirst;
        // Items in grouped folders are cast to ItemInfo2 and kept per folder, and the folder's
        // list is created the first time the folder has a match.
        if (grouped) {
            if (hashSet.contains(componentName)) {
                ArrayList list;
                if (hashMap.containsKey(folderInfo)) {
                    list = (ArrayList) hashMap.get(folderInfo);
                } else {
                    list = new ArrayList<>();
                    hashMap.put(folderInfo, list);
                }
                list.add((ItemInfo2) itemInfo);
                return true;
            }
        } else if (hashSet.contains(componentName)) {
            ((ArrayList) this.mThird).add((View) ((HashMap) this.mFourth).get(itemInfo));
            // The view comes from the item-to-view map, and an item missing from that map adds
            // null to the list.
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(CompatActionMode actionMode) {
        ((ActionMode.Callback) this.mFirst).onDestroyActionMode(this.getActionModeWrapper(actionMode));
    }

    /**
     * Builds a cache key from the four corners in slot order: top-left, top-right, bottom-left,
     * bottom-right, which is the same mapping getPath uses.
     */
    @Override
    public String getShapeKey() {
        return "SHAPE:".concat(String.format("{%s}:{%s}:{%s}:{%s}", new Object[] {
                ArrayHelper.cornerToString((PathCorner) this.mFirst), ArrayHelper.cornerToString((PathCorner) this.mSecond),
                ArrayHelper.cornerToString((PathCorner) this.mThird), ArrayHelper.cornerToString((PathCorner) this.mFourth) }));
    }

    /**
     * Looks up the menu wrapper in the cache, or creates and stores it, so that create and prepare
     * pass the same wrapper for the same compat menu.
     */
    @Override
    public boolean onCreateActionMode(CompatActionMode actionMode, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback) this.mFirst;
        ActionModeWrapper actionModeWrapper = this.getActionModeWrapper(actionMode);
        MenuWrapperCache menuCache = (MenuWrapperCache) this.mFourth;
        Menu wrappedMenu = menuCache.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapper((Context) this.mSecond, (CompatMenu) menu);
            menuCache.put(menu, wrappedMenu);
        }
        return callback.onCreateActionMode(actionModeWrapper, wrappedMenu);
    }

    /**
     * Traces the outline clockwise inside a 100 by 100 box, starting at (0, topLeft) on the left
     * edge; each corner size is measured in the same units as the box.
     */
    @Override
    public Path getPath() {
        final Path path = new Path();
        path.reset();
        final float topLeft = (float) ((PathCorner) this.mFirst).size * 1.0f;
        final float topRight = (float) ((PathCorner) this.mSecond).size * 1.0f;
        final float bottomLeft = (float) ((PathCorner) this.mThird).size * 1.0f;
        final float bottomRight = (float) ((PathCorner) this.mFourth).size * 1.0f;
        path.moveTo(0.0f, topLeft);
        // Each corner's style ordinal maps through its own table to 1 for a cubic curve, 2 for a
        // circular arc or 3 for a straight cut; any other value adds nothing at that corner, so
        // the next lineTo meets it as a sharp corner.
        switch (ShapeTables.topLeftStyles[ParcelableUtil.ordinal(((PathCorner) this.mFirst).style)]) {
            case 1: {
                // The controls sit at 20 percent of the corner size; for size 20 they are (0,4)
                // and (4,0), running from (0,20) to (20,0).
                path.cubicTo(0.0f, topLeft * 0.2f, topLeft * 0.2f, 0.0f, topLeft, 0.0f);
                break;
            }
            case 2: {
                // The arc is the quarter of a circle of radius topLeft centred at (topLeft,
                // topLeft), from -180 to -90 degrees; for size 20 it goes from (0,20) to (20,0),
                // which matches the starting point.
                path.arcTo(new RectF(0.0f, 0.0f, topLeft * 2.0f, topLeft * 2.0f), -180.0f, 90.0f, false);
                break;
            }
            case 3: {
                path.lineTo(topLeft, 0.0f);
                break;
            }
        }
        // The top edge runs to the start of the top-right corner; the right and bottom edges
        // follow the same pattern, each corner drawn in the same clockwise direction.
        path.lineTo(100.0f - topRight, 0.0f);
        switch (ShapeTables.topRightStyles[ParcelableUtil.ordinal(((PathCorner) this.mSecond).style)]) {
            case 1: {
                path.cubicTo(100.0f - topRight * 0.2f, 0.0f, 100.0f, topRight * 0.2f, 100.0f, topRight);
                break;
            }
            case 2: {
                path.arcTo(new RectF(100.0f - topRight * 2.0f, 0.0f, 100.0f, topRight * 2.0f), -90.0f, 90.0f, false);
                break;
            }
            case 3: {
                path.lineTo(100.0f, topRight);
                break;
            }
        }
        path.lineTo(100.0f, 100.0f - bottomRight);
        switch (ShapeTables.bottomRightStyles[ParcelableUtil.ordinal(((PathCorner) this.mFourth).style)]) {
            case 1: {
                path.cubicTo(100.0f, 100.0f - bottomRight * 0.2f, 100.0f - bottomRight * 0.2f, 100.0f,
                        100.0f - bottomRight, 100.0f);
                break;
            }
            case 2: {
                path.arcTo(new RectF(100.0f - bottomRight * 2.0f, 100.0f - bottomRight * 2.0f, 100.0f, 100.0f), 0.0f,
                        90.0f, false);
                break;
            }
            case 3: {
                path.lineTo(100.0f - bottomRight, 100.0f);
                break;
            }
        }
        path.lineTo(bottomLeft, 100.0f);
        switch (ShapeTables.bottomLeftStyles[ParcelableUtil.ordinal(((PathCorner) this.mThird).style)]) {
            case 1: {
                path.cubicTo(bottomLeft * 0.2f, 100.0f, 0.0f, 100.0f - bottomLeft * 0.2f, 0.0f, 100.0f - bottomLeft);
                break;
            }
            case 2: {
                path.arcTo(new RectF(0.0f, 100.0f - bottomLeft * 2.0f, bottomLeft * 2.0f, 100.0f), 90.0f, 90.0f, false);
                break;
            }
            case 3: {
                path.lineTo(0.0f, 100.0f - bottomLeft);
                break;
            }
        }
        // Closing adds the left edge back to the starting point (0, topLeft).
        path.close();
        return path;
    }

    /**
     * Handles a quick-menu action for the item in mFirst, whose view is in mSecond, on the
     * workspace in mFourth; mThird is a drag object that some actions pass on, while target is the
     * drag object the menu was opened for.
     */
    @Override
    public void onQuickMenuItemClick(View view, int actionId, Object target) {
        ItemInfo itemInfo = (ItemInfo) this.mFirst;
        View itemView = (View) this.mSecond;
        Workspace workspace = (Workspace) this.mFourth;
        Launcher launcher = workspace.mLauncher;
        DragObject dragObject = (DragObject) target;
        String packageName;
        // The package name depends on the item type; other types, or any exception while reading
        // it, leave it null, and the app-info, uninstall and store actions then do nothing.
        try {
            if (itemInfo instanceof AppInfo2) {
                packageName = ((AppInfo2) itemInfo).componentName.getPackageName();
            } else if (itemInfo instanceof ItemInfo2) {
                packageName = ((ItemInfo2) itemInfo).getTargetPackage();
            } else if (itemInfo instanceof PendingAddInfo) {
                packageName = ((PendingAddInfo) itemInfo).componentName.getPackageName();
            } else {
                packageName = null;
            }
        } catch (Exception e) {
            packageName = null;
        }
        // The label lets the private-folder check break out of the whole switch from inside its
        // loop.
        actions:
        switch (actionId) {
            // 101 opens the system app-details screen for the package, in a new task; a failed
            // start is only printed.
            case 101:
                if (packageName != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", packageName, null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        launcher.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 102: {
                // A folder with item type -4 is only removed when the stored private-folder list
                // has no non-null entries; otherwise a notice dialog is shown and nothing else
                // happens.
                if (itemInfo instanceof FolderInfo && itemInfo.itemType == -4) {
                    ArrayList privateItems = CollectionUtils.toList(LauncherPrefs.getPrivateFolderItems(launcher));
                    if (!privateItems.isEmpty()) {
                        for (int i = 0; i < privateItems.size(); i++) {
                            if (privateItems.get(i) != null) {
                                int pageCount = EditModePagedView.sPageCount;
                                new MaterialAlertDialogBuilder(launcher, ThemeUtils.getDialogTheme(launcher))
                                        .setTitle(R.string.notice)
                                        .setMessage(R.string.private_folder_unremove_dialog_msg)
                                        .setPositiveButton(R.string.got_it, null).show();
                                break actions;
                            }
                        }
                    }
                }
                // The view is removed from its cell layout and from the screen map; a view with no
                // parent layout skips this step.
                CellLayout layout = workspace.getParentCellLayoutForView(view);
                if (layout != null) {
                    layout.removeView(view);
                    workspace.removeFromScreen(workspace.getIdForScreen(layout), view);
                }
                // A view that is also a drop target is unregistered, so drags no longer report to
                // it.
                if (view instanceof DragCallback) {
                    workspace.mDragController.removeDropTarget((DragCallback) view);
                }
                // Hotseat updates are paused while the hotseat size is saved and the hotseat
                // rearranged. The saved count is taken along its axis, for example 5 columns for a
                // horizontal hotseat of 5 by 1.
                if (layout instanceof HotseatCellLayout) {
                    workspace.mAllowHotseatUpdate = false;
                    workspace.resetDragState();
                    long layoutId = launcher.mLayoutController.getLayout().screenId;
                    Context context = workspace.getContext();
                    boolean horizontal = workspace.mHorizontalHotseat;
                    CellLayout hotseat = workspace.mHotseatLayout;
                    LauncherPrefs.setHotseatCount(horizontal ? hotseat.getCountX() : hotseat.getCountY(), layoutId,
                            context);
                    workspace.rearrangeHotseat((HotseatCellLayout) layout);
                    workspace.mAllowHotseatUpdate = true;
                }
                // The database change depends on the drag object, not on the item: an ItemInfo2
                // dragged from the workspace or a folder is deleted, a folder dragged from the
                // workspace is removed from the open-folder map and deleted, and a widget is
                // deleted and released on a separate thread. Any other combination removes only
                // the view.
                int dropMode = DeleteDropTarget.sMode;
                DragSource dragSource = dragObject.dragSource;
                if (!(dragSource instanceof Workspace) && !(dragSource instanceof Folder)
                        || !(dragObject.dragInfo instanceof ItemInfo2)) {
                    if (dragSource instanceof Workspace && dragObject.dragInfo instanceof FolderInfo) {
                        FolderInfo folderInfo = (FolderInfo) itemInfo;
                        Launcher.sFolders.remove(folderInfo.id);
                        LauncherModel.deleteFolderFromDatabase(launcher, folderInfo);
                        break;
                    }
                    if (!(dragSource instanceof Workspace) && !(dragSource instanceof Folder)
                            || !(dragObject.dragInfo instanceof LauncherAppWidgetInfo)) {
                        break;
                    }
                    LauncherAppWidgetInfo widgetInfo = (LauncherAppWidgetInfo) itemInfo;
                    widgetInfo.pendingView = null;
                    LauncherModel.deleteItemFromDatabase(launcher, itemInfo);
                    LauncherAppWidgetInfo deletedInfo = (LauncherAppWidgetInfo) itemInfo;
                    WidgetHost widgetHost = launcher.mAppWidgetHost;
                    if (widgetHost != null) {
                        // The widget is released on its own thread only when the launcher has a
                        // widget host.
                        new WidgetDeleteThread(widgetHost, deletedInfo, 1).start();
                    }
                    break;
                }
                LauncherModel.deleteItemFromDatabase(launcher, itemInfo);
                break;
            }
            // 103 asks the system to uninstall the package through a package: URI; a failed start
            // is only printed.
            case 103:
                if (packageName != null) {
                    Uri uri = Uri.parse("package:".concat(packageName));
                    Intent intent = new Intent("android.intent.action.DELETE", uri);
                    try {
                        launcher.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // 104 starts a resize for the view; the two host view kinds use different resize
            // calls, and any other view is ignored.
            case 104:
                if (view instanceof WidgetHostView) {
                    launcher.mResizeHelper.resizeWidget((WidgetHostView) view, workspace.getCurrentDropLayout());
                    break;
                }
                if (view instanceof LauncherKKWidgetHostView) {
                    launcher.mResizeHelper.resizeKKWidget((LauncherKKWidgetHostView) view,
                            workspace.getCurrentDropLayout());
                }
                break;
            // 105 and 116 edit the item's icon, except that folders of type 2 or -4 show a preview
            // of their icon instead.
            case 105:
            case 116: {
                int itemType = itemInfo.itemType;
                if (itemType != 2 && itemType != -4) {
                    // A widget of type 8081 opens the search-style screen instead of the icon
                    // editor.
                    if (itemInfo instanceof LauncherAppWidgetInfo && ((LauncherAppWidgetInfo) itemInfo).widgetType == 8081) {
                        try {
                            launcher.startActivity(new Intent(launcher, SearchStyleActivity.class));
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                    // The icon edit runs as a coroutine on the IO dispatcher within the launcher's
                    // lifecycle scope, using the drag object from mThird and the action id.
                    ActivityScope scope = launcher.mLifecycleScope;
                    DragObject dragTarget = (DragObject) this.mThird;
                    IconEditTask task = new IconEditTask(this, dragTarget, actionId, 1);
                    kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                    CoroutineLauncher.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), new SuspendBlock(task, null, 4), 2);
                    break;
                }
                FolderInfo folderInfo = (FolderInfo) itemInfo;
                Bitmap preview;
                // The folder preview is chosen in order: the custom icon when one is set; for type
                // 2, either a style drawable laid over the preview background or the folder icon's
                // own preview; for type -4, the preview background alone.
                if (folderInfo.customIconSet) {
                    preview = folderInfo.customIcon;
                } else if (itemType == 2) {
                    if (folderInfo.stylePreview) {
                        int previewStyle = LauncherPrefs.getFolderPreviewStyle(launcher);
                        Drawable drawable;
                        if (previewStyle == 1) {
                            drawable = launcher.getResources().getDrawable(R.drawable.ic_folder_preview_fan);
                        } else if (previewStyle == 2) {
                            drawable = launcher.getResources().getDrawable(R.drawable.ic_folder_preview_grid2);
                        } else if (previewStyle == 3) {
                            drawable = launcher.getResources().getDrawable(R.drawable.ic_folder_preview_grid2x3);
                        } else if (previewStyle == 4) {
                            drawable = launcher.getResources().getDrawable(R.drawable.ic_folder_preview_grid3);
                        } else if (previewStyle == 5) {
                            drawable = launcher.getResources().getDrawable(R.drawable.ic_folder_preview_line);
                        } else {
                            drawable = launcher.getResources().getDrawable(R.drawable.ic_folder_preview_stack);
                        }
                        Bitmap styleBitmap;
                        if (drawable != null) {
                            styleBitmap = ((BitmapDrawable) drawable).getBitmap();
                        } else {
                            styleBitmap = null;
                        }
                        Drawable background = ((ImageView) itemView.findViewById(R.id.preview_background)).getDrawable();
                        if (background != null) {
                            Bitmap backgroundBitmap = ((BitmapDrawable) background).getBitmap();
                            // The combined bitmap takes the background's size and config, and the
                            // style bitmap is drawn unscaled at the top-left corner; without a
                            // background the style bitmap is shown alone.
                            preview = Bitmap.createBitmap(backgroundBitmap.getWidth(), backgroundBitmap.getHeight(),
                                    backgroundBitmap.getConfig());
                            Canvas canvas = new Canvas(preview);
                            canvas.drawBitmap(backgroundBitmap, new Matrix(), null);
                            canvas.drawBitmap(styleBitmap, 0.0F, 0.0F, null);
                        } else {
                            preview = styleBitmap;
                        }
                    } else if (itemView instanceof FolderIcon) {
                        Drawable drawable = ((FolderIcon) itemView).getPreviewDrawable(launcher);
                        if (drawable != null) {
                            preview = ((FastBitmapDrawable) drawable).mBitmap;
                        } else {
                            preview = null;
                        }
                    } else {
                        preview = null;
                    }
                } else if (itemType == -4) {
                    Drawable drawable = ((ImageView) itemView.findViewById(R.id.preview_background)).getDrawable();
                    if (drawable != null) {
                        preview = ((BitmapDrawable) drawable).getBitmap();
                    } else {
                        preview = null;
                    }
                } else {
                    preview = null;
                }
                // Nothing is shown when no preview exists or it has been recycled.
                if (preview != null && !preview.isRecycled()) {
                    // The preview object is created once and kept on the launcher, so its anchor
                    // view is the one from the first call that created it.
                    if (launcher.mFolderIconPreview == null) {
                        FolderIconPreview iconPreview = new FolderIconPreview();
                        iconPreview.showing = false;
                        iconPreview.edited = false;
                        iconPreview.launcher = launcher;
                        iconPreview.anchorView = itemView;
                        iconPreview.inflater = (LayoutInflater) launcher.getSystemService("layout_inflater");
                        launcher.mFolderIconPreview = iconPreview;
                    }
                    launcher.mFolderIconPreview.show(folderInfo, preview);
                }
                break;
            }
            // 107 opens the item edit dialog, unless editing is locked; the dialog is stored on
            // the launcher before it is shown.
            case 107:
                if (!LauncherUtils.isEditLocked(launcher)) {
                    int requestCode = SettingsActivity.defaultFlag;
                    ItemEditDialog editDialog = new ItemEditDialog();
                    editDialog.mode = 0;
                    editDialog.state = 0;
                    editDialog.titleView = null;
                    editDialog.iconView = null;
                    editDialog.dialog = null;
                    editDialog.iconBitmap = null;
                    editDialog.changed = false;
                    editDialog.launcher = launcher;
                    editDialog.itemInfo = itemInfo;
                    LayoutInflater inflater = (LayoutInflater) launcher.getSystemService("layout_inflater");
                    launcher.mItemEditDialog = editDialog;
                    editDialog.show();
                }
                break;
            case 108: {
                LauncherAppWidgetInfo widgetInfo = (LauncherAppWidgetInfo) dragObject.dragInfo;
                // Widget type 8091 opens its settings with request code 4002 and records the view
                // being edited; a flip widget opens its config sheet instead.
                if (widgetInfo != null && widgetInfo.widgetType == 8091) {
                    int widgetId = (int) widgetInfo.id;
                    int requestCode = FreeStyleSettingActivity.sRequestCode;
                    Intent intent = new Intent(launcher, FreeStyleSettingActivity.class);
                    intent.putExtra("appWidgetId", widgetId);
                    intent.putExtra("extra_is_create_setting", false);
                    launcher.startActivityForResult(intent, 4002);
                    if (itemView instanceof FreeStyleWrapView) {
                        FreeStyleState.editingView = ((FreeStyleWrapView) itemView).getFreeStyleWidgetView();
                    }
                    break;
                }
                if (widgetInfo != null) {
                    View widgetView = itemView;
                    if (widgetView instanceof FlipWidgetView) {
                        ((FlipWidgetView) widgetView).showConfigSheet();
                    }
                }
                break;
            }
            // 109 branches on widget type: 8090 opens clock settings with request code 102, 8094
            // shows a weather-clock theme grid only when the rich-clock feature is on, 8108 and
            // other flip widgets open the clock theme dialog, 8104 shows a three-column theme
            // grid, 8105 does nothing, and 8106 opens the quote edit sheet.
            case 109: {
                LauncherAppWidgetInfo widgetInfo = (LauncherAppWidgetInfo) dragObject.dragInfo;
                if (widgetInfo != null) {
                    int widgetType = widgetInfo.widgetType;
                    if (widgetType != 8090) {
                        if (widgetType != 8094) {
                            // The theme category is the rich-clock one when that feature is on,
                            // and the happy-clock one otherwise.
                            String richClock = "cool-rich-clock-widget";
                            if (widgetType != 8108) {
                                switch (widgetType) {
                                    case 8104: {
                                        VivoWeatherClockView clockView = (VivoWeatherClockView) itemView;
                                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(launcher,
                                                R.style.Lib_M3_Dark_Dialog);
                                        View content = LayoutInflater.from(launcher)
                                                .inflate(R.layout.simple_recyclerview, workspace, false);
                                        builder.setTitle("Widget themes").setView(content);
                                        Drawable background = builder.getBackground();
                                        RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.rv);
                                        View progress = content.findViewById(R.id.progress);
                                        recyclerView.setLayoutManager(new GridLayoutManager(launcher, 3, GridLayoutManager.VERTICAL, false));
                                        ArrayList themes = new ArrayList<>();
                                        if (background instanceof MaterialShapeDrawable) {
                                            ((MaterialShapeDrawable) background).setCornerSize(
                                                    launcher.getResources().getDimension(R.dimen.round_corner_28));
                                        }
                                        AlertDialog dialog = builder.show();
                                        // Posted with no delay, so the setup runs on a later turn
                                        // of the message queue, after the dialog has been shown.
                                        workspace.postDelayed(new DelayedSetup(9, dialog, recyclerView, background, themes),
                                                0L);
                                        ArrayList storedBackgrounds = WidgetBgStore.backgrounds;
                                        String json = WidgetPrefs.getWidgetBg(clockView.getWidgetId(), launcher);
                                        WidgetBgBean bean = null;
                                        // A stored value that is missing or fails to parse leaves
                                        // bean null, and the adapter is built with null.
                                        try {
                                            bean = new Gson().fromJson(json, WidgetBgBean.class);
                                        } catch (Exception e) {
                                        }
                                        recyclerView.setAdapter(new VivoBgAdapter(launcher, themes, bean, clockView, dialog));
                                        FolderPreviewCallback callback = new FolderPreviewCallback(progress, workspace, recyclerView,
                                                themes);
                                        Type type = TypeToken.get(WidgetBgBean.class).getType();
                                        HashMap requestCallbacks = Request.Companion.getPendingDownloads();
                                        // The download callback holds the progress view, the
                                        // recycler and the same themes list that the adapter
                                        // shows.
                                        Request.Companion.newRetrofitReqData(launcher, "https://res.widgets.example/clock/",
                                                "vivo_widget_bg", "vivo-weather-bg", callback, type);
                                        break;
                                    }
                                    case 8105:
                                        break;
                                    case 8106: {
                                        CellLayout screen = (CellLayout) workspace
                                                .getChildAt(workspace.getPageIndexForScreenId(widgetInfo.screenId));
                                        ArrayList quotes = SmileQuoteView.sQuotes;
                                        SmileQuoteView quoteView = (SmileQuoteView) itemView;
                                        int widgetId = (int) widgetInfo.id;
                                        QuoteEditSheet editDialog = new QuoteEditSheet();
                                        editDialog.composeWidgetView = quoteView;
                                        editDialog.itemInfo = widgetInfo;
                                        editDialog.widgetId = widgetId;
                                        editDialog.show(launcher.getSupportFragmentManager(),
                                                "SmileQuoteWidgetEditBottomDialogFragment");
                                        break;
                                    }
                                    // Flip widgets open the theme dialog for their current
                                    // sub-widget, and only when that sub-widget is a compose wrap
                                    // view.
                                    default:
                                        if (itemView instanceof FlipWidgetView) {
                                            View subWidget = ((FlipWidgetView) itemView).getCurrentSubWidget();
                                            if (subWidget instanceof ComposeWidgetWrapView) {
                                                String category = !AppFeatures.richClock ? "cool-happy-clock-widget"
                                                        : richClock;
                                                ComposeWidgetView composeView = ((ComposeWidgetWrapView) subWidget).composeView;
                                                ConfigParser logger = Logging.logger;
                                                new Throwable();
                                                Object[] args = new Object[0];
                                                ConfigParser.log(args);
                                                ClockThemeDialog themeDialog = new ClockThemeDialog();
                                                themeDialog.widgetView = composeView;
                                                themeDialog.widgetId = composeView.widgetId;
                                                themeDialog.baseUrl = "https://res.widgets.example/clock/";
                                                themeDialog.category = category;
                                                themeDialog.show(launcher.getSupportFragmentManager(), "widget_dialog");
                                            }
                                        }
                                        break;
                                }
                                break;
                            }
                            // Type 8108 opens the theme dialog only when the view itself is a
                            // compose wrap view; any other view does nothing.
                            if (itemView instanceof ComposeWidgetWrapView) {
                                String category = !AppFeatures.richClock ? "cool-happy-clock-widget" : richClock;
                                ComposeWidgetView composeView = ((ComposeWidgetWrapView) itemView).composeView;
                                ConfigParser logger = Logging.logger;
                                new Throwable();
                                Object[] args = new Object[0];
                                ConfigParser.log(args);
                                ClockThemeDialog themeDialog = new ClockThemeDialog();
                                themeDialog.widgetView = composeView;
                                themeDialog.widgetId = composeView.widgetId;
                                themeDialog.baseUrl = "https://res.widgets.example/clock/";
                                themeDialog.category = category;
                                themeDialog.show(launcher.getSupportFragmentManager(), "widget_dialog");
                            }
                            break;
                        }
                        if (AppFeatures.richClock) {
                            WeatherHost clockView = (WeatherHost) itemView;
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(launcher,
                                    ThemeUtils.getDialogTheme(launcher));
                            View content = LayoutInflater.from(launcher).inflate(R.layout.simple_recyclerview, workspace,
                                    false);
                            builder.setTitle("Widget themes").setView(content);
                            builder.getBackground();
                            RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.rv);
                            View progress = content.findViewById(R.id.progress);
                            recyclerView.setLayoutManager(new GridLayoutManager(launcher, 2, GridLayoutManager.VERTICAL, false));
                            ArrayList themes = new ArrayList<>();
                            // Here the list loader is posted before the dialog is shown, whereas
                            // the three-column grid shows its dialog first.
                            workspace.postDelayed(new ListLoader(recyclerView, themes, 2), 0L);
                            AlertDialog dialog = builder.show();
                            Window window = dialog.getWindow();
                            if (window != null) {
                                TextView title = (TextView) window.findViewById(R.id.alertTitle);
                                if (title != null) {
                                    title.setTextSize(22.0F);
                                }
                            }
                            ArrayList storedBackgrounds = WidgetBgStore.backgrounds;
                            String json = WidgetPrefs.getWidgetBg(clockView.widgetId, launcher);
                            WidgetBgBean bean = null;
                            try {
                                bean = new Gson().fromJson(json, WidgetBgBean.class);
                            } catch (Exception e) {
                            }
                            recyclerView.setAdapter(new WeatherBgAdapter(launcher, themes, bean, clockView, dialog));
                            FolderPreviewCallback callback = new FolderPreviewCallback(progress, workspace, recyclerView, themes);
                            Type type = TypeToken.get(WidgetBgBean.class).getType();
                            HashMap requestCallbacks = Request.Companion.getPendingDownloads();
                            Request.Companion.newRetrofitReqData(launcher, "https://res.widgets.example/clock/",
                                    "r_weather_clock_widget_bg", "r-weather-bg", callback, type);
                        }
                        break;
                    }
                    // Type 8090 falls through to here and opens the clock settings screen for the
                    // widget's id.
                    String[] clockStyles = ClockSettingActivity.themeKeys;
                    LauncherUtils.startClockSetting(launcher, 102, false, (int) widgetInfo.id);
                }
                break;
            }
            // 110 opens the package's store page through a market URI in a fixed store package;
            // any failure is ignored.
            case 110:
                try {
                    if (packageName != null && !TextUtils.isEmpty(packageName)) {
                        Uri uri = Uri.parse("market://details?id=".concat(packageName));
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.setPackage("com.android.vending");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        launcher.startActivity(intent);
                    }
                    break;
                } catch (Exception e) {
                    break;
                }
            // 111 runs the gesture action saved for this item's id, if one is set.
            case 111: {
                String action = LauncherPrefs.getGestureAction(launcher, itemInfo.id);
                if (!TextUtils.isEmpty(action)) {
                    launcher.runAction(action, itemView, false);
                }
                break;
            }
            case 112: {
                PorterDuffColorFilter colorFilter = workspace.mQuickMenu.colorFilter;
                // Replace the workspace's quick menu with a two-option expand menu (113 and 114),
                // keeping the previous menu's color filter. Its clicks come back to this helper.
                QuickMenu quickMenu = new QuickMenu(workspace.getContext(), (DragObject) this.mThird, workspace.mDragLayer,
                        (View) this.mSecond, this);
                workspace.mQuickMenu = quickMenu;
                quickMenu.colorFilter = colorFilter;
                quickMenu.addItem(113, R.drawable.qm_expand_folder_2x2, R.string.quickmenu_expand_folder_2x2);
                workspace.mQuickMenu.addItem(114, R.drawable.qm_expand_folder_3x1, R.string.quickmenu_expand_folder_3x1);
                workspace.mQuickMenu.show();
                break;
            }
            case 113:
            case 114: {
                // Expand the folder to 2x2 (113) or 3x1 (114) when those cells of the current
                // screen are free, then save the change.
                FolderIcon icon = (FolderIcon) itemView;
                FolderInfo folderInfo = icon.getFolderInfo();
                int spanX = actionId == 113 ? 2 : 3;
                int spanY = actionId == 113 ? 2 : 1;
                // Nothing changes when there is no current drop layout.
                CellLayout dropLayout = workspace.getCurrentDropLayout();
                if (dropLayout == null) {
                    break;
                }
                // The folder's own cells are released first, so the vacancy check below does not
                // count the folder against itself.
                dropLayout.markCellsAsUnoccupiedForView(icon);
                // mOccupied is indexed [x][y], so its length is the column count; a 3 by 1 expand
                // at cellX 3 on a 4-column layout needs 3 + 3 = 6 > 4 columns and is rejected.
                boolean vacant = folderInfo.cellX >= 0 && folderInfo.cellY >= 0
                        && folderInfo.cellX + spanX <= dropLayout.mOccupied.length
                        && folderInfo.cellY + spanY <= dropLayout.mOccupied[folderInfo.cellX].length;
                // The outer loop stops at the first column that contains a taken cell.
                for (int x = folderInfo.cellX; vacant && x < folderInfo.cellX + spanX; x++) {
                    for (int y = folderInfo.cellY; y < folderInfo.cellY + spanY; y++) {
                        vacant &= !dropLayout.mOccupied[x][y];
                    }
                }
                if (vacant) {
                    folderInfo.expanded = true;
                    folderInfo.spanX = spanX;
                    folderInfo.spanY = spanY;
                    CellLayout.LayoutParams layoutParams = (CellLayout.LayoutParams) icon.getLayoutParams();
                    layoutParams.cellHSpan = spanX;
                    layoutParams.cellVSpan = spanY;
                    icon.updateLayoutState();
                    icon.requestLayout();
                    LauncherModel.updateItemInDatabase(icon.getContext(), folderInfo);
                }
                // Cells are marked from the layout params, which carry the new spans only when the
                // expand succeeded, so either the old or the new area ends up reserved.
                dropLayout.markCellsAsOccupiedForView(icon);
                break;
            }
            case 115: {
                FolderIcon icon = (FolderIcon) itemView;
                FolderInfo folderInfo = icon.getFolderInfo();
                // Collapse an expanded folder back to 1 by 1. Its cells are released first, while
                // the layout params hold the expanded span; then spans, layout params and the
                // preview background are reset, the expand layout is removed and only the folder's
                // own cell is marked occupied again; last, the change is saved.
                workspace.getCurrentDropLayout().markCellsAsUnoccupiedForView(icon);
                folderInfo.expanded = false;
                folderInfo.spanY = 1;
                folderInfo.spanX = 1;
                CellLayout.LayoutParams layoutParams = (CellLayout.LayoutParams) icon.getLayoutParams();
                layoutParams.cellHSpan = folderInfo.spanX;
                layoutParams.cellVSpan = folderInfo.spanY;
                icon.mPreviewBackground.setVisibility(View.VISIBLE);
                FolderExpandLayout expandLayout = icon.mExpandLayout;
                if (expandLayout != null) {
                    icon.removeView(expandLayout);
                    Workspace iconWorkspace = icon.mLauncher.getWorkspaceView();
                    if (iconWorkspace != null) {
                        CellLayout dropLayout = iconWorkspace.getCurrentDropLayout();
                        int cellX = folderInfo.cellX;
                        int cellY = folderInfo.cellY;
                        dropLayout.markCellsAsUnoccupiedForView(icon);
                        dropLayout.markCellsForView(cellX, cellY, 1, 1, dropLayout.mOccupied, true);
                    }
                }
                icon.refreshPreview();
                LauncherModel.updateItemInDatabase(icon.getContext(), folderInfo);
                break;
            }
            // 117 shows a color picker without alpha and with hex entry, starting at 0; the change
            // listener is attached after the dialog is shown.
            case 117: {
                FolderIcon icon = (FolderIcon) itemView;
                ColorPickerPreference preference = new ColorPickerPreference(launcher);
                preference.setKey("pref_search_bar_color");
                preference.alphaSliderEnabled = false;
                preference.hexValueEnabled = true;
                preference.setDefaultColor(0);
                preference.showPickerDialog();
                preference.setOnPreferenceChangeListener(new FolderColorListener(this, icon));
                break;
            }
            // 118 shows a two-column grid of folder decorations, filled by a download whose
            // callback shows progress and updates the list.
            case 118: {
                FolderIcon icon = (FolderIcon) itemView;
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(launcher,
                        ThemeUtils.getDialogTheme(launcher));
                View content = LayoutInflater.from(launcher).inflate(R.layout.simple_recyclerview, workspace, false);
                builder.setTitle("Select folder decoration").setView(content);
                builder.getBackground();
                RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.rv);
                View progress = content.findViewById(R.id.progress);
                progress.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new GridLayoutManager(launcher, 2, GridLayoutManager.VERTICAL, false));
                ArrayList decorations = new ArrayList<>();
                workspace.postDelayed(new ListLoader(recyclerView, decorations, 1), 0L);
                AlertDialog dialog = builder.show();
                recyclerView.setAdapter(new FolderDecorAdapter(launcher, icon, decorations, dialog));
                FolderPreviewCallback callback = new FolderPreviewCallback(progress, workspace, recyclerView, decorations);
                // The response type is NodeBean parameterized with FolderExpandBgBean, so the
                // parser gets the element type.
                Type type = TypeToken.getParameterized(NodeBean.class, FolderExpandBgBean.class).getType();
                HashMap requestCallbacks = Request.Companion.getPendingDownloads();
                Request.Companion.newRetrofitReqData(launcher, "https://res.widgets.example/folder-expand-bg/", "folder_expand",
                        "cool", callback, type);
                break;
            }
            // 119 opens the quote style sheet only for widget type 8106, giving it the view, the
            // widget info and the cell layout of its screen.
            case 119: {
                LauncherAppWidgetInfo widgetInfo = (LauncherAppWidgetInfo) dragObject.dragInfo;
                if (widgetInfo != null && widgetInfo.widgetType == 8106) {
                    CellLayout screen = (CellLayout) workspace
                            .getChildAt(workspace.getPageIndexForScreenId(widgetInfo.screenId));
                    ArrayList quotes = SmileQuoteView.sQuotes;
                    SmileQuoteView quoteView = (SmileQuoteView) itemView;
                    StickerState styleDialog = new StickerState();
                    styleDialog.quoteView = quoteView;
                    styleDialog.widgetInfo = widgetInfo;
                    styleDialog.cellLayout = screen;
                    styleDialog.show(launcher.getSupportFragmentManager(), "widget_dialog");
                    styleDialog.getView();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Active-resource mode: registers the resource under its key, with a new entry tied to the
     * reference queue in mThird.
     */
    public synchronized void activate(DigestKey cacheKey, com.bumptech.glide.load.engine.Resource resource) {
        CacheEntry cacheEntry = new CacheEntry(cacheKey, resource, (ReferenceQueue) this.mThird);
        CacheEntry previous = (CacheEntry) ((HashMap) this.mSecond).put(cacheKey, cacheEntry);
        // The entry it replaces drops its resource and is cleared, so it no longer holds the
        // resource.
        if (previous != null) {
            previous.resource = null;
            previous.clear();
        }
    }

    /**
     * Uses the same menu cache as onCreateActionMode, so prepare receives the wrapper created at
     * create time.
     */
    @Override
    public boolean onPrepareActionMode(CompatActionMode actionMode, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback) this.mFirst;
        ActionModeWrapper actionModeWrapper = this.getActionModeWrapper(actionMode);
        MenuWrapperCache menuCache = (MenuWrapperCache) this.mFourth;
        Menu wrappedMenu = menuCache.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapper((Context) this.mSecond, (CompatMenu) menu);
            menuCache.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(actionModeWrapper, wrappedMenu);
    }

    /**
     * Adds at the end of the list; build and buildAll scan entries in this order, so an earlier
     * registration comes first in their results.
     */
    public synchronized void append(Class modelClass, Class dataClass, LoaderFactory factory) {
        LoaderEntry loaderEntry = new LoaderEntry(modelClass, dataClass, factory);
        ArrayList list = (ArrayList) this.mFirst;
        list.add(list.size(), loaderEntry);
    }

    /**
     * Binds the id to the provider in the user profile taken from the provider info, passing the
     * options Bundle through unchanged.
     */
    public boolean bindAppWidgetIdIfAllowed(int appWidgetId, AppWidgetProviderInfo appWidgetProviderInfo, Bundle bundle) {
        return ((AppWidgetManager) this.mFirst).bindAppWidgetIdIfAllowed(appWidgetId,
                appWidgetProviderInfo.getProfile(), appWidgetProviderInfo.provider, bundle);
    }

    /**
     * Creates a session from every entry whose model and data classes accept the requested ones;
     * several sessions are combined into a MultiLoader and a single one is returned as is. Entries
     * already being built are skipped, which stops a factory that calls build again from recursing
     * into itself.
     */
    public synchronized Codec build(Class modelClass, Class dataClass) {
        try {
            ArrayList list = new ArrayList<>();
            boolean skippedEntry = false;
            for (LoaderEntry loaderEntry : (ArrayList<LoaderEntry>) this.mFirst) {
                if (((HashSet) this.mThird).contains(loaderEntry)) {
                    skippedEntry = true;
                    continue;
                }
                // Matching uses isAssignableFrom, so an entry registered for Object matches every
                // model class.
                if (loaderEntry.modelClass.isAssignableFrom(modelClass)
                        && loaderEntry.dataClass.isAssignableFrom(dataClass)) {
                    ((HashSet) this.mThird).add(loaderEntry);
                    // The entry stays in the in-progress set only while its factory runs; the
                    // reentrant lock lets the factory call back into build on the same thread.
                    list.add(loaderEntry.factory.createSession(this));
                    ((HashSet) this.mThird).remove(loaderEntry);
                }
            }
            if (list.size() > 1) {
                return new MultiLoader(1, list, (IconInflater) this.mFourth);
            }
            if (list.size() == 1) {
                return (Codec) list.get(0);
            }
            // When nothing matched and nothing was skipped, the lookup fails with
            // NoLoaderException.
            if (!skippedEntry) {
                throw new NoLoaderException("Failed to find any ModelLoaders for model: " + modelClass + " and data: "
                        + dataClass);
            }
            // When the only candidates were already being built, the empty loader is returned
            // instead of failing, so an outer build can still succeed with its other matches.
            return LauncherHelper.sEmptyLoader;
        } catch (Throwable e) {
            ((HashSet) this.mThird).clear();
            // The in-progress set is emptied before rethrowing, so one failed factory does not
            // make later lookups skip entries.
            throw e;
        }
    }

    /**
     * Like build, but filters on the model class only, returns every session as a list, and
     * returns an empty list instead of throwing when nothing matches.
     */
    public synchronized ArrayList buildAll(Class modelClass) {
        try {
            ArrayList list = new ArrayList<>();
            for (LoaderEntry loaderEntry : (ArrayList<LoaderEntry>) this.mFirst) {
                if (((HashSet) this.mThird).contains(loaderEntry) || !loaderEntry.modelClass.isAssignableFrom(modelClass)) {
                    continue;
                }
                ((HashSet) this.mThird).add(loaderEntry);
                list.add(loaderEntry.factory.createSession(this));
                ((HashSet) this.mThird).remove(loaderEntry);
            }
            return list;
        } catch (Throwable e) {
            ((HashSet) this.mThird).clear();
            throw e;
        }
    }

    public void cleanupEntry(CacheEntry cacheEntry) {
        Resource resource;
        // Takes the entry's key out of the table under the instance lock; an entry that is not
        // cacheable, or has no resource left, returns at once.
        synchronized (this) {
            ((HashMap) this.mSecond).remove(cacheEntry.key);
            if (!cacheEntry.isCacheable) {
                return;
            }
            resource = cacheEntry.resource;
            if (resource == null) {
                return;
            }
        }
    }

    /**
     * Finds the wrapper by identity of the compat mode, or creates one and remembers it, so
     * repeated callbacks for the same mode get the same wrapper.
     */
    public ActionModeWrapper getActionModeWrapper(CompatActionMode actionMode) {
        ArrayList list = (ArrayList) this.mThird;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ActionModeWrapper actionModeWrapper = (ActionModeWrapper) list.get(i);
            if (actionModeWrapper != null && actionModeWrapper.wrappedMode == actionMode) {
                return actionModeWrapper;
            }
        }
        ActionModeWrapper actionModeWrapper = new ActionModeWrapper((Context) this.mSecond, actionMode);
        list.add(actionModeWrapper);
        return actionModeWrapper;
    }

    /**
     * Lists the distinct data classes of entries whose model class accepts the given class, in the
     * order they were registered.
     */
    public synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList list = new ArrayList<>();
        for (LoaderEntry loaderEntry : (ArrayList<LoaderEntry>) this.mFirst) {
            if (!list.contains(loaderEntry.dataClass) && loaderEntry.modelClass.isAssignableFrom(modelClass)) {
                list.add(loaderEntry.dataClass);
            }
        }
        return list;
    }

    @Override
    public String toString() {
        // Mode 1 instances return an empty string; every other mode uses Object's default form.
        switch (this.mType) {
            default: {
                return super.toString();
            }
            case 1: {
                return "";
            }
        }
    }

    /**
     * Reads the local copy of the preview setting that setThemedIconPreview keeps; it is false
     * until that call succeeds.
     */
    public boolean isThemedIconPreviewEnabled() {
        return ((IconInflater) this.mFourth).preferences
                .getBoolean("themepicker_themed_icon_enabled_preview", false);
    }

    /**
     * Inflates the menu without a parent; onPostCreate later attaches it to the window's decor
     * view.
     */
    public void inflateSlidingMenu() {
        this.mSecond = (SlidingMenu) LayoutInflater.from((Activity) this.mFirst).inflate(R.layout.slidingmenumain, null);
    }

    public boolean onKeyUp(int keyCode) {
        // While the menu shows, back moves to item 1 and is consumed;
        // otherwise it is left to the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && ((SlidingMenu) this.mSecond).isMenuShowing()) {
            ((SlidingMenu) this.mSecond).mViewAbove.setCurrentItemInternal(1, 0, true, false);
            return true;
        }
        return false;
    }

    /**
     * Moves the activity's content into the sliding menu and then restores the saved menu state.
     * It needs mThird and mFourth set and the menu not yet attached; otherwise it only reports a
     * failure.
     */
    public void onPostCreate(Bundle bundle) {
        if (this.mFourth != null && this.mThird != null) {
            SlidingMenu slidingMenu = (SlidingMenu) this.mSecond;
            Activity activity = (Activity) this.mFirst;
            if (slidingMenu.getParent() == null) {
                // The content is given the theme's window background, because once it moves out of
                // the decor view it no longer has the window behind it.
                TypedArray array = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
                boolean open = false;
                int resourceId = array.getResourceId(0, 0);
                array.recycle();
                ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                View content = decorView.getChildAt(0);
                // The content is removed from the decor and the menu added in its place before
                // setContent, so the content view has one parent at a time.
                content.setBackgroundResource(resourceId);
                decorView.removeView(content);
                decorView.addView(slidingMenu);
                slidingMenu.setContent(content);
                boolean secondary;
                // Without saved state the menu restores as closed and not secondary.
                if (bundle != null) {
                    open = bundle.getBoolean("SlidingActivityHelper.open");
                    secondary = bundle.getBoolean("SlidingActivityHelper.secondary");
                } else {
                    secondary = false;
                }
                // Posted to the handler, so the restore runs after onPostCreate returns.
                new Handler().post(new RestoreRunnable(this, open, secondary));
                return;
            }
            EglLog.fail("This SlidingMenu appears to already be attached");
            return;
        }
        EglLog.fail("Both setBehindContentView must be called in onCreate in addition to setContentView.");
    }

    /**
     * Reads the themed-icon setting from the customization preferences; off by default.
     */
    public boolean isThemedIconEnabled() {
        return ((IconInflater) this.mFourth).preferences
                .getBoolean("themepicker_themed_icon_enabled", false);
    }
}
