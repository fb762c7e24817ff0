package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import com.norsalix.launcher.AppsCustomizeTabHost;

/**
 * Buttons of the drawer's top bar. Type 0: the microphone starts a voice search. Type 1: the
 * search button opens the search. Type 2: the menu button shows or hides the drawer menu.
 */
public final class DrawerTopBarClick implements View.OnClickListener {

    public final AppsCustomizeTabHost tabHost;
    public final int type;

    public DrawerTopBarClick(AppsCustomizeTabHost tabHost, int type) {
        this.tabHost = tabHost;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                final Intent intent = new Intent(RecognizerIntent.ACTION_WEB_SEARCH);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    tabHost.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    view.setEnabled(false);
                }
                break;
            }
            case 1:
                if (tabHost.getContext() instanceof Activity) {
                    ((Activity) tabHost.getContext()).onSearchRequested();
                }
                break;
            default:
                tabHost.menuSpinner.toggleDropDown(view);
                break;
        }
    }
}
