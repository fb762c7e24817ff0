package unnamed;

/**
 * A folder of videos offered by the video selector.
 */
public final class VideoFolder {
}
