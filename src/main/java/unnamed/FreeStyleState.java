/*
 * Holds one static FreeStyleView, editingView, shared by all instances.
 */
package unnamed;

public final class FreeStyleState {
    public static FreeStyleView editingView;
}
