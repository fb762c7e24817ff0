package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * kind 1 keeps plain files; any other kind keeps folders.
 */
public final class FileOrFolderFilter implements FileFilter {
    public final int kind;

    public FileOrFolderFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file) {
        return kind == 1 ? file.isFile() : file.isDirectory();
    }
}
