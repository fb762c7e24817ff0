package unnamed;

/**
 * Base of the locale helpers; it keeps the platform's locale handling as it is.
 */
public abstract class BaseLocaleHelper {
}
