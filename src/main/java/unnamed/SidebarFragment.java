/*
 * List fragment for the sidebar. onCreate creates the item list and records the host activity, and
 * onCreateView inflates the list layout and keeps it as rootView. onActivityCreated attaches a
 * SidebarListAdapter and, in landscape, asks it to refresh, timing that setup under one named key.
 * onDestroy releases the BaseContainer views held in sidebarItems. onActivityCreated relies on
 * hostActivity, which onCreate sets earlier in the fragment lifecycle.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import com.norsalix.launcher.cool.R;
import com.norsalix.slidingmenu.BaseContainer;
import com.norsalix.slidingmenu.FavoriteAppContainerView;

import java.util.ArrayList;

public class SidebarFragment extends ListFragment {

    public ArrayList sidebarItems;

    public FavoriteAppContainerView favoriteContainer;
    public SidebarListAdapter sidebarAdapter = null;

    public NetworkSpeedMonitor loader;

    public boolean loaded = false;

    public ViewGroup rootView;
    public ProgressBar loadingBar;

    public FragmentActivity hostActivity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // markStart and logElapsed use the same key, so the measured time covers adapter creation,
        // attachment and the landscape refresh.
        TimingTracker.markStart("anr_load_sidebar_s_p");

        // The adapter receives this fragment and the code 7.
        sidebarAdapter = new SidebarListAdapter(this, 7);
        setListAdapter(sidebarAdapter);
		// In landscape the adapter is told its data changed right after it is attached.
		if (hostActivity.getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE) {
			if (sidebarAdapter == null) {
				sidebarAdapter = new SidebarListAdapter(this, 7);
			}
			sidebarAdapter.notifyDataSetChanged();
		}
        TimingTracker.logElapsed("anr_load_sidebar_s_p", true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sidebarItems = new ArrayList();

        hostActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = (ViewGroup) inflater.inflate(R.layout.sidebar_list, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each item is cast to View, so sidebarItems must hold only Views. Only those that are
        // BaseContainer get release() on destroy.
        if (sidebarItems != null) {
            for (Object item: sidebarItems) {
                View view = (View) item;
                if (view instanceof BaseContainer) {
                    ((BaseContainer)view).release();
                }
            }
        }
    }

    public SidebarWidgetsView widgetsView;
}
