package unnamed

import android.util.Log

/**
 * Reports a layout that lacks a view its binding needs.
 */
object BindingErrors {
    @JvmStatic
    fun report(message: String) {
        Log.e("BindingErrors", message)
    }
}
