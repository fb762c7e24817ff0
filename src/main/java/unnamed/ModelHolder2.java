/*
 * Keeps one StubAnimation reference in a final field, set once at construction.
 */
package unnamed;

public final class ModelHolder2
{
    public final StubAnimation model;

    public ModelHolder2(StubAnimation model)
    {
        this.model = model;
    }
}
