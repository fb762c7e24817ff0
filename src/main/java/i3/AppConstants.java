package i3;

/**
 * State of the photo frame screens, read when they start.
 */
public class AppConstants {
	public static int state;
}
