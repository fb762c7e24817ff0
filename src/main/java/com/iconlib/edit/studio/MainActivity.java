/*
 * The studio starts in onCreate: it wires the eight buttons and the pinch on the preview, loads
 * every launcher activity into apps sorted by label and publishes them to appRepository as
 * ShortcutInfo2 entries, puts the three editor pages into fragmentsFlow and opens the pack last
 * used, or the first by name. The ticked apps live in selected as ComponentName strings, and each
 * change to them, like leaving the screen, goes through saveConfig to rewrite the open pack's
 * configs.json. While no pack is open currentIconConfig is null: taps then only preview an icon
 * and nothing is written.
 */
package com.iconlib.edit.studio;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.iconlib.edit.studio.bean.IconConfig;
import com.iconlib.edit.studio.bean.SubConfigs;
import com.norsalix.launcher.cool.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Dispatchers;
import unnamed.ActionChannel;
import unnamed.ActivityState;
import unnamed.AppRepository;
import unnamed.BitmapUtils;
import unnamed.ColorUtils;
import unnamed.ConfigState;
import unnamed.ShortcutInfo2;
import unnamed.UiTaskLambda;
import unnamed.BackgroundFragment;
import unnamed.FillColorFragment;
import unnamed.IconConfigFragment;
import unnamed.IconConfigStore;
import unnamed.IconEditFragment;
import unnamed.IconEditItem;
import unnamed.MainActionListener;
import unnamed.MainActivityProvider;
import unnamed.PinchScaleListener;
import unnamed.RenameConfirmListener;
import unnamed.StateFlowHolder;

/**
 * Icon studio: icon packs are kept as folders under icon_studio/configs of the app's external
 * files, each with a configs.json holding the pack (IconConfig: background shape, fill, global
 * decorations, texture and shine) and the apps it covers. Its pages edit the pack; the screen lists
 * the apps to tick, previews the icon of the last one tapped and saves the pack when left. Its
 * buttons (zoom, next app, preview, selection, new pack, apply) run MainActionListener.
 */
public class MainActivity extends AppCompatActivity {
    public static int classInitMarker;
    public static int mode;
    public static int z;

    /**
     * Null until openConfig runs; while null, isNewConfig is true, ticking is refused and saves do
     * nothing.
     */
    public final MutableStateFlow<IconConfig> currentIconConfig = StateFlowKt.MutableStateFlow(null);
    /**
     * Field initializers run when the activity object is made, before onCreate, so both providers
     * are invoked before any view exists.
     */
    public final StateFlowHolder viewModel = (StateFlowHolder) new MainActivityProvider(this, 1).invoke();
    /**
     * Wraps the same flow object as currentIconConfig; Java sets fields in text order, so it must
     * stay below that field.
     */
    public final FlowHolder<IconConfig> stateFlow = new FlowHolder<>(currentIconConfig);
    public final AppRepository appRepository = new AppRepository();
    /**
     * Follows appRepository's app list, which onCreate fills with the launcher shortcuts.
     */
    public final FlowHolder<Object> secondaryStateFlow = new FlowHolder<>(appRepository.apps.flow);
    public final ActionChannel currentShortcut = new ActionChannel(null);
    public final Flow<Object> eventFlow = currentShortcut.flow;
    /**
     * Carries a copy of selected, updated when a pack opens and after each successful save, so
     * collectors never see the live set change.
     */
    public final ActionChannel selectedApps = new ActionChannel(new ArrayList<String>());
    @SuppressWarnings("unchecked")
    private final MutableStateFlow<ConfigState> configState = (MutableStateFlow<ConfigState>) new MainActivityProvider(this, 0).invoke();
    public boolean iconPackMissing = true;
    public int stepCount;
    /**
     * The pack's sub-configs (its folder's sub_configs.json) and the one selected, and the pack
     * that SubConfigSaver saves after writing or removing one; nothing in the studio opens them.
     */
    public final ActionChannel subConfigListFlow = new ActionChannel(new ArrayList<SubConfigs>());
    public final FlowHolder<Object> subConfigItemsFlow = new FlowHolder<>(subConfigListFlow.flow);
    public final FlowHolder<SubConfigs> subConfigsFlow = new FlowHolder<>(StateFlowKt.MutableStateFlow(null));
    public IconConfig pendingIconConfig;
    public final IconConfigSaver iconConfigSaver = new IconConfigSaver();
    private Binding binding;
    private final List<ResolveInfo> apps = new ArrayList<>();
    /**
     * Ticked apps as ComponentName strings, in tick order and without duplicates; these are the
     * strings written to and read from the "apps" array of configs.json.
     */
    private final Set<String> selected = new LinkedHashSet<>();
    private final AppAdapter appAdapter = new AppAdapter();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.icon_studio_activity);
        binding = new Binding(this);
        // MainActionListener's action ids: zoom out and in, next app, preview, select none and all,
        // new pack, apply.
        int[] controls = {R.id.zoom_out, R.id.zoom_in, R.id.next_app, R.id.preview_pack, R.id.select_none, R.id.select_all, R.id.new_pack, R.id.apply_button};
        // The array position is the action id MainActionListener gets, so reordering controls
        // changes which action each button runs.
        for (int id = 0; id < controls.length; id++) {
            findViewById(controls[id]).setOnClickListener(new MainActionListener(this, id));
        }
        ScaleGestureDetector detector = new ScaleGestureDetector(this, new PinchScaleListener(this));
        // Every touch on the preview is fed to the pinch detector and its PinchScaleListener.
        binding.preview.setOnTouchListener((v, event) -> detector.onTouchEvent(event));

        RecyclerView appList = findViewById(R.id.app_list);
        appList.setLayoutManager(new LinearLayoutManager(this));
        appList.setAdapter(appAdapter);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = getPackageManager();
        apps.addAll(pm.queryIntentActivities(launcher, 0));
        // Sorted by the label the package manager shows, so the list and the shortcuts share one
        // order.
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        List<ShortcutInfo2> shortcuts = new ArrayList<>();
        for (ResolveInfo info : apps) {
            ComponentName component = componentOf(info);
            // Each shortcut carries the label, the icon as a bitmap, the package, the current
            // user, a launch intent aimed at this component and the component itself.
            ShortcutInfo2 shortcut = new ShortcutInfo2(String.valueOf(info.loadLabel(pm)), BitmapUtils.toBitmap(info.loadIcon(pm)),
                    component.getPackageName(), android.os.Process.myUserHandle(), new Intent(launcher).setComponent(component), component);
            shortcuts.add(shortcut);
        }
        appRepository.apps.update(shortcuts);
        List<IconEditFragment> pages = new ArrayList<>();
        pages.add(new BackgroundFragment());
        pages.add(new FillColorFragment());
        IconConfigFragment global = new IconConfigFragment();
        global.updateItems(editItems());
        pages.add(global);
        // Set once, after all three pages exist, so a collector never sees a partial list.
        fragmentsFlow.setValue(pages);
        ColorUtils.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), new UiTaskLambda(this, 7), 2);

        List<String> titles = configTitles();
        iconPackMissing = titles.isEmpty();
        String last = getSharedPreferences("app_prefs", MODE_PRIVATE).getString("icon_studio_current", null);
        if (!titles.isEmpty()) {
            // Opens the stored current pack if its folder still exists, else the first by name:
            // with folders b and a and a stored c, pack a opens. With no folders nothing opens and
            // iconPackMissing stays true.
            openConfig(last != null && titles.contains(last) ? last : titles.get(0));
        }
    }

    /**
     * The items of the pack-wide page: the shine, the decorations and the texture.
     */
    private ArrayList<Object> editItems() {
        // types and titles pair by index, so they must keep one length; every item shares the same
        // icon.
        ArrayList<Object> items = new ArrayList<>();
        String[] types = {"Glossy", "Decoration", "Texture"};
        int[] titles = {R.string.icon_studio_glossy, R.string.icon_studio_decoration, R.string.icon_studio_texture};
        for (int i = 0; i < types.length; i++) {
            IconEditItem item = new IconEditItem();
            item.type = types[i];
            item.text = getString(titles[i]);
            item.iconRes = R.drawable.decoration01;
            items.add(item);
        }
        return items;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen writes the open pack, so edits survive without an explicit save.
        saveConfig();
    }

    public Binding getBinding() {
        return binding;
    }

    /**
     * The editor pages of the studio's view pager; each gets the current icon config.
     */
    public final MutableStateFlow<List<IconEditFragment>> fragmentsFlow = StateFlowKt.MutableStateFlow(new ArrayList<>());

    /**
     * Redraws the app list, so ticks and previews follow the current state.
     */
    public void refreshState() {
        appAdapter.notifyDataSetChanged();
    }

    public File configRoot() {
        File external = getExternalFilesDir(null);
        // Falls back to internal files when getExternalFilesDir returns null, as it does when
        // shared storage is unavailable.
        return new File((external != null ? external : getFilesDir()).getAbsolutePath() + "/icon_studio/configs");
    }

    private List<String> configTitles() {
        List<String> titles = new ArrayList<>();
        // Every subfolder counts as a pack and plain files do not; a missing root gives no titles,
        // and sorting makes titles.get(0) the first by name.
        File[] dirs = configRoot().listFiles(File::isDirectory);
        if (dirs != null) {
            for (File dir : dirs) {
                titles.add(dir.getName());
            }
            Collections.sort(titles);
        }
        return titles;
    }

    /**
     * Opens the pack of the folder named title: its ticked apps and its IconConfig.
     */
    public void openConfig(String title) {
        // Ticks are cleared first, so a pack without configs.json opens with nothing ticked.
        selected.clear();
        File file = new File(new File(configRoot(), title), "configs.json");
        if (file.exists()) {
            try {
                JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                JSONArray list = json.optJSONArray("apps");
                // A read or JSON error is logged and keeps the ticks read before it; a file with
                // no "apps" array ticks nothing.
                for (int i = 0; list != null && i < list.length(); i++) {
                    selected.add(list.getString(i));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        IconConfig config = null;
        try {
            config = IconConfigStore.loadConfig(this, title, "configs.json");
        } catch (RuntimeException e) {
            // a file that is no pack leaves the pack at its defaults
        }
        // A loaded config is used only when its title equals the folder name; otherwise, as when
        // loading failed or a folder b holds a file titled a, the pack opens as a fresh IconConfig
        // named after the folder.
        currentIconConfig.setValue(config != null && title.equals(config.getTitle()) ? config : new IconConfig(title, null));
        iconPackMissing = false;
        setTitle(title);
        // Storing the title makes the next onCreate open this pack.
        getSharedPreferences("app_prefs", MODE_PRIVATE).edit().putString("icon_studio_current", title).apply();
        // Publishes a copy of the ticks and redraws the list so each row's box matches the pack.
        selectedApps.update(new ArrayList<>(selected));
        appAdapter.notifyDataSetChanged();
    }

    private void saveConfig() {
        iconConfigSaver.save(currentIconConfig.getValue());
    }

    /**
     * Writes a pack, with the ticked apps, to the configs.json of its folder.
     */
    public final class IconConfigSaver {
        /**
         * The folder comes from the config's title, which openConfig sets equal to the folder
         * name; a folder that cannot be made stops the save without a message.
         */
        public void save(IconConfig config) {
            if (config == null) {
                return;
            }
            File dir = new File(configRoot(), config.getTitle());
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            try (FileOutputStream out = new FileOutputStream(new File(dir, "configs.json"))) {
                // Gson turns the whole config into JSON and "apps" is added beside it, so the file
                // is rewritten in full on every save; selectedApps is updated only after the write
                // succeeds.
                JSONObject json = new JSONObject(new Gson().toJson(config));
                json.put("apps", new JSONArray(selected));
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
                selectedApps.update(new ArrayList<>(selected));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ticks every app for the current pack, or none.
     */
    public void toggleSelection(boolean all) {
        // All means every launcher activity listed, by the same component strings the rows use.
        // With no pack open the new ticks stay in memory only, since saveConfig then writes
        // nothing.
        selected.clear();
        if (all) {
            for (ResolveInfo info : apps) {
                selected.add(componentOf(info).toString());
            }
        }
        saveConfig();
        appAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for the name of a new pack; RenameConfirmListener makes it (from the open pack, if any)
     * and opens it.
     */
    public void showNameDialog(String title) {
        // A single-line box keeps the name on one line; the OK listener gets the box, this
        // activity and the pack root that IconConfigStore reports.
        EditText input = new EditText(this);
        input.setSingleLine(true);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new RenameConfirmListener(new Ref.ObjectRef<>(), input, this, IconConfigStore.getConfigRootDir(this), this))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Whether no pack is open: a new pack then starts empty instead of from the open one's folder.
     */
    public boolean isNewConfig() {
        return currentIconConfig.getValue() == null;
    }

    private static ComponentName componentOf(ResolveInfo info) {
        // The string form of this name is the tick key: package p with activity p.A gives
        // "ComponentInfo{p/p.A}".
        return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /**
     * Views of the studio screen. preview and previewView are the zoomable preview, scaleText and
     * scaleLabel its zoom label.
     */
    public static final class Binding {
        public final View preview;
        public final View previewView;
        public final TextView scaleText;
        public final TextView scaleLabel;
        public final ImageView previewImage;
        public final View applyButton;
        public final ViewPager viewPager;

        /**
         * Looks each view up once, so it must be made after setContentView, or every field is
         * null.
         */
        Binding(MainActivity activity) {
            preview = activity.findViewById(R.id.preview);
            previewView = preview;
            scaleText = activity.findViewById(R.id.scale_text);
            scaleLabel = scaleText;
            previewImage = activity.findViewById(R.id.preview_image);
            applyButton = activity.findViewById(R.id.apply_button);
            viewPager = activity.findViewById(R.id.view_pager);
        }
    }

    private final class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.icon_studio_app_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ResolveInfo info = apps.get(position);
            PackageManager pm = getPackageManager();
            // Same key as toggleSelection and the saved "apps" array.
            String key = componentOf(info).toString();
            ((ImageView) holder.itemView.findViewById(R.id.app_icon)).setImageDrawable(info.loadIcon(pm));
            ((TextView) holder.itemView.findViewById(R.id.app_title)).setText(info.loadLabel(pm));
            CheckBox check = holder.itemView.findViewById(R.id.app_check);
            check.setChecked(selected.contains(key));
            // A tap always shows the app's icon in the preview; only with a pack open does it flip
            // the tick, where remove returning false means the app was unticked, and then save at
            // once, so each tap rewrites configs.json.
            holder.itemView.setOnClickListener(v -> {
                binding.previewImage.setImageDrawable(info.loadIcon(pm));
                if (currentIconConfig.getValue() == null) {
                    return;
                }
                if (!selected.remove(key)) {
                    selected.add(key);
                }
                check.setChecked(selected.contains(key));
                saveConfig();
            });
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }

    public final MutableLiveData<List<?>> appsState = new MutableLiveData<>();
    public final kotlinx.coroutines.flow.MutableStateFlow<ActivityState> activityState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new ActivityState());

    public final kotlinx.coroutines.flow.MutableStateFlow<ActivityState> activityStateFlow() {
        return activityState;
    }

    /**
     * Another name for fragmentsFlow, the same flow object; it must stay below that field.
     */
    public final MutableStateFlow<List<IconEditFragment>> secondaryEventFlow = fragmentsFlow;

    public MutableStateFlow<ConfigState> getConfigState() {
        return configState;
    }

    /**
     * The open pack, as the studio's view model (StateFlowHolder) follows it.
     */
    public MutableStateFlow<IconConfig> getStore() {
        return currentIconConfig;
    }

    /**
     * The folder of the open pack under icon_studio/configs.
     */
    public String getFolderName() {
        // Null while no pack is open.
        IconConfig config = currentIconConfig.getValue();
        return config != null ? config.getTitle() : null;
    }

    /**
     * A state flow, read by the collectors the studio starts.
     */
    public static final class FlowHolder<T> {
        /**
         * Stores the given flow itself, not a copy, so values set through the original are seen
         * here.
         */
        public final MutableStateFlow<T> flow;

        FlowHolder(MutableStateFlow<T> flow) {
            this.flow = flow;
        }
    }
}
