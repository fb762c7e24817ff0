/*
 * Runs a deferred launcher action on the next global layout of an AppsCustomizeTabHost, then
 * unregisters itself so that the action fires once.
 */
package unnamed;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.norsalix.launcher.AppsCustomizeTabHost;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	public final AppsCustomizeTabHost tabHost;
	public final DeferredLauncherAction task;

    public LayoutListener(DeferredLauncherAction task, AppsCustomizeTabHost tabHost)
    {
        this.task = task;
        this.tabHost = tabHost;
    }

	@Override
    public final void onGlobalLayout()
    {
    	try
        {
			task.run();
		    // Removal comes after the task, so if task.run throws, the listener stays registered
		    // and the task runs again on the next layout pass.
		    tabHost.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
		catch (Exception e)
		{
			try
			{
				Log.e("LayoutListener", "Deferred task failed during layout", e);
			}
			catch (Exception ignore) {}
		}
    }
}
