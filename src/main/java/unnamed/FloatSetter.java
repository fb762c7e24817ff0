/*
 * Callback that receives a float value together with a text argument.
 */
package unnamed;

public interface FloatSetter {
    void setFloat(String text, float value);
}
