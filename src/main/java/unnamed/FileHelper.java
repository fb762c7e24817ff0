package unnamed;

/**
 * File access of the video wallpaper screen.
 */
public final class FileHelper {
}
