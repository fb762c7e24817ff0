/*
 * Runs a task on the activity's next frame through a draw listener on the decor view. It drops
 * that listener once the activity has reported fully drawn, or once 10 seconds have passed since
 * construction. watchDraw must register the listener before execute can trigger a draw by
 * invalidating.
 */
package unnamed

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver

import androidx.activity.ComponentActivity

/**
 * Runs a task on the next draw and stops listening for draws once the activity
 * reports itself fully drawn or the timeout has passed.
 */
class FullyDrawnDispatcher(val activity: ComponentActivity) :
    DrawExecutor, ViewTreeObserver.OnDrawListener,
    Runnable {
    /**
     * Deadline of 10 000 ms of uptime after construction.
     */
    val startTime: Long = SystemClock.uptimeMillis() + 10000
    var pendingTask: Runnable? = null
    /**
     * True while this object is registered as a draw listener.
     */
    var drawn = false
    fun watchDraw(view: View) {
        if (this.drawn) return
        this.drawn = true
        view.viewTreeObserver.addOnDrawListener(this)
    }

    override fun execute(task: Runnable) {
        this.pendingTask = task
        val decorView = activity.window.decorView
        if (this.drawn) {
            // invalidate must be called on the main thread, and postInvalidate covers calls from
            // other threads.
            if (Looper.myLooper() == Looper.getMainLooper()) decorView
                .invalidate()
            else decorView.postInvalidate()
        } else decorView.postOnAnimation(OnAnimationRunnable(this, 14))
    }

    override fun onDraw() {
        if (pendingTask != null) {
            pendingTask!!.run()
            pendingTask = null
            if (activity.fullyDrawnReporter.isFullyDrawnReported) {
                drawn = false
                // Removal is posted because an OnDrawListener cannot be removed from inside
                // onDraw.
                activity.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > startTime) {
            drawn = false
            activity.window.decorView.post(this)
        }
    }

    override fun run() {
        activity.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
