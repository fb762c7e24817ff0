/*
 * Runs a prepared preferences edit later: type 6 first removes the key, then the editor saves
 * either synchronously with commit or in the background with apply.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PrefsWriteTask implements Runnable {
    public final SharedPreferences.Editor editor;
    public final int type;
    public final String key;
    public final boolean commit;

    public PrefsWriteTask(SharedPreferences.Editor editor, int type, String key, boolean commit) {
        this.editor = editor;
        this.type = type;
        this.key = key;
        this.commit = commit;
    }

    @Override
    public void run() {
        if (this.type == 6) {
            this.editor.remove(this.key);
        }
        if (this.commit) {
            this.editor.commit();
        } else {
            this.editor.apply();
        }
    }
}
