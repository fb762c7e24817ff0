/*
 * Passes its colour sizes, depth size and client version unchanged to ConfigChooser.
 */
package unnamed;

public final class SimpleConfigChooser extends ConfigChooser {
    public SimpleConfigChooser(int redSize, int greenSize, int blueSize, int depthSize, int clientVersion) {
        super(redSize, greenSize, blueSize, depthSize, clientVersion);
    }
}
