package unnamed;

/**
 * Set on a folder that hands its drops to someone else.
 */
public interface FolderDropListener {
}
