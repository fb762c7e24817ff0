/*
 * Dialog button that shows the save toast, dismisses the dialog and closes the editor, in that
 * order.
 */
package com.norsalix.kkscreenshot;

import android.content.DialogInterface;

public class SaveDialogListener implements DialogInterface.OnClickListener {
	private final ScreenShotShow show;

	public SaveDialogListener(ScreenShotShow show) {
		this.show = show;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		show.showSaveToast();
		dialog.dismiss();
		show.finish();
	}
}
