package unnamed;

/**
 * States of the desktop's workspace.
 */
public enum WorkspaceState {
    NORMAL,
    SMALL
}
