package unnamed;

import java.io.File;
import java.io.IOException;

public final class FileChecks {
    /**
     * Refuses a zip entry whose target lies outside dir, e.g. one named "../x".
     */
    public static void validateEntryPath(File target, String dir) throws IOException {
        String base = new File(dir).getCanonicalPath() + File.separator;
        if (!target.getCanonicalPath().startsWith(base)) {
            throw new IOException("Entry is outside of the target dir: " + target.getPath());
        }
    }
}
