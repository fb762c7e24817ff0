package lib.dialog.material;

/**
 * The look of a MaterialDialogBuilder dialog.
 */
public enum DialogTheme {
    LIGHT(android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);

    final int themeResId;

    DialogTheme(int themeResId) {
        this.themeResId = themeResId;
    }
}
