package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.Optional;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Serves several owners. For the widget box app it holds the app context (tertiary) and the
 * observers registered on it (primary, secondary). As a view-model provider it keeps the view
 * models of a store, made by a factory. As the dismiss handler of the wallpaper dialog it puts
 * back the screen orientation that showing the dialog locked. For container animations it holds
 * the running animator and ends the layers the animation used.
 */
public final class CompositeHelper implements DialogInterface.OnDismissListener {
    public static CompositeHelper singleton;

    public final int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Animator currentAnimator;

    public CompositeHelper(Context application) {
        this.kind = 0;
        this.tertiary = application.getApplicationContext();
    }

    public CompositeHelper(LauncherHelper helper, int kind, ActionHandler2 handler, Activity activity) {
        this.kind = kind;
        this.primary = helper;
        this.secondary = handler;
        this.tertiary = activity;
    }

    public CompositeHelper(Object store, Object factory, Object extras) {
        this.kind = 1;
        this.primary = store;
        this.secondary = factory;
        this.tertiary = extras;
    }

    /**
     * The view model of this class stored under key, made by the factory on first request.
     */
    public ViewModel getOrCreateViewModel(KClass modelClass, String key) {
        ViewModelProvider provider = new ViewModelProvider((ViewModelStore) primary, (ViewModelProvider.Factory) secondary);
        return provider.get(key, (Class<ViewModel>) JvmClassMappingKt.getJavaClass(modelClass));
    }

    /**
     * The view stops using the hardware layer it had during the animation.
     */
    public void showView(View view) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LauncherHelper helper = (LauncherHelper) primary;
        Activity activity = (Activity) tertiary;
        Object saved = helper.mFourth;
        if (saved instanceof Optional && ((Optional) saved).isPresent()) {
            activity.setRequestedOrientation((Integer) ((Optional) saved).get());
        }
        helper.mFourth = Optional.empty();
    }
}
