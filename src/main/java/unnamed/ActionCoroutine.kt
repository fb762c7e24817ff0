/*
 * Runs one of several suspend actions chosen by the integer kind, so one class can be passed
 * wherever a suspend (CoroutineScope) -> Any? block is expected. invoke ignores the scope and
 * calls execute, which casts owner and argument to the types its branch needs. A kind paired with
 * the wrong payload types fails with ClassCastException. Branch 4 and the default branch run their
 * work through ColorUtils.withContext on CoroutineDispatchers.instance.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.view.View
import com.welrovan.lib.theme.ThemeDownloadActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ActionCoroutine(
    private val kind: Int,
    private val owner: Any?,
    private val argument: Any?,
) : suspend (CoroutineScope) -> Any? {
    /**
     * The continuation is dropped; only kind, owner and argument are kept.
     */
    constructor(owner: Any?, argument: Any?, continuation: Continuation<*>?, kind: Int) : this(kind, owner, argument)

    override suspend fun invoke(scope: CoroutineScope): Any? = execute()

    suspend fun execute(): Any? {
        return when (kind) {
            0 -> {
                (owner as CoroutineJob).collect(ConfigFlowAdapter(argument as ValueConsumer, 0))
                Unit
            }
            1 -> {
                Unit
            }
            2 -> {
                Unit
            }
            3 -> {
                Unit
            }
            4 -> {
                ColorUtils.withContext(
                    CoroutineDispatchers.instance,
                    ThemeDownloadTask(owner as String, argument as ThemeDownloadActivity, null)
                )
                Unit
            }
            5 -> {
                Unit
            }
            else -> {
                // Default branch: it fetches a fresh list with SuspendTask kind 6, then clears and
                // refills host.items in place, so anything holding that list sees the new
                // contents.
                val host = owner as WallpaperProvider
                val target = host.items
                val list = ColorUtils.withContext(
                    CoroutineDispatchers.instance,
                    SuspendTask(host, null, 6)
                ) as List<Any?>
                target.clear()
                target.addAll(list)
                val view = host.binding
                val placeholder = view?.emptyView
                if (placeholder != null) {
                    // An empty list shows the placeholder and a non-empty one hides it; for
                    // example, 3 items gives GONE. The optional callback runs after the view is
                    // updated.
                    placeholder.visibility = if (!ListUtils.isEmpty(target)) View.GONE else View.VISIBLE
                }
                (argument as Function0<Unit>?)?.invoke()
                Unit
            }
        }
    }
}
