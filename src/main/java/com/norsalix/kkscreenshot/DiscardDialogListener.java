/*
 * Dialog button that dismisses the dialog and closes the editor without saving or deleting
 * anything itself.
 */
package com.norsalix.kkscreenshot;

import android.content.DialogInterface;

public class DiscardDialogListener implements DialogInterface.OnClickListener {
	private final ScreenShotShow show;

	public DiscardDialogListener(ScreenShotShow show) {
		this.show = show;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		show.finish();
	}
}
