/*
 * A multi-purpose callback whose mKind, mOwner and mPayload decide what each interface method
 * does. extractWallpaperColor reads an image view's drawable and publishes a changed wallpaper
 * color; accepts filters times through two checks; onApplyWindowInsets moves the navigation-bar
 * bottom inset from the target view onto a content view's parent; the widget-editor callbacks
 * update an EditWidgetConfig. Each method casts the fields to the types it expects, so it works
 * only with matching constructor arguments.
 */
package unnamed;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.MutableLiveData;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.android.wallpaper.util.WallpaperColorWrap;

import java.util.List;

public final class WallpaperActionTask implements ShapeSelectListener, TimeFilter, LifecycleAware, androidx.core.view.OnApplyWindowInsetsListener, ActionListener, ResultCallback, UriListCallback {
    public final int mKind;
    public final Object mOwner;
    public final Object mPayload;

    /**
     * Fixes kind 9 with a RecommendSection owner and an image view payload; wallpaperInfo is not
     * stored.
     */
    public WallpaperActionTask(RecommendSection section, WallpaperInfo wallpaperInfo, ImageView targetImageView) {
        this.mKind = 9;
        this.mOwner = section;
        this.mPayload = targetImageView;
    }

    public WallpaperActionTask(int i, Object obj, Object obj2) {
        this.mKind = i;
        this.mOwner = obj;
        this.mPayload = obj2;
    }

    @Override
    public final void extractWallpaperColor() {
        RecommendSection targetFragment = (RecommendSection) this.mOwner;
        ImageView wallpaperImageView = (ImageView) this.mPayload;
        // The load listener is told before the drawable is checked, so it runs even when there is
        // no drawable.
        targetFragment.mLoadListener.onLoaded();
        Drawable drawable = wallpaperImageView.getDrawable();
        if (drawable != null) {
            WallpaperColorWrap newColor = WallpaperColorWrap.fromDrawable(drawable);
            ColorStateHolder wallpaperColorState = targetFragment.mColorState;
            MutableLiveData colorLiveData = (MutableLiveData) wallpaperColorState.mLazyState.getValue();
            // No value yet counts as null, so the first extracted color always differs and is
            // published.
            Object colorValue = colorLiveData.getValue();
            boolean shouldUpdate = !newColor.equals(colorValue);

            if (shouldUpdate) {
                ColorStateHolder wallpaperState = targetFragment.mColorState;
                MutableLiveData wallpaperLiveData = (MutableLiveData) wallpaperState.mLazyState.getValue();
                wallpaperLiveData.setValue(newColor);
                // A changed color is also stored in the static WallpaperColorWrap.sCurrent, and
                // mChangeState is set to TRUE to signal the change.
                WallpaperColorWrap.sCurrent = newColor;

                MutableLiveData changeLiveData = targetFragment.mChangeState.getState();
                changeLiveData.setValue(Boolean.TRUE);
            }
        }
    }

    @Override
    public final boolean accepts(long l) {
        ViewHolderFactory factory = (ViewHolderFactory) this.mOwner;
        LauncherHelper helper = (LauncherHelper) this.mPayload;
        // Both checks must pass; isDateEnabled is not called when the factory rejects the time.
        return factory.accepts(l) && helper.isDateEnabled(l);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int kind = this.mKind;
        Object payload = this.mPayload;
        View targetView = (View) this.mOwner;

        switch (kind) {
            case 3: {
                View contentView = (View) payload;
                // Type 2 is WindowInsetsCompat.Type.navigationBars, so only the navigation bar's
                // inset is used.
                Insets navigationBarInset = insets.getInsets(2);

                // The target's padding is cleared and the bottom inset goes on the content view's
                // parent instead; for example a 48 px navigation bar gives the parent 48 px of
                // bottom padding and the target none.
                targetView.setPadding(0, 0, 0, 0);

                if (contentView.getParent() instanceof View) {
                    ViewParent parent = contentView.getParent();
                    ((View) parent).setPadding(0, 0, 0, navigationBarInset.bottom);
                }

                // Insets are returned unconsumed, so children still receive them.
                return insets;
            }
            // Any kind other than 3 takes a ConfigBinding payload and pads the parent of its root
            // view.
            default: {
                ConfigBinding binding = (ConfigBinding) payload;
                Insets navInsets = insets.getInsets(2);

                targetView.setPadding(0, 0, 0, 0);

                View contentView = binding.mRoot;
                if (contentView.getParent() instanceof View) {
                    ViewParent parent = contentView.getParent();
                    ((View) parent).setPadding(0, 0, 0, navInsets.bottom);
                }

                return insets;
            }
        }
    }

    /**
     * Widget editor sections, with the section binder as owner and the edited widget as payload:
     * kind 0 takes the picked background name and kind 5 the corner radius; kind 6 opens the
     * photo picker for the widget. The changed widget goes to the binder's preview state.
     */
    @Override
    public final void onSuccess(Object result) {
        SectionBinder binder = (SectionBinder) this.mOwner;
        EditWidgetConfig wf = (EditWidgetConfig) this.mPayload;
        switch (this.mKind) {
            case 0:
                wf.backgroundName = (String) result;
                break;
            case 5:
                wf.cornerRadius = (Integer) result;
                break;
            default:
                PhotoPickUtils.chooseFile((Activity) binder.sectionView.getContext(), this);
                // Returns before publishing; the config changes later, in onUriSelected.
                return;
        }
        binder.config.getState().setValue(wf);
    }

    @Override
    public final void onFailure(Exception exception) {
        // Failures are only logged; the widget config stays unchanged.
        Log.w("WallpaperActionTask", "widget section failed", exception);
    }

    /**
     * Kind 6: the picked photo becomes the widget's image.
     */
    @Override
    public final void onUriSelected(Uri uri) {
        EditWidgetConfig wf = (EditWidgetConfig) this.mPayload;
        // The URI is stored in its string form, then the config is republished as in onSuccess.
        wf.imagePath = uri.toString();
        ((SectionBinder) this.mOwner).config.getState().setValue(wf);
    }

    @Override
    public final void onItemsSelected(List uris) {
        // Only the first URI is used; an empty list changes nothing.
        if (!uris.isEmpty()) {
            onUriSelected((Uri) uris.get(0));
        }
    }
}
