/*
 * Base fragment for tabs hosted by KKStoreTabHostActivity that turns lifecycle callbacks into
 * abstract hooks. initData runs in onCreate, createView builds the view, bindViews runs once the
 * view exists, and startContent, resumeContent and pauseContent follow onStart, onResume and
 * onPause. The overridden callbacks are final, so subclasses change behavior only through the
 * hooks, and where super is called it runs before the hook.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.lib.theme.KKStoreTabHostActivity;

public abstract class TabFragment extends androidx.fragment.app.Fragment {
    public boolean loaded = false;

    public abstract void bindViews(View view, Bundle bundle);

    public abstract View createView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public abstract void initData();

    public boolean needsRefresh() {
        return false;
    }

    public abstract void pauseContent();

    public abstract void resumeContent();

    public abstract void startContent();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any other host throws a RuntimeException whose message names the context
        // and ITabCommunication.
        if (!(context instanceof KKStoreTabHostActivity)) {
            throw new RuntimeException(new StringBuilder(String.valueOf(context.toString())).append(" must implement ITabCommunication").toString());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initData();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    @Override
    public final void onPause() {
        super.onPause();
        pauseContent();
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumeContent();
    }

    @Override
    public final void onStart() {
        super.onStart();
        startContent();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view, savedInstanceState);
    }
}
