/*
 * Builds the bottom sheet dialog with its window dim amount set to zero, so content behind the
 * sheet is not darkened.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class DimlessBottomSheetFragment : BottomSheetDialogFragment() {
	final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		dialog.window?.setDimAmount(0f)
		return dialog
	}
}
