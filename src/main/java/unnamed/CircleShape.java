/*
 * A Shape whose name is "circle", holding three ElementRange references, pointA to pointC.
 */
package unnamed;

public final class CircleShape extends Shape
{
    public ElementRange pointA;
    public ElementRange pointB;
    public ElementRange pointC;
    
    @Override
    public final String getName()
    {
        return "circle";
    }

}
