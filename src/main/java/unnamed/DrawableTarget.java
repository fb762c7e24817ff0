package unnamed;

import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target on a view of any kind that only needs the loaded resource.
 */
public abstract class DrawableTarget<T> extends ViewTarget<View, T> {

    public DrawableTarget(View view) {
        super(view);
    }

    public abstract void onResourceReady(T resource);

    @Override
    public void onResourceReady(T resource, Transition<? super T> transition) {
        onResourceReady(resource);
    }
}
