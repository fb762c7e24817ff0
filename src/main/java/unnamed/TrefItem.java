/*
 * An element for a tref tag: getTag always returns the literal "tref", not the tag field, and
 * getLayout returns owner.
 */
package unnamed;

public final class TrefItem extends TextContainerElement implements HasLayout
{
    public WidgetLayout owner;
    public String tag;

    @Override
    public final WidgetLayout getLayout()
    {
            return owner;
    }

    @Override
    public final String getTag()
    {
            return "tref";
    }
}
