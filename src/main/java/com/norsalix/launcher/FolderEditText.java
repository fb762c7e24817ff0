package com.norsalix.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The folder's name field. Leaving it with the back key hides the keyboard and saves the name.
 */
public class FolderEditText extends EditText {

    private Folder folder;

    public FolderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && folder != null) {
            folder.hideKeyboardAndSave();
            clearFocus();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
