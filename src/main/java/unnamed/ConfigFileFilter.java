package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Kind 0 accepts the folders of the icon studio's config root, one per config.
 */
public final class ConfigFileFilter implements FileFilter {
    public final int kind;

    public ConfigFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
