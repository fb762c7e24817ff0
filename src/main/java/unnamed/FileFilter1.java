package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * kind 1 keeps plain files; any other kind keeps folders.
 */
public final class FileFilter1 implements FileFilter {
    public final int kind;

    public FileFilter1(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file) {
        return kind == 1 ? file.isFile() : file.isDirectory();
    }
}
