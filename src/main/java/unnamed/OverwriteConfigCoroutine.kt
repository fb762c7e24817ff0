package unnamed

import android.content.Context
import com.iconlib.edit.studio.MainActivity
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The icon studio's overwrite of a pack whose name the new pack takes (RenameConfirmListener's
 * mode 1): the pack's folder goes, then the new pack is saved as SaveConfigCoroutine does.
 */
class OverwriteConfigCoroutine(
    file: File,
    activity: MainActivity,
    context: Context,
    nameRef: Ref.ObjectRef<String>,
    copy: File?,
    completion: Continuation<*>?
) : SaveConfigCoroutine(file, activity, context, nameRef, copy, completion) {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        file.deleteRecursively()
        return super.invoke(scope)
    }
}
