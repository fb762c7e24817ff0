package unnamed

import androidx.lifecycle.Observer

/**
 * Hands each new value to the given function.
 */
class ValueObserver(val type: Int, val function: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
