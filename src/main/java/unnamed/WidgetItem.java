/*
 * A Shape holding an EditListState source, whose getPath always returns the literal "path".
 */
package unnamed;

public final class WidgetItem extends Shape {
    public EditListState source;

    @Override
    public final String getPath() {
        return "path";
    }
}
