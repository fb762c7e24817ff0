/*
 * Declares one test of whether a file matches, given a source object and options.
 */
package unnamed;

import java.io.File;

public interface FileMatcher
{
    boolean matches(Object source, File file, OptionsKey options);
}
