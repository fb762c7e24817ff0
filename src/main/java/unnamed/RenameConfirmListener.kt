/*
 * Dialog click handler that saves an icon config under a name the user typed, in one of two modes
 * fixed by the constructor. Mode 0 trims the name from an EditText and stores it in the shared
 * nameRef. Unless the config is new, it snapshots the current config into a temp folder. It then
 * asks before overwriting an existing entry or starts the save in the background. Mode 1 is the
 * overwrite confirmation that mode 0 builds, and it starts the overwrite coroutine with the same
 * file, name and snapshot.
 */
package unnamed

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.iconlib.edit.studio.MainActivity
import com.iconlib.edit.studio.bean.IconConfig
import com.norsalix.launcher.cool.R
import java.io.File
import kotlin.jvm.internal.Ref

class RenameConfirmListener : DialogInterface.OnClickListener {
    @JvmField val mode: Int
    @JvmField val activity: MainActivity
    /**
     * EditText in mode 0, destination File in mode 1.
     */
    @JvmField val source: Any?
    @JvmField val parentActivity: MainActivity
    /**
     * Shared with the coroutines started later, so they see the name written here.
     */
    @JvmField val nameRef: Ref.ObjectRef<String>
    /**
     * Icon directory path as a String in mode 0; the temp snapshot File, or null, in mode 1.
     */
    @JvmField val target: Any?

    constructor(
        baseContext: MainActivity,
        file: File,
        mainActivity: MainActivity,
        objectRef: Ref.ObjectRef<String>,
        file2: File?
    ) : super() {
        // Overwrite-confirmation constructor: baseContext is stored as activity and mainActivity
        // as parentActivity.
        this.mode = 1
        this.activity = baseContext
        this.source = file
        this.parentActivity = mainActivity
        this.nameRef = objectRef
        this.target = file2
    }

    constructor(
        objectRef: Ref.ObjectRef<String>,
        editText: EditText, mainActivity: MainActivity,
        source: String,
        mainActivity2: MainActivity
    ) : super() {
        this.mode = 0
        this.nameRef = objectRef
        this.source = editText
        this.activity = mainActivity
        this.target = source
        this.parentActivity = mainActivity2
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                val editText = source as EditText
                val iconDir = target as String

                val baseContext = activity
                val nameHolder = nameRef
                val trimmed = editText.text.toString().trim()
                // Written before the emptiness check, so even a blank name reaches the ref.
                nameHolder.element = trimmed
                // A blank name only shows a short toast, and nothing is saved.
                if (trimmed.isEmpty()) {
                    Toast.makeText(baseContext, "请输入有效的名称", Toast.LENGTH_SHORT).show()
                } else {
                    val file = File(iconDir, nameHolder.element)
                    var file2: File?
                    val mainActivity = parentActivity
                    // When isNewConfig is set, no snapshot is taken and null is passed on.
                    if (mainActivity.isNewConfig) {
                        file2 = null
                    } else {
                        val file3 = File(
                            StringHelper.concat(
                                baseContext.getExternalFilesDir(null)?.absolutePath,
                                "/icon_studio/configs"
                            ), "temp"
                        )
                        // file4 is the folder named after the current config's title, next to temp
                        // in the same configs folder under the app's external files directory.
                        val file4 = File(
                            StringHelper.concat(
                                baseContext.getExternalFilesDir(null)?.absolutePath,
                                "/icon_studio/configs"
                            ),
                            (mainActivity.viewModel.currentConfig.value as IconConfig?)?.title
                        )
                        // Deleting and then recreating temp leaves it empty, so copyRecursively
                        // with overwrite false does not hit existing files.
                        if (file3.exists()) {
                            file3.deleteRecursively()
                        }
                        file3.mkdirs()
                        file4.copyRecursively(file3, false)
                        file2 = file3
                    }
                    // An existing name opens a confirmation whose positive button is a mode-1
                    // listener; the negative button only dismisses the dialog.
                    if (file.exists()) {
                        MaterialAlertDialogBuilder(mainActivity, R.style.Lib_M3_Dark_Dialog)
                            .setTitle("警告").setMessage("该名称已存在，是否覆盖？").setPositiveButton(
                                "覆盖",
                                RenameConfirmListener(
                                    mainActivity, file, baseContext,
                                    nameHolder, file2
                                )
                            ).setNegativeButton("取消", null as DialogInterface.OnClickListener?)
                            .show()
                    } else {
                        // Otherwise the save runs on the background dispatcher in the activity's
                        // scope.
                        val scope = ActivityScopes.scopeOf(mainActivity)
                        ColorUtils.launch(
                            scope, CoroutineDispatchers.background,
                            SaveConfigCoroutine(file, mainActivity, baseContext, nameHolder, file2, null), 2
                        )
                    }
                }
            }

            else -> {
                val file5 = source as File
                val file6 = target as File?
                val baseContext2 = activity
                // The confirmation was built with mode 0's two activities swapped, so activity
                // here is mode 0's parentActivity. The coroutine therefore receives them in the
                // same order SaveConfigCoroutine did.
                val scope = ActivityScopes.scopeOf(baseContext2)
                ColorUtils.launch(
                    scope, CoroutineDispatchers.background,
                    OverwriteConfigCoroutine(file5, baseContext2, parentActivity, nameRef, file6, null), 2
                )
            }
        }
    }
}
