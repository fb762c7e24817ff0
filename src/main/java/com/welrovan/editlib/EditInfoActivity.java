/*
 * Edits a launcher icon's title and image, then broadcasts the result within this app. startEditor
 * packs the icon id, title, current and original bitmaps, component and flags into an intent.
 * onCreate reads them back, fills the preview and the template grid whose items live in
 * templateState, and wires up the checkboxes, buttons and title field. New images arrive in
 * onActivityResult, either as PNG bytes or through loadIconFromUri; each path replaces iconBitmap,
 * currentBitmap and the preview. OK broadcasts the chosen bitmap, trimmed title and flags, then
 * finishes, and onDestroy deletes the scratch file named by tempPath.
 */
package com.welrovan.editlib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midelor.ToolbarActivity;
import com.norsalix.launcher.cool.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import unnamed.CallbackDispatcher;
import unnamed.ColorUtils;
import unnamed.EditListState;
import unnamed.IconOverrides;
import unnamed.IconShapeAdapter;
import unnamed.LauncherAnimationUtils;
import unnamed.LauncherUtils;
import unnamed.ListUtils;
import unnamed.PathUtils;
import unnamed.PrefsHelper;
import unnamed.SelectionCallback;
import unnamed.ShapeDetector;
import unnamed.SpanSizeProvider;
import unnamed.ToggleListener;

public class EditInfoActivity extends ToolbarActivity implements View.OnClickListener, TextView.OnEditorActionListener, View.OnFocusChangeListener {
    private static final String EXTRA_ICON = "icon_bitmap";
    private static final String EXTRA_ORIGINAL = "origin_bitmap";
    private static final String EXTRA_ID = "icon_id";
    private static final String EXTRA_TITLE = "icon_title";
    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_FROM_LAUNCHER = "launcher_state";
    private static final String EXTRA_SHORTCUT = "is_shortcut";
    private static final String EXTRA_REGULAR = "is_regular_color";
    private static final String EXTRA_RESOURCE = "icon_resource";
    private static final String EXTRA_RESULT = "isApplyInDrawer";
    private static final String EXTRA_RESET = "isReset";
    private static final String EXTRA_MODE = "_editinfo_action";
    private static final String EXTRA_ICONCHANGED = "package_icon";
    private static final String EXTRA_COMPONENT = "component_name";
    /**
     * Results for REQUEST_CODE_0 are passed to loadIconFromUri. Results for REQUEST_CODE_1 carry
     * PNG bytes under the "package_icon" extra.
     */
    private static final int REQUEST_CODE_0 = 16;
    private static final int REQUEST_CODE_1 = 17;
    private static final String PREF_KEY = "change_icon";
    public static Context appContext;
    public static String cachePath;
    public static String lastIconName = "";
    /**
     * Holds the template grid's item list and selection state. These are the items that
     * IconShapeAdapter displays.
     */
    public final EditListState templateState;
    public final SelectionCallback selectionCallback;
    public final int[] colorPalette;
    public EditText titleEdit;
    public CheckBox applyCheck;
    public ImageView iconPreview;
    public ComponentName componentName;
    public boolean launcherState;
    public boolean isApplyInDrawer;
    public boolean isShortcut;
    public String tempPath;
    public Button cancelButton;
    public Button okButton;
    public Bitmap iconBitmap;
    public Bitmap currentBitmap;
    public Bitmap cachedBitmap;
    public InputMethodManager inputManager;
    public RecyclerView templateList;
    public IconShapeAdapter templateAdapter;
    public CheckBox resetCheck;
    public boolean isReset;
    public Bitmap originBitmap;
    /**
     * Set back to false each time a newly loaded image replaces the preview.
     */
    public boolean iconChanged;
    public long iconId;
    public boolean isRegularColor;
    public ActivityResultLauncher pickImageLauncher;
    /**
     * When a REQUEST_CODE_0 result comes back without RESULT_OK, the image is still loaded from
     * this uri if it is set.
     */
    public Uri pendingUri;

    public EditInfoActivity() {
        launcherState = false;
        isApplyInDrawer = false;
        isReset = false;
        iconChanged = false;
        isRegularColor = false;
        // The state object is built in the constructor because templateState is final.
        // selectedPosition starts at -1, before any valid item index.
        EditListState state = new EditListState();
        state.activity = this;
        state.selectedPosition = -1;
        state.items = new ArrayList<>();
        state.selectionMode = 1;
        templateState = state;
        selectionCallback = new SelectionCallback(0);
        // 颜色数据
        colorPalette = new int[]{-8223502, -10968978, -5719222, -25342, -2664618, -2659506, -8953887, -12954431, -10968978, -8223502, -10968978};
        pendingUri = null;
    }

    /**
     * Starts the editor from any context. FLAG_ACTIVITY_NEW_TASK is what allows a non-activity
     * context to start it. The icon resource is always null and the regular-colour flag always
     * false here, so onCreate builds the full template list.
     */
    public static void startEditor(Context context, long iconId, String title, Bitmap icon,
                                   Bitmap original, ComponentName component, boolean fromLauncher, boolean shortcut) {
        final Intent intent = new Intent(context, EditInfoActivity.class);
        intent.putExtra(EXTRA_ID, iconId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ICON, icon);
        intent.putExtra(EXTRA_ORIGINAL, original);
        // The Parcelable cast selects the putExtra(String, Parcelable) overload for the null
        // value.
        intent.putExtra(EXTRA_RESOURCE, (Parcelable) null);
        intent.putExtra(EXTRA_COMPONENT, (Parcelable) component);
        intent.putExtra(EXTRA_FROM_LAUNCHER, fromLauncher);
        intent.putExtra(EXTRA_SHORTCUT, shortcut);
        intent.putExtra(EXTRA_REGULAR, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri pickUri = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_0) {
                if (data != null) {
                    // The returned uri is captured before the try, so it is still available when
                    // the extras hold no bitmap.
                    pickUri = data.getData();
                    try {
                        // A Bitmap under the "data" extra takes priority over the returned uri. If
                        // getExtras() is null, only the uri is used.
                        Bundle extras = data.getExtras();
                        Object cameraData = extras != null ? extras.get(EXTRA_DATA) : null;
                        Bitmap cameraBitmap = null;
                        if (cameraData instanceof Bitmap) {
                            cameraBitmap = (Bitmap) cameraData;
                        }
                        loadIconFromUri(pickUri, cameraBitmap);
                    } catch (Exception ignored) {
                    }
                }
            } else if (requestCode == REQUEST_CODE_1) {
                if (data != null) {
                    final byte[] iconBytes = data.getByteArrayExtra(EXTRA_ICONCHANGED);
                    try {
                        // If the byte extra is missing, iconBytes.length throws; the catch below
                        // then leaves the current icon untouched.
                        iconBitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
                        currentBitmap = iconBitmap;
                        iconPreview.setImageBitmap(iconBitmap);
                        iconChanged = false;
                        // Loading a new image cancels any pending reset, so the reset box is
                        // unchecked.
                        if (resetCheck.isChecked()) {
                            resetCheck.setChecked(false);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_0 && pendingUri != null) {
            try {
                loadIconFromUri(pendingUri, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The superclass sees the result only after this activity has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.edit_cancel) {
            finish();
        } else if (id == R.id.edit_ok) {
            final Intent resultIntent = new Intent();
            resultIntent.putExtra(EXTRA_ID, iconId);
            // The title is trimmed, so leading and trailing spaces typed by the user are never
            // sent.
            resultIntent.putExtra(EXTRA_TITLE, titleEdit.getText().toString().trim());
            // With reset on and no component, the original bitmap is sent. With a component, the
            // original is sent only when no stored override exists under that component's key; if
            // one exists, the preview bitmap is sent instead. Without reset, the preview bitmap is
            // always sent.
            if (isReset) {
                if (componentName == null) {
                    resultIntent.putExtra(EXTRA_ICON, originBitmap);
                } else {
                    // The shared IconOverrides instance is created on first use and reused
                    // afterwards.
                    if (IconOverrides.instance == null) {
                        IconOverrides.instance = new IconOverrides(this);
                    }
                    final IconOverrides iconOverrides = IconOverrides.instance;
                    final String packageName = componentName.getPackageName();
                    final String className = componentName.getClassName();
                    // The lookup key is the package name alone when the class name is null.
                    // Otherwise PathUtils.join builds it from the package name, "_" and the class
                    // name.
                    if (PrefsHelper.from(iconOverrides.context).getString(PREF_KEY, className != null ? PathUtils.join(packageName, "_", className) : packageName, null) == null) {
                        resultIntent.putExtra(EXTRA_ICON, originBitmap);
                    } else {
                        processAndSetIcon(resultIntent);
                    }
                }
            } else {
                processAndSetIcon(resultIntent);
            }

            resultIntent.putExtra(EXTRA_COMPONENT, componentName);
            resultIntent.putExtra(EXTRA_RESULT, isApplyInDrawer);
            resultIntent.putExtra(EXTRA_RESET, isReset);
            resultIntent.putExtra(EXTRA_SHORTCUT, isShortcut);
            // setPackage limits delivery of this broadcast to receivers in this app's own package.
            resultIntent.setAction(EXTRA_MODE);
            resultIntent.setPackage(getPackageName());
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendBroadcast(resultIntent);
            finish();
        }
    }

    /**
     * Puts the preview's bitmap into the result under EXTRA_ICON. If the preview drawable is
     * neither a BitmapDrawable nor a StateListDrawable, the extra is null.
     */
    private void processAndSetIcon(Intent resultIntent) {
        final Drawable iconDrawable = iconPreview.getDrawable();
        Bitmap finalBitmap = null;
        if (iconDrawable instanceof BitmapDrawable) {
            finalBitmap = ((BitmapDrawable) iconDrawable).getBitmap();
        } else if (iconDrawable instanceof StateListDrawable) {
            // For a StateListDrawable, the drawable for the current state must itself be a
            // BitmapDrawable, or this cast throws.
            finalBitmap = ((BitmapDrawable) iconDrawable.getCurrent()).getBitmap();
        }
        // Bitmaps wider or taller than 400 px are passed through resizeIcon. For example, 512x384
        // is resized, while 400x400 is sent as it is.
        if (finalBitmap != null && (finalBitmap.getWidth() > 400 || finalBitmap.getHeight() > 400)) {
            finalBitmap = LauncherUtils.resizeIcon(1.0f, this, new BitmapDrawable(finalBitmap));
        }
        resultIntent.putExtra(EXTRA_ICON, finalBitmap);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherUtils.configureWindow(getWindow());
        LauncherUtils.configureNavigation(getWindow());
        ColorUtils.applyTheme(this);
        setContentView(R.layout.edit_info_act);
        titleEdit = findViewById(R.id.edit_icon_name);
        iconPreview = findViewById(R.id.info_icon);
        cancelButton = findViewById(R.id.edit_cancel);
        okButton = findViewById(R.id.edit_ok);
        applyCheck = findViewById(R.id.checkbox);
        resetCheck = findViewById(R.id.checkbox2);
        templateList = findViewById(R.id.template_list);
        // The template grid has four columns, with span sizes supplied by SpanSizeProvider.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new SpanSizeProvider(this, 2));
        templateList.setLayoutManager(gridLayoutManager);

        findViewById(R.id.root);
        View bottomContainer = findViewById(R.id.bottom_container);
        // The bottom container is registered with the base activity's list of views that receive
        // bottom padding.
        getBottomPaddingViews().add(bottomContainer);
        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // registerForActivityResult has to run before the activity reaches STARTED, which is why
        // it is called in onCreate.
        pickImageLauncher = registerForActivityResult(new LauncherAnimationUtils(0), new CallbackDispatcher(this, 4));
        Intent intent = this.getIntent();
        // When the id extra is missing, iconId becomes -1.
        iconId = intent.getLongExtra(EXTRA_ID, -1);
        iconBitmap = intent.getParcelableExtra(EXTRA_ICON);
        originBitmap = intent.getParcelableExtra(EXTRA_ORIGINAL);
        String title = intent.getStringExtra(EXTRA_TITLE);
        componentName = intent.getParcelableExtra(EXTRA_COMPONENT);
        int density = ShapeDetector.density;
        // originBitmap is dereferenced here, so EXTRA_ORIGINAL must carry a non-null bitmap or
        // onCreate throws.
        originBitmap.getDensity();
        int bitmapDensity = originBitmap.getDensity();
        new ShapeDetector(this, bitmapDensity);
        launcherState = intent.getBooleanExtra(EXTRA_FROM_LAUNCHER, false);
        Intent.ShortcutIconResource iconResource = intent.getParcelableExtra(EXTRA_RESOURCE);
        isShortcut = intent.getBooleanExtra(EXTRA_SHORTCUT, false);
        isRegularColor = intent.getBooleanExtra(EXTRA_REGULAR, false);
        ArrayList<Object> icons = new ArrayList<>();
        // The preview starts from the incoming icon, and iconBitmap and currentBitmap start as the
        // same object.
        currentBitmap = iconBitmap;
        iconPreview.setImageBitmap(currentBitmap);
        titleEdit.setText(title);
        // The apply-in-drawer box is shown and pre-checked only when the editor was opened from
        // the launcher for a non-shortcut item. In every other case it is hidden and
        // isApplyInDrawer stays false.
        if (launcherState && !isShortcut) {
            isApplyInDrawer = true;
            applyCheck.setVisibility(View.VISIBLE);
            applyCheck.setChecked(true);
        } else {
            applyCheck.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // With the apply box gone, the reset box is given wrap-content parameters with no
            // right margin.
            params.rightMargin = 0;
            resetCheck.setLayoutParams(params);
        }
        // 生成 template_list 图标
        Integer editInfo8 = R.drawable.edit_info_8;
        // Each id is boxed once into a local Integer, so the same object can later be added to the
        // list and also removed from it by value.
        Integer editInfo37 = R.drawable.edit_info_37;
        Integer editInfo36 = R.drawable.edit_info_36;
        Integer editInfo35 = R.drawable.edit_info_35;
        Integer editInfo38 = R.drawable.edit_info_38;
        Integer editInfo7 = R.drawable.edit_info_7;
        Integer editInfo3 = R.drawable.edit_info_3;
        Integer editInfo20 = R.drawable.edit_info_20;
        Integer editInfo34 = R.drawable.edit_info_34;
        Integer editInfo18 = R.drawable.edit_info_18;
        Integer editInfo2 = R.drawable.edit_info_2;
        Integer editInfo4 = R.drawable.edit_info_4;
        Integer editInfo17 = R.drawable.edit_info_17;
        // The first three entries are the same in both modes, so the shape templates begin at
        // index 3.
        icons.add(R.drawable.template_0);
        // 第1项为 选择预设图标包
        icons.add(R.drawable.icon_pack);
        // 第2项为 选择本地图片
        icons.add(R.drawable.select_pic);
        // The regular-colour mode uses its own order and mixes edit_info drawables with template_
        // drawables.
        if (isRegularColor) {
            icons.add(editInfo4);
            icons.add(editInfo2);
            icons.add(editInfo18);
            icons.add(R.drawable.template_5);
            icons.add(editInfo17);
            icons.add(editInfo34);
            icons.add(editInfo20);
            icons.add(editInfo3);
            icons.add(editInfo7);
            icons.add(R.drawable.template_11);
            icons.add(R.drawable.template_12);
            icons.add(R.drawable.template_13);
            icons.add(editInfo38);
            icons.add(editInfo35);
            icons.add(editInfo36);
            icons.add(R.drawable.template_peach);
            icons.add(R.drawable.template_pear);
            icons.add(editInfo37);
            icons.add(R.drawable.template_shit);
            icons.add(editInfo8);
        } else {
            icons.add(R.drawable.edit_info_1);
            icons.add(editInfo2);
            icons.add(editInfo3);
            icons.add(editInfo4);
            icons.add(R.drawable.edit_info_5);
            icons.add(R.drawable.edit_info_6);
            icons.add(editInfo7);
            icons.add(editInfo8);
            ListUtils.addAll(R.drawable.edit_info_9, R.drawable.edit_info_10, R.drawable.edit_info_11,
                    R.drawable.edit_info_12, icons);
            ListUtils.addAll(R.drawable.edit_info_13, R.drawable.edit_info_14, R.drawable.edit_info_15,
                    R.drawable.edit_info_16, icons);
            icons.add(editInfo17);
            icons.add(editInfo18);
            icons.add(R.drawable.edit_info_19);
            icons.add(editInfo20);
            ListUtils.addAll(R.drawable.edit_info_21, R.drawable.edit_info_22, R.drawable.edit_info_23,
                    R.drawable.edit_info_24, icons);
            ListUtils.addAll(R.drawable.edit_info_25, R.drawable.edit_info_26, R.drawable.edit_info_27,
                    R.drawable.edit_info_28, icons);
            ListUtils.addAll(R.drawable.edit_info_29, R.drawable.edit_info_30, R.drawable.edit_info_31,
                    R.drawable.edit_info_32, icons);
            icons.add(R.drawable.edit_info_33);
            icons.add(editInfo34);
            icons.add(editInfo35);
            icons.add(editInfo36);
            icons.add(editInfo37);
            icons.add(editInfo38);
            icons.add(R.drawable.edit_info_39);
            // Only when the app's own package name equals this value is editInfo17 moved. Because
            // editInfo17 is an Integer, remove(Object) deletes the first matching element rather
            // than an index. add(5, ...) then places it after template_0, icon_pack, select_pic,
            // edit_info_1 and edit_info_2.
            if ("com.welrovan.android13".equals(getPackageName())) {
                icons.remove(editInfo17);
                icons.add(5, editInfo17);
            }
        }
        // The shared item list is emptied and refilled, so the adapter created next reads the
        // finished template list.
        ArrayList templates = (ArrayList) templateState.items;
        templates.clear();
        templates.addAll(icons);
        templateAdapter = new IconShapeAdapter(this);
        templateList.setAdapter(templateAdapter);
        applyCheck.setOnCheckedChangeListener(new ToggleListener(this, 0));
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        resetCheck.setOnCheckedChangeListener(new ToggleListener(this, 1));
        titleEdit.setOnFocusChangeListener(this);
        titleEdit.setSelectAllOnFocus(true);
        titleEdit.setOnEditorActionListener(this);
        titleEdit.setCustomSelectionActionModeCallback(selectionCallback);
        // The cap-words and no-suggestions flags are OR-ed onto whatever input type the layout
        // already set.
        titleEdit.setInputType(titleEdit.getInputType() | EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS | EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        titleEdit.setFocusableInTouchMode(true);
    }

    /**
     * The requested colour is ignored; -1 is always forwarded to the superclass.
     */
    @Override
    public final void setTitleIconColor(int color) {
        super.setTitleIconColor(-1);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The scratch file is deleted only when tempPath is non-empty and the file exists.
        if (!TextUtils.isEmpty(tempPath)) {
            File tempFile = new File(tempPath);
            if (tempFile.exists()) {
                try {
                    tempFile.delete();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the Done action is consumed, by hiding the keyboard; every other action returns
        // false and keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            inputManager.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // On gaining focus, the keyboard state is toggled with no show flags and
            // HIDE_NOT_ALWAYS as the hide flag.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Picks its source in this order: a bitmap if given, else the uri, else the existing scratch
     * file. Only the uri branch crops and resizes the image. Whatever the outcome, it ends either
     * with an invalid-file toast or with the new icon installed in the fields and the preview.
     */
    public final void loadIconFromUri(Uri uri, Bitmap bitmap) {
        Bitmap iconBitmap = null;
        if (bitmap != null) {
            try {
                // A null tempPath makes this throw; the catch then leaves iconBitmap null, and the
                // bitmap is rejected.
                File file = new File(tempPath);
                if (file.exists()) {
                    file.delete();
                }

                file.createNewFile();
                iconBitmap = bitmap;
                try (OutputStream outputStream = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                } catch (Exception ignored) {
                }
            } catch (Exception ignored) {
                // the temp file could not be prepared, the picked bitmap is rejected
            }
        } else if (uri != null) {
            // The target square's side length is the app_icon_size dimension, converted to pixels
            // and truncated.
            int iconDimension = (int) getResources().getDimension(R.dimen.app_icon_size);

            try {
                File file = new File(this.tempPath);
                if (file.exists()) {
                    file.delete();
                }

                file.createNewFile();
                if (bitmap == null) {
                    // Try-with-resources closes both streams before decodeFile reads the copied
                    // file, so the decoder sees the complete file.
                    try (InputStream inputStream = this.getContentResolver().openInputStream(uri);
                         OutputStream outputStream = new FileOutputStream(file)) {
                        byte[] buffer = new byte[4096];

                        // The copy stops when read returns -1 at end of stream.
                        for (int read = inputStream.read(buffer); read > 0; read = inputStream.read(buffer)) {
                            outputStream.write(buffer, 0, read);
                        }

                        outputStream.flush();
                    }
                    // If decoding fails, bitmap is null and getWidth throws below. iconBitmap then
                    // stays null, and the sampled-decode fallback runs.
                    bitmap = BitmapFactory.decodeFile(this.tempPath);
                    // if scaling fails, the decoded bitmap is used as it is
                    iconBitmap = bitmap;
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();

                    // Taking the larger ratio makes the scaled image cover the whole square. With
                    // a side of 192, a 400x300 image gets max(0.48, 0.64) = 0.64, giving 256x192,
                    // and is shifted left by 32 so the centre is kept.
                    float scale = Math.max(1.0F * (float) iconDimension / (float) bitmapWidth,
                            1.0F * (float) iconDimension / (float) bitmapHeight);
                    // An image already exactly square at the target size keeps its decoded bitmap
                    // with no crop.
                    if (scale != 1.0F) {
                        // 创建一个矩阵对象，用于缩放图片
                        Matrix matrix = new Matrix();
                        matrix.setScale(scale, scale);

                        // 计算新的图片宽度和高度
                        float scaledWidth = bitmapWidth * scale;
                        float scaledHeight = bitmapHeight * scale;

                        // 设置矩阵的平移属性，以便图片的剪切区域居中
                        matrix.postTranslate(-((scaledWidth - iconDimension) / 2.0F),
                                -((scaledHeight - iconDimension) / 2.0F));

                        // 创建一个新的 Bitmap 对象，并用它来保存剪切后的图片
                        Bitmap croppedBitmap = Bitmap.createBitmap(iconDimension, iconDimension, Bitmap.Config.ARGB_8888);
                        // The crop keeps the source bitmap's density, so it is treated at the same
                        // density when drawn.
                        croppedBitmap.setDensity(bitmap.getDensity());
                        // 创建一个 Canvas 对象来绘制剪切后的图片
                        Canvas canvas = new Canvas(croppedBitmap);

                        // 应用矩阵变换
                        canvas.drawBitmap(bitmap, matrix, null);
                        iconBitmap = croppedBitmap;
                    }
                } else {
                    iconBitmap = bitmap;
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The fallback treats the uri's path as a file path and first reads only the image
            // bounds.
            if (iconBitmap == null) {
                try {
                    String pathName = uri.getPath();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(pathName, options);
                    // Each ratio is rounded to the nearest integer. With a side of 192, a 1000x800
                    // image gives 5 and 4, and the larger value, 5, is used.
                    int widthScale = (int) ((double) options.outWidth / (double) iconDimension + 0.5D);
                    int heightScale = (int) ((double) options.outHeight / (double) iconDimension + 0.5D);
                    int scale = heightScale > widthScale ? heightScale : widthScale;
                    // Images smaller than the target round down to 0, for example 50x50 gives 0,
                    // so the sample size is clamped to at least 1.
                    if (scale <= 1) {
                        scale = 1;
                    }

                    options.inJustDecodeBounds = false;
                    options.inSampleSize = scale;

                    try {
                        // Out-of-memory errors are caught as well, leaving iconBitmap null so the
                        // toast is shown.
                        iconBitmap = BitmapFactory.decodeFile(pathName, options);
                    } catch (OutOfMemoryError | Exception ignored) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (iconBitmap != null) {
                // Every result from the uri branch goes through resizeIcon at scale 1.0 before it
                // is used.
                iconBitmap = LauncherUtils.resizeIcon(1.0F, this, new BitmapDrawable(iconBitmap));
            }
        } else {
            try {
                // With neither a bitmap nor a uri, the file already at tempPath is decoded as it
                // is.
                iconBitmap = BitmapFactory.decodeFile(tempPath);
            } catch (OutOfMemoryError | Exception e) {
                iconBitmap = null;
            }
        }

        if (iconBitmap == null) {
            // Every source path that fails ends here, and the current icon is left unchanged.
            Toast.makeText(this, R.string.invalid_file, Toast.LENGTH_SHORT).show();
        } else {
            this.iconBitmap = iconBitmap;
            currentBitmap = iconBitmap;
            iconPreview.setImageBitmap(iconBitmap);
            iconChanged = false;
            // A newly chosen image overrides any pending reset, so the reset box is cleared.
            if (resetCheck.isChecked()) {
                resetCheck.setChecked(false);
            }
        }

    }
}
