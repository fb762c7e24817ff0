/*
 * Declares one method that returns a hue as a double for an Hct argument.
 */
package unnamed;

public interface HueSource {
    double getHue(Hct hct);
}
