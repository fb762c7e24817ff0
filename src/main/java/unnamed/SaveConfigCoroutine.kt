package unnamed

import android.content.Context
import com.iconlib.edit.studio.MainActivity
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Saves the icon studio's new pack under the name that RenameConfirmListener took: its folder file
 * under icon_studio/configs is made, from copy (the open pack's folder, copied to configs/temp) when
 * there is one, whose configs.json then takes the new title and the temp copy goes; the studio
 * then opens the pack.
 */
open class SaveConfigCoroutine(
    @JvmField val file: File,
    @JvmField val activity: MainActivity,
    @JvmField val context: Context,
    @JvmField val nameRef: Ref.ObjectRef<String>,
    @JvmField val copy: File?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (copy != null) {
            copy.copyRecursively(file, true)
            copy.deleteRecursively()
            val json = File(file, "configs.json")
            if (json.exists()) {
                json.writeText(JSONObject(json.readText()).put("title", nameRef.element).toString())
            }
        }
        file.mkdirs()
        withContext(Dispatchers.Main) { activity.openConfig(nameRef.element) }
        return Unit
    }
}
