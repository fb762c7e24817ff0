/*
 * Animates a DragSortListView by reposting itself to the list view until the elapsed fraction of
 * duration reaches one. Subclasses get eased progress in onProgress and one onFinished call at the
 * end. startTime must be set before the first run, and setting isCancelled stops any further
 * steps.
 */
package unnamed;

import android.os.SystemClock;

import com.norsalix.sidebar.dslv.DragSortListView;

public abstract class DragAnimation implements Runnable
{
    public final DragSortListView listView;
    public final float duration;
    public final float easeOutFactor; // 2.0F
    public final float easeInFactor; // 2.0F
    public final float linearOffset; // -0.5F
    public final float linearFactor; // 2.0F
    public long startTime;
    public boolean isCancelled;

    public DragAnimation(DragSortListView listView, int duration)
    {
        this.listView = listView;
        this.duration = duration;
        this.easeOutFactor = 2.0F;
        this.easeInFactor = 2.0F;
        this.linearOffset = -.5F;
        this.linearFactor = 2.0F;
    }

    public abstract void onFinished();

    public abstract void onProgress(float f);

    @Override
    public final void run()
    {
    	if (!isCancelled)
    	{
    		// The elapsed fraction is (now - startTime) / duration; with a 200 ms duration, 50 ms
    		// in gives 0.25.
    		float interpolate = (float) (SystemClock.uptimeMillis() - startTime) / duration;
        
        	if (interpolate >= 1.0F)
        	{
        		// Once the fraction reaches 1, the final progress is exactly 1 and the runnable is
        		// not posted again.
        		onProgress(1.0F);
        		onFinished();
      		}
        	else
        	{
        		float value = interpolate;
      
        		if (interpolate < 0.5F)
        		{
        			// The ease-in half uses 2t², so 0.25 gives 0.125; at 0.5 it gives 0.5, the
        			// same value the ease-out branch starts from.
        			value = easeInFactor * interpolate * interpolate;
        		}
        		else if (interpolate < 0.5F)
        		{
        			value = linearFactor * interpolate + linearOffset;
        		}
        		else
    			{
        			// The ease-out half uses 1 - 2(t - 1)², so 0.75 gives 0.875.
        			float temp = interpolate - 1.0F;
        			value = 1.0F - easeOutFactor * temp * temp;
	        	}
        	
        		onProgress(value);
	        	listView.post(this);
        	}
    	}
    }
}
