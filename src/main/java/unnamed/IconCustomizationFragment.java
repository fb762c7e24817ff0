/*
 * Drives the icon customization screen. onCreateView fetches activity-scoped view models, builds
 * the sections chosen by boolean resources, keeps those accepted by SectionFilter in `sections`
 * and adds their views. applyIconPackChanges pushes the sections' selections to their managers, a
 * content provider and shared preferences, then broadcasts the chosen icon pack.
 * showSetWallpaperDialog calls it directly unless the recommend section's holder is set, in which
 * case it shows a dialog instead. Scroll position and section state are saved in
 * onSaveInstanceState and onDestroyView, and the next onCreateView prefers the bundle from
 * onDestroyView. The section fields the apply path reads are assigned only in onCreateView.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.android.customization.model.decorator.IconMarkBean;
import com.android.customization.model.iconpack.IconPack2Option;
import com.android.customization.model.stroke.IconStrokeOption;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.android.wallpaper.picker.WallpaperRecommendSimpleSectionView;
import com.android.wallpaper.picker.WallpaperSectionView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.request.Request;
import com.norsalix.launcher.cool.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public class IconCustomizationFragment extends BaseCustomizationFragment
{

    /**
     * Live section objects for the current view. Before it is rebuilt in onCreateView, each
     * section already in it gets SectionAction(3), and onDestroyView empties it again. Every save
     * and action pass iterates this list, so a section that is not in it gets no state saved.
     */
    public final ArrayList sections;
    /**
     * Its vertical scroll offset is saved under "SCROLL_POSITION_Y" in both save paths.
     */
    public NestedScrollView scrollContainer;
    /**
     * Assigned only when the icon_pack_3d_shadow_section resource is true; applyIconPackChanges
     * stores and broadcasts the name of its first pack.
     */
    public IconPackSectionAdapter iconPackAdapter;
    /**
     * Assigned when the icon_pack_adapter resource is true. If it is set, applyIconPackChanges
     * hands its tabs to SettingsManager and returns before the color options are submitted.
     */
    public TabState iconPackSection;
    /**
     * Assigned in the branch where icon_pack_adapter is false; its options are submitted on
     * IconPackManager's executor during apply.
     */
    public com.android.customization.model.color.ColorSection colorSection;
    /**
     * Created only when wallpaper_recommend_section_enable is true. A non-null holder on it makes
     * showSetWallpaperDialog show the dialog instead of applying at once.
     */
    public RecommendSection wallpaperRecommendSection;


    /**
     * Set together with strokeSection only when icon_back_dec_mask_enable is true; apply writes
     * their options only when both are non-null.
     */
    public IconBackSectionPresenter shapeSection;
    /**
     * Written by onDestroyView and consumed once by the next onCreateView. That call nulls it
     * after use, so a later view starts from the instance bundle.
     */
    public Bundle savedState;
    public WallpaperRecommendSimpleSectionView recommendSimpleSectionView;

    public WallpaperRecommendSectionView recommendSectionView;

    public WallpaperSectionView sectionView;

    /**
     * The first section added in onCreateView. Outside the 9:16 preview layout it also listens to
     * AppBarLayout offset changes.
     */
    public SectionConfig wallpaperSectionHolder;

    /**
     * Holds the decorator options that DecoratorManager applies during apply.
     */
    public IconDecoratorPresenter strokeSection;
    /**
     * Supplies the stroke option written to the content provider and the preview data applied
     * through PreviewStateManager.
     */
    public ViewState strokeOptionHolder;
    public IconCustomizationFragment()
    {
        super();
        sections = new ArrayList();
        sectionView = null;
    }

    /**
     * Shows a new IconEditSheet under the tag "IconEditBottomSheet" and gives it the caller's mode
     * and listener.
     */
    public static void showIconEditSheet(androidx.fragment.app.FragmentManager fragmentmanager, int mode, IconEditListener iconeditlistener)
    {
        IconEditSheet iconeditsheet = new IconEditSheet();
        iconeditsheet.mode = 0;
        iconeditsheet.show(fragmentmanager, "IconEditBottomSheet");
        iconeditsheet.mode = mode;
        iconeditsheet.listener = iconeditlistener;
    }

    /**
     * When the launching intent carries the ":settings:fragment_args_key" extra, runs
     * SectionAction(4) over every section. Returns false in every case.
     */
    @Override
    public final boolean handleSettingsArguments()
    {
        Intent intent = getActivity().getIntent();
        if (intent != null && intent.hasExtra(":settings:fragment_args_key"))
        {
            SectionAction iconsectionaction = new SectionAction(4);
            sections.forEach(iconsectionaction);
        }
        return false;
    }

    /**
     * Does nothing when the fragment has no context. Otherwise it applies, in this order: shape
     * and decorator options, the stroke option, the first icon pack name with its broadcast, the
     * preview data, then either the tab settings or the color options. The last two exclude each
     * other because the tab branch returns.
     */
    public final void applyIconPackChanges()
    {
        Context context = getContext();
        if (context != null)
        {
            // Shape and decorator options go out only when the mask resource is enabled and both
            // presenters exist.
            if (context.getResources().getBoolean(R.bool.icon_back_dec_mask_enable) && shapeSection != null && strokeSection != null)
            {
                ShapeOptionsManager shapeManager = ShapeOptionsManager.getInstance(context);
                int pickerState = CustomizationPickerActivity.pickerState;
                shapeManager.enabled = false;
                shapeManager.apply(shapeSection.selectedOptions, new EmptyWidget(16));
                DecoratorManager decoratorManager = DecoratorManager.getInstance(context);
                decoratorManager.enabled = false;
                decoratorManager.apply(strokeSection.options, new EmptyWidget(17));
            }
            if (strokeOptionHolder != null)
            {
                StrokeSettings strokeSettings = StrokeSettings.getInstance(context);
                // previewMode is forced to false here, so the read below picks the
                // "icon_stroke_name" key rather than "icon_stroke_name_preview".
                strokeSettings.previewMode = false;
                IconStrokeOption stroke = strokeOptionHolder.stroke;
                ContentProviderHelper provider = strokeSettings.provider;
                // The whole stroke option is serialized with Gson and stored as one string in the
                // "name" column of the row the URI selects.
                String strokeJson = new Gson().toJson(stroke);
                boolean previewMode = strokeSettings.previewMode;
                ContentValues values = new ContentValues();
                values.put("name", strokeJson);
                provider.context.getContentResolver()
                        .update(provider.uriHelper.getUri(previewMode ? "icon_stroke_name_preview" : "icon_stroke_name"), values, null, null);
            }
            IconPackSectionAdapter packAdapter = iconPackAdapter;
            // Only the first pack in the list is applied. A missing adapter or an empty list skips
            // the preference write, the broadcast and the toast.
            if (packAdapter != null && !packAdapter.packs.isEmpty())
            {
                String name = iconPackAdapter.packs.get(0).name;
                // The preview key is always cleared. The chosen name is stored as the pack name.
                if (TextUtils.equals(name, "Default"))
                {
                    ActivityUtils.getPreferences(context).edit().putString("theme_icon_pack_preview", "").putString("theme_icon_pack", name).apply();
                } else
                {
                    ActivityUtils.getPreferences(context).edit().putString("theme_icon_pack_preview", "").putString("theme_icon_pack", name).apply();
                }
                // setPackage limits the broadcast to receivers in this app, which get the pack
                // name under "extra_icon_pack".
                Intent intent = new Intent("apply_icon_pack");
                intent.setPackage(context.getPackageName());
                intent.putExtra("extra_icon_pack", name);
                context.sendBroadcast(intent);
                ToastHelper.makeToast(context, 0, "Apply success").show();
            }
            Context activity = getActivity();
            // The shared IconPackManager is created lazily from the application context, not the
            // activity.
            if (IconPackManager.sInstance == null)
            {
                Context applicationContext = activity.getApplicationContext();
                IconPackManager.sInstance = new IconPackManager(applicationContext,
                        new com.android.customization.model.color.ColorOptionsLoader(applicationContext, applicationContext.getPackageName()),
                        applicationContext.getContentResolver());
            }
            IconPackManager manager = IconPackManager.sInstance;
            manager.enabled = false;
            int currentPickerState = CustomizationPickerActivity.pickerState;
            // Preview data is applied only when the stroke section exists; onCreateView builds it
            // only when icon_pack_adapter is false.
            if (strokeOptionHolder != null)
            {
                PreviewStateManager previewStateManager = PreviewStateManager.getInstance(context);
                previewStateManager.enabled = false;
                previewStateManager.apply(strokeOptionHolder.previewData, new EmptyWidget(18));
            }
            // With a tab section, its tabs are applied with MultiRoleHandler(this, 20) as the
            // callback, and the method returns.
            if (iconPackSection != null)
            {
                SettingsManager settingsManager = SettingsManager.getInstance(context);
                settingsManager.enabled = false;
                settingsManager.apply(iconPackSection.tabs, new MultiRoleHandler(this, 20));
                return;
            }
            com.android.customization.model.color.ColorSection section = colorSection;
            if (section != null)
            {
                ArrayList options = section.options;
                ObfuscatedTargetHolder callback = new ObfuscatedTargetHolder(this, 16);
                // The color options are applied on IconPackManager.executor through
                // ForecastLoader, not on the calling thread, with the callback created above.
                IconPackManager.executor.submit(new ForecastLoader(manager, 0, options, callback));
            }
        }
    }

    /**
     * Takes the dialog path only when the recommend section exists and its holder is set; in every
     * other case it falls through to applyIconPackChanges.
     */
    public final void showSetWallpaperDialog()
    {
        RecommendSection recommendSection = wallpaperRecommendSection;
        if (recommendSection != null && recommendSection.holder != null)
        {
            // WidgetStateUtils is a shared holder; the PrefsHelper and the empty widget below are
            // cached on it across calls.
            WidgetStateUtils widgetState = ArrayHelper.getWidgetState();
            Context activity = getActivity();
            PrefsHelper prefsHelper;
            // Locking on the shared WidgetStateUtils lets concurrent callers create at most one
            // PrefsHelper and read the same instance.
            synchronized (widgetState)
            {
                if ((PrefsHelper) widgetState.prefsHelper == null)
                {
                    Context applicationContext = activity.getApplicationContext();
                    widgetState.prefsHelper = new PrefsHelper(applicationContext);
                }
                prefsHelper = (PrefsHelper) widgetState.prefsHelper;
            }
            ViewHolderFactory viewHolderFactory = widgetState.getViewHolderFactory(getActivity());
            LauncherHelper launcherHelper = new LauncherHelper(prefsHelper, viewHolderFactory);
            Activity hostActivity = requireActivity();
            androidx.fragment.app.FragmentManager fragmentManager = getParentFragmentManager();
            // ActionHandler2 wraps the launcher helper for this fragment and goes into the dialog
            // listener built below.
            ActionHandler2 actionhandler2 = new ActionHandler2(this, 24, launcherHelper, false);
            // The original orientation is saved only once, so a second call cannot overwrite it
            // with the locked value.
            if (!((Optional) launcherHelper.mFourth).isPresent())
            {
                launcherHelper.mFourth = Optional.of(hostActivity.getRequestedOrientation());
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            }
            CompositeHelper dismissHandler = new CompositeHelper(launcherHelper, 23, actionhandler2, hostActivity);
            WidgetStateUtils widgetstateutils = ArrayHelper.getWidgetState();
            if ((EmptyWidget) widgetstateutils.wallpaperEmptyWidget == null)
            {
                widgetstateutils.wallpaperEmptyWidget = new EmptyWidget(25);
            }
            EmptyWidget emptywidget = (EmptyWidget) widgetstateutils.wallpaperEmptyWidget;
            WallpaperInfo wallpaperinfo = WallpaperManager.getInstance(hostActivity).getWallpaperInfo();
            // WallpaperManager returns WallpaperInfo only for a live wallpaper, so a non-null
            // value means a live wallpaper is set.
            boolean isLiveWallpaper;
            if (wallpaperinfo != null)
            {
                isLiveWallpaper = true;
            } else
            {
                isLiveWallpaper = false;
            }
            boolean isDefaultWallpaper = false;
            if (!isLiveWallpaper)
            {
                // Without a system wallpaper file the default wallpaper is in use
                ParcelFileDescriptor descriptor = ArrayHelper.getWidgetState().getWallpaperHelper(hostActivity).openSystemWallpaper(1);
                boolean hasSystemWallpaper = descriptor != null;
                // The descriptor is only checked for existence and then closed at once. A close
                // failure is logged and does not change the result.
                if (descriptor != null)
                {
                    try
                    {
                        descriptor.close();
                    }
                    catch (IOException ioexception)
                    {
                        Log.e("DefaultWallpaperStatusChecker", "Unable to close system wallpaper ParcelFileDescriptor", ioexception);
                    }
                }
                if (!hasSystemWallpaper)
                {
                    isDefaultWallpaper = true;
                }
            }
            SetWallpaperDialog dialog = new SetWallpaperDialog();
            dialog.messageRes = R.string.set_wallpaper_dialog_message;
            dialog.listener = dismissHandler;
            // A live or default wallpaper makes the dialog non-cancelable and calls prepare()
            // before it is shown. Example: with a static image set by the user, a descriptor is
            // found, both flags stay false, and the dialog stays cancelable.
            if (isLiveWallpaper || isDefaultWallpaper)
            {
                dialog.cancelable = false;
                dialog.prepare();
            }
            dialog.show(fragmentManager, "set_wallpaper_dialog");
            return;
        }
        // Without a recommend section holder, the changes apply immediately with no dialog.
        applyIconPackChanges();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The container layout is inflated first. Its content_frame is then emptied and filled
        // with the picker layout, so the toolbar comes from the container and the section
        // container from the picker layout.
        View view = layoutinflater.inflate(R.layout.collapsing_toolbar_container_layout, viewgroup, false);
        ViewGroup contentFrame = (ViewGroup) view.findViewById(R.id.content_frame);
        if (contentFrame != null)
        {
            contentFrame.removeAllViews();
        }
        LayoutInflater.from(view.getContext()).inflate(R.layout.fragment_customization_picker, contentFrame);
        toolbar = (Toolbar) view.findViewById(R.id.action_bar);
        titleView = (TextView) toolbar.findViewById(R.id.custom_toolbar_title);
        toolbar.setBackgroundResource(android.R.color.transparent);
        getActivity().getWindow().setStatusBarColor(getActivity().getResources().getColor(android.R.color.transparent));
        CharSequence title;
        // The title comes from the "ToolbarFragment.title" argument. It falls back to
        // customize_icon_title when that argument or the whole bundle is missing.
        if (getArguments() != null)
        {
            title = getArguments().getCharSequence("ToolbarFragment.title", getString(R.string.customize_icon_title));
        } else
        {
            title = getString(R.string.customize_icon_title);
        }
        if (!TextUtils.isEmpty(title))
        {
            Toolbar titleToolbar = toolbar;
            if (titleToolbar != null)
            {
                // With a custom title view, the toolbar's own title is cleared so the text appears
                // only once.
                if (titleView != null)
                {
                    titleToolbar.setTitle(null);
                    titleView.setText(title);
                } else
                {
                    titleToolbar.setTitle(title);
                }
                if (getActivity() != null)
                {
                    // TextUtils.isEmpty(null) is true, so the activity title is always set to the
                    // same title.
                    getActivity().setTitle(!TextUtils.isEmpty(null) ? null : title);
                }
            }
        }
        toolbar.inflateMenu(R.menu.theme_wallpaper_apply_menu);
        toolbar.setOnMenuItemClickListener(this);
        ClickDispatcher clickdispatcher = new ClickDispatcher(this, 18);
        // The apply item's action view handles its own clicks; other menu items go through the
        // toolbar listener set above.
        toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().setOnClickListener(clickdispatcher);
        ViewGroup sectionContainer = (ViewGroup) view.findViewById(R.id.section_container);
        sectionContainer.setOnApplyWindowInsetsListener(new WindowInsetsHandler(1));
        scrollContainer = (NestedScrollView) view.findViewById(R.id.scroll_container);
        // Card style adds dividers between sections and, when content_frame is a CardView, sets a
        // fixed card background.
        if (getActivity().getResources().getBoolean(R.bool.theme_icon_card_style))
        {
            LinearLayout linearlayout = (LinearLayout) sectionContainer;
            Resources resources = getResources();
            ThreadLocal threadlocal = ResourceCache.sCache;
            linearlayout.setDividerDrawable(resources.getDrawable(R.drawable.section_card_divider, null));
            ViewGroup cardFrame = (ViewGroup) view.findViewById(R.id.content_frame);
            if (cardFrame instanceof CardView)
            {
                ((CardView) cardFrame).setCardBackgroundColor(-789506);
            }
        }
        // State kept from onDestroyView wins over the instance state
        Bundle state = savedState;
        if (state != null)
        {
            savedState = null;
        } else
        {
            state = bundle;
        }
        View contentView = view.findViewById(R.id.content_frame);
        if (contentView != null)
        {
            // View.INVISIBLE keeps the layout space. The view is passed to SectionViewAdder
            // below.
            contentView.setVisibility(View.INVISIBLE);
        }
        // Sections left from an earlier view get SectionAction(3), the same step onDestroyView
        // runs, before the list is emptied and rebuilt.
        SectionAction sectionaction = new SectionAction(3);
        sections.forEach(sectionaction);
        sections.clear();
        FragmentActivity activity = getActivity();
        // View models come from the activity's store, so other fragments of the same activity get
        // the same instances.
        ViewModelStore viewModelStore = activity.getViewModelStore();
        ViewModelProvider.Factory viewModelFactory = activity.getDefaultViewModelProviderFactory();
        Object creationExtras = null;
        CompositeHelper themeProvider = new CompositeHelper(viewModelStore, viewModelFactory, creationExtras);
        KClass themeClass = JvmClassMappingKt.getKotlinClass(ThemeViewModel.class);
        String themeClassName = themeClass.getQualifiedName();
        if (themeClassName != null)
        {
            // The key "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the class name
            // matches ViewModelProvider's default key, so this yields the same instance as a plain
            // get(Class). A class without a qualified name skips to the error at the end.
            ThemeViewModel themeViewModel = (ThemeViewModel) themeProvider.getOrCreateViewModel(themeClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(themeClassName));
            FragmentActivity wallpaperActivity = getActivity();
            ViewModelStore wallpaperStore = wallpaperActivity.getViewModelStore();
            ViewModelProvider.Factory wallpaperFactory = wallpaperActivity.getDefaultViewModelProviderFactory();
            Object wallpaperExtras = null;
            CompositeHelper wallpaperProvider = new CompositeHelper(wallpaperStore, wallpaperFactory, wallpaperExtras);
            KClass wallpaperClass = JvmClassMappingKt.getKotlinClass(WallpaperModel.class);
            String wallpaperClassName = wallpaperClass.getQualifiedName();
            if (wallpaperClassName != null)
            {
                WallpaperModel wallpaperModel = (WallpaperModel) wallpaperProvider.getOrCreateViewModel(wallpaperClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(wallpaperClassName));
                FragmentActivity holderActivity = getActivity();
                ViewModelStore holderStore = holderActivity.getViewModelStore();
                ViewModelProvider.Factory holderFactory = holderActivity.getDefaultViewModelProviderFactory();
                Object holderExtras = null;
                CompositeHelper holderProvider = new CompositeHelper(holderStore, holderFactory, holderExtras);
                KClass holderClass = JvmClassMappingKt.getKotlinClass(ViewModelHolder.class);
                String holderClassName = holderClass.getQualifiedName();
                if (holderClassName != null)
                {
                    // This holder is shared by the decorator and shape presenters and by the
                    // themed icon callback below.
                    ViewModelHolder viewModelHolder = (ViewModelHolder) holderProvider.getOrCreateViewModel(holderClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(holderClassName));
                    WidgetStateUtils widgetState = ArrayHelper.getWidgetState();
                    if ((EmptyWidget) widgetState.iconEmptyWidget == null)
                    {
                        widgetState.iconEmptyWidget = new EmptyWidget(22);
                    }
                    EmptyWidget emptywidget = (EmptyWidget) widgetState.iconEmptyWidget;
                    FragmentActivity hostActivity = getActivity();
                    LifecycleOwner lifecycleowner = getViewLifecycleOwner();
                    FragmentActivity activityHost = getActivity();
                    ArrayList arraylist = new ArrayList();
                    // Section order: the wallpaper section, the optional recommend section, the
                    // optional 3D shadow pack adapter, then either the tab section or the color
                    // and stroke sections with the optional decorator, shape and grid sections.
                    SectionConfig sectionConfig = wallpaperSectionHolder = new SectionConfig(hostActivity, lifecycleowner, themeViewModel, wallpaperModel);
                    arraylist.add(sectionConfig);
                    RecommendSection recommendSection;
                    if (hostActivity.getResources().getBoolean(R.bool.wallpaper_recommend_section_enable))
                    {
                        // The recommend section is given the wallpaper section; the tab section
                        // below receives it, or null when it was not created.
                        recommendSection = wallpaperRecommendSection = new RecommendSection(hostActivity, themeViewModel, wallpaperModel, sectionConfig);
                        arraylist.add(recommendSection);
                    } else
                    {
                        recommendSection = null;
                    }
                    LauncherHelper.getThemedInstance(hostActivity);
                    if (hostActivity.getResources().getBoolean(R.bool.icon_pack_3d_shadow_section))
                    {
                        arraylist.add(iconPackAdapter = new IconPackSectionAdapter(ShapeOptionsManager.getInstance(hostActivity), themeViewModel, wallpaperModel));
                    }
                    if (hostActivity.getResources().getBoolean(R.bool.icon_pack_adapter))
                    {
                        TabState tabState = iconPackSection = new TabState(hostActivity, wallpaperModel, recommendSection);
                        // For three specific package names the tab section goes to index 0, ahead
                        // of the wallpaper section; for all others it is appended.
                        if (!hostActivity.getPackageName().equals("com.t.launcher.cool")
                                && !hostActivity.getPackageName().equals("com.welrovan.os14.launcher")
                                && !hostActivity.getPackageName().equals("com.super.launcher.galaxy.s.oneui"))
                        {
                            arraylist.add(tabState);
                        } else
                        {
                            arraylist.add(0, tabState);
                        }
                    } else
                    {
                        // The color section receives the restored state bundle chosen above.
                        arraylist.add(colorSection = new com.android.customization.model.color.ColorSection(hostActivity, themeViewModel, wallpaperModel, lifecycleowner, state));
                        PreviewStateManager previewStateManager = PreviewStateManager.getInstance(hostActivity);
                        // The stroke section wraps PreviewStateManager, whose preview data apply
                        // later writes back.
                        arraylist.add(strokeOptionHolder = new ViewState(previewStateManager, wallpaperModel));
                        if (hostActivity.getResources().getBoolean(R.bool.icon_back_dec_mask_enable))
                        {
                            DecoratorManager decoratorManager = DecoratorManager.getInstance(hostActivity);
                            IconDecoratorPresenter presenter = new IconDecoratorPresenter();
                            presenter.options = new ArrayList();
                            presenter.checkedOptions = new ArrayList();
                            presenter.optionsManager = decoratorManager;
                            presenter.hostActivity = hostActivity;
                            presenter.context = hostActivity.getApplicationContext();
                            presenter.sectionHelper = wallpaperModel;
                            presenter.viewModel = viewModelHolder;
                            presenter.lifecycleHolder = lifecycleowner;
                            presenter.listener = new DecoratorListener(presenter);
                            arraylist.add(strokeSection = presenter);
                            ShapeOptionsManager shapeManager = ShapeOptionsManager.getInstance(hostActivity);
                            IconBackSectionPresenter controller = new IconBackSectionPresenter();
                            controller.options = new ArrayList();
                            controller.selectedOptions = new ArrayList();
                            // This page size is replaced a few lines down by the
                            // color_shape_display_rows integer resource.
                            controller.pageSize = 2;
                            controller.dataManager = shapeManager;
                            controller.activity = hostActivity;
                            controller.context = hostActivity.getApplicationContext();
                            controller.prefetcher = wallpaperModel;
                            controller.viewModelHolder = viewModelHolder;
                            controller.lifecycleOwner = lifecycleowner;
                            controller.pageSize = hostActivity.getResources().getInteger(R.integer.color_shape_display_rows);
                            controller.listener = new IconBackOptionListener(controller);
                            arraylist.add(shapeSection = controller);
                            ShapeOptionsManager gridShapeManager = ShapeOptionsManager.getInstance(hostActivity);
                            // GridControlCache is created once and then reused by later views.
                            if (GridControlCache.sInstance == null)
                            {
                                Context applicationContext = hostActivity.getApplicationContext();
                                applicationContext.getString(R.string.grid_control_metadata_name);
                                ContentProviderHelper providerHelper = new ContentProviderHelper(applicationContext, 0);
                                GridControlCache.sInstance = new GridControlCache(providerHelper);
                            }
                            GridControlCache gridControlCache = GridControlCache.sInstance;
                            arraylist.add(new IconPackState(hostActivity, gridShapeManager, gridControlCache, wallpaperModel));
                        }
                    }
                    // Only sections accepted by SectionFilter enter `sections`; rejected ones get
                    // no view, no state saving and no actions.
                    sections.addAll((List) arraylist.stream().filter(new SectionFilter(this, 2)).collect(Collectors.toList()));
                    TypeToken token = TypeToken.get(IconMarkBean.class);
                    HashMap pendingPreviews = Request.pendingPreviews;
                    // Requests themed icon data, parses it as IconMarkBean and delivers it to
                    // ThemedIconCallback, which holds the shared view-model holder.
                    Request.Companion.newRetrofitReqData(getContext(), "https://res.example/launcher/", "themed_icon", "themed_icon", new ThemedIconCallback(viewModelHolder), token.getType());
                    // Each section's view goes into the section container; the hidden contentView
                    // is passed along as well.
                    sections.forEach(new SectionViewAdder(this, contentView, view, sectionContainer));
                    // Posting lets the scroll restore run after the views just added have been
                    // laid out.
                    scrollContainer.post(new ScrollRestoreTask(this, state, 0));
                    Point point = MultiHolder.getInstance().getRealSize(requireActivity().getWindowManager().getDefaultDisplay());
                    Context context = getContext();
                    float defaultScale = WallpaperSectionView.DEFAULT_SCALE;
                    boolean flag = context.getResources().getBoolean(R.bool.wallpaper_home_preview_9_16);
                    float aspectRatio = WallpaperSectionView.getPreviewAspectRatio(getContext());
                    float scale;
                    if (getContext().getResources().getBoolean(R.bool.wallpaper_home_preview_9_16))
                    {
                        scale = 0.8F;
                    } else
                    {
                        scale = WallpaperSectionView.DEFAULT_SCALE;
                    }
                    // The real display width minus the horizontal padding, truncated to whole
                    // pixels.
                    float previewWidth = (int) (point.x - getResources().getDimension(R.dimen.wallpaper_section_horizontal_padding));
                    // Header height is scale × previewWidth × aspectRatio, plus 48 dp in 9:16 mode
                    // or 64 dp otherwise. Example: width 1080 px and padding 120 px give
                    // previewWidth 960. With 9:16 mode, scale 0.8, an aspect ratio of 2.0 and 3 px
                    // per dp, the height is 1536 + 144 = 1680 px.
                    int toolbarHeight = (int) (scale * previewWidth * aspectRatio + FeatureFlags.dpToPixels(flag ? 48F : 64F, getResources().getDisplayMetrics()));
                    CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
                    ViewGroup.LayoutParams layoutParams = collapsingToolbar.getLayoutParams();
                    layoutParams.height = toolbarHeight;
                    // The scrim appears once the visible header height falls below half the
                    // preview width, 480 px in the example above.
                    collapsingToolbar.setScrimVisibleHeightTrigger((int) (previewWidth * 0.5F));
                    // Without an action bar, the header loses the 64 dp kept for it and the action
                    // bar is hidden. Inset listeners are also set on the header and menu
                    // container, and the apply_wallpaper button is shown.
                    if (getContext().getResources().getBoolean(R.bool.theme_icon_color_no_actionbar))
                    {
                        layoutParams.height = toolbarHeight - FeatureFlags.dpToPixels(64F, getResources().getDisplayMetrics());
                        View actionBar = view.findViewById(R.id.action_bar);
                        if (actionBar != null)
                        {
                            actionBar.setVisibility(View.GONE);
                        }
                        collapsingToolbar.setOnApplyWindowInsetsListener(new WindowInsetsPadder(this, flag));
                        View menuContainer = view.findViewById(R.id.menu_container);
                        if (menuContainer != null)
                        {
                            menuContainer.setOnApplyWindowInsetsListener(new WallpaperPreviewInsetsListener(this));
                        }
                        View applyWallpaper = view.findViewById(R.id.apply_wallpaper);
                        if (applyWallpaper != null)
                        {
                            applyWallpaper.setVisibility(View.VISIBLE);
                            applyWallpaper.setOnClickListener(new WallpaperRecommendClickListener(this, 1));
                        }
                        view.findViewById(R.id.export);
                    }
                    AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar);
                    // In 9:16 mode the header does not scroll: it is expanded without animation
                    // and given 12 dp of top padding. The method then returns before the offset
                    // listener is added.
                    if (flag)
                    {
                        View toolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
                        ((AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
                        appBarLayout.setExpanded(true, false);
                        int topPadding = FeatureFlags.dpToPixels(12F, getResources().getDisplayMetrics());
                        toolbarLayout.setPaddingRelative(toolbarLayout.getPaddingStart(), topPadding, toolbarLayout.getPaddingEnd(), toolbarLayout.getPaddingBottom());
                        return view;
                    }
                    SectionConfig sectionHolder = wallpaperSectionHolder;
                    if (sectionHolder != null)
                    {
                        // The wallpaper section follows the header's collapse offset only in the
                        // scrolling layout.
                        appBarLayout.addOnOffsetChangedListener(sectionHolder);
                    }
                    return view;
                }
                // Reached only when a view-model class has no qualified name, as are the two
                // returns below.
                WeekField.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
                return null;
            }
            WeekField.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            return null;
        }
        WeekField.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }

    @Override
    public final void onDestroyView()
    {
        // Section state goes into a fresh bundle before the sections get SectionAction(3) and are
        // cleared; in the other order there would be nothing left to save. The bundle stays in
        // savedState for the next onCreateView.
        savedState = new Bundle();
        if (scrollContainer != null)
        {
            savedState.putInt("SCROLL_POSITION_Y", scrollContainer.getScrollY());
        }
        SaveStateAction saveaction = new SaveStateAction(savedState, 1);
        sections.forEach(saveaction);
        SectionAction clearaction = new SectionAction(3);
        sections.forEach(clearaction);
        sections.clear();
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
        // Saves the same way as onDestroyView, but into the system bundle and without clearing
        // sections.
        if (scrollContainer != null)
        {
            bundle.putInt("SCROLL_POSITION_Y", scrollContainer.getScrollY());
        }
        SaveStateAction saveaction = new SaveStateAction(bundle, 1);
        sections.forEach(saveaction);
        super.onSaveInstanceState(bundle);
    }
}
