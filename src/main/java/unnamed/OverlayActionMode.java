/*
 * An action mode shown in the owner's context bar. Titles, subtitle and custom view are read from
 * and written to mOwner.mContextView, and menu events from mMenu arrive through MenuCallback,
 * since the constructor registers this object as the menu's callback. finish acts only while this
 * mode is the owner's active one: it ends the callback now or hands it to the owner for later,
 * clears mCallback, and resets the owner's state. After finish, menu events that need mCallback
 * are ignored.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class OverlayActionMode extends BaseActionMode implements MenuCallback {
    public final Context mContext;
    public WeakReference mCustomViewRef;
    public ActionHandler2 mCallback;
    public final OverflowMenu mMenu;
    public final DecorActionBar mOwner;

    public OverlayActionMode(DecorActionBar appCompatDelegateImpl, Context context, ActionHandler2 actionModeN) {
        this.mOwner = appCompatDelegateImpl;
        this.mContext = context;
        this.mCallback = actionModeN;
        OverflowMenu menuBuilder = new OverflowMenu(context).setDefaultShowAsAction(1);
        this.mMenu = menuBuilder;
        menuBuilder.setCallback(this);
    }

    @Override
    public final void finish() {
        DecorActionBar appCompatDelegateImpl = this.mOwner;
        // A mode that is not the owner's active one returns here, so a second finish does nothing.
        if (appCompatDelegateImpl.mActionMode != this) {
            return;
        }
        // When the owner defers destruction, this mode and its callback are stored on the owner
        // instead of calling onDestroyActionMode now.
        if (!appCompatDelegateImpl.mDeferDestroy) {
            this.mCallback.onDestroyActionMode(this);
        } else {
            appCompatDelegateImpl.mDeferredDestroyActionMode = this;
            appCompatDelegateImpl.mDeferredModeDestroyCallback = this.mCallback;
        }
        // With the callback gone, onMenuItemSelected returns false and onMenuModeChange does
        // nothing.
        this.mCallback = null;
        appCompatDelegateImpl.animateToMode(false);
        ActionBarContextView actionBarContextView = appCompatDelegateImpl.mContextView;
        if (actionBarContextView.k == null) {
            actionBarContextView.e();
        }
        appCompatDelegateImpl.mOverlayLayout.setHideOnContentScrollEnabled(appCompatDelegateImpl.mHideOnContentScroll);
        // Cleared last; afterwards invalidate and a repeated finish treat this mode as inactive.
        appCompatDelegateImpl.mActionMode = null;
    }

    @Override
    public final View getCustomView() {
        Reference reference = this.mCustomViewRef;
        if (reference != null) {
            // The view is held weakly, so this returns null if none was set or it has been
            // collected.
            return (View) reference.get();
        }
        return null;
    }

    @Override
    public final OverflowMenu getMenu() {
        return this.mMenu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is created on each call.
        return new ActionMenuInflater(this.mContext);
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.mOwner.mContextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.mOwner.mContextView.getTitle();
    }

    @Override
    public final void invalidate() {
        if (this.mOwner.mActionMode != this) {
            return;
        }
        OverflowMenu menuBuilder = this.mMenu;
        // Item-change dispatch is paused while the callback prepares the menu and resumed in
        // finally even if the callback throws, so the menu is never left paused.
        menuBuilder.stopDispatchingItemsChanged();
        try {
            this.mCallback.onPrepareActionMode(this, menuBuilder);
        } finally {
            menuBuilder.startDispatchingItemsChanged();
        }
    }

    @Override
    public final boolean isTitleOptional() {
        return this.mOwner.mContextView.s;
    }

    @Override
    public final void setCustomView(View view) {
        this.mOwner.mContextView.setCustomView(view);
        this.mCustomViewRef = new WeakReference(view);
    }

    @Override
    public final void setSubtitle(int i) {
        // Resolves the string through the owner's context, not mContext, then uses the
        // CharSequence overload.
        setSubtitle(this.mOwner.mContext.getResources().getString(i));
    }

    @Override
    public final void setTitle(int i) {
        setTitle(this.mOwner.mContext.getResources().getString(i));
    }

    @Override
    public final void setTitleOptional(boolean z) {
        // Stored here and pushed to the context view; isTitleOptional reads the view, not this
        // field.
        mTitleOptionalHint = z;
        this.mOwner.mContextView.setTitleOptional(z);
    }

    @Override
    public final boolean onMenuItemSelected(OverflowMenu menuBuilder, MenuItem menuItem) {
        ActionHandler2 actionModeN = this.mCallback;
        if (actionModeN != null) {
            // The click goes to the callback's primary handler, which must be an
            // ActionModeCallback.
            return ((ActionModeCallback) actionModeN.primary).onActionItemClicked(this, menuItem);
        }
        return false;
    }

    @Override
    public final void onMenuModeChange(OverflowMenu menuBuilder) {
        if (this.mCallback != null) {
            // Re-prepares the menu only while a callback is still attached.
            invalidate();
            androidx.appcompat.widget.b bVar = this.mOwner.mContextView.d;
            if (bVar != null) {
                bVar.d();
            }
        }
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.mOwner.mContextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.mOwner.mContextView.setTitle(charSequence);
    }
}
