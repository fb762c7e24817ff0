/*
 * Picks, by the integer given at construction, one of five flows on the activity and collects it
 * with an IconStudioCallback tagged by that same integer, so one class serves as the body of
 * several coroutines.
 */
package unnamed

import com.iconlib.edit.studio.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ActivityCoroutine(
    private val switchCase: Int,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Any? {
    /**
     * The continuation argument is dropped; only the activity and the case number are kept.
     */
    constructor(activity: MainActivity, continuation: Continuation<*>?, switchCase: Int) : this(switchCase, activity)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Any case outside 0 to 4 runs case 0 inside a child coroutineScope.
        when (switchCase) {
            0 -> activity.stateFlow.flow.filterNotNull().collect(IconStudioCallback(activity, 0))
            // Only title changes pass: a null state maps to a null title, and two states in a row
            // with the same title emit once.
            1 -> activity.stateFlow.flow.map { it?.title }.distinctUntilChanged().collect(IconStudioCallback(activity, 1))
            2 -> activity.secondaryStateFlow.flow.collect(IconStudioCallback(activity, 2))
            3 -> activity.eventFlow.collect(IconStudioCallback(activity, 3))
            4 -> activity.secondaryEventFlow.collect(IconStudioCallback(activity, 4))
            else -> coroutineScope {
                // Runs the task in a child scope bound to this coroutine's continuation
                ActivityCoroutine(activity, null, 0).invoke(this)
            }
        }
        // Reached only after the chosen collect ends.
        return Unit
    }
}
