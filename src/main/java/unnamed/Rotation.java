/*
 * Lists the four clockwise rotation steps, quarter turns from 0 to 270 degrees.
 */
package unnamed;

public enum Rotation
{
	CW_0,
	CW_90,
	CW_180,
	CW_270;
}
