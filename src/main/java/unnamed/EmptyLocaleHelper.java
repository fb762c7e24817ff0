/*
 * Concrete BaseLocaleHelper that adds no members and keeps every inherited behavior.
 */
package unnamed;

public final class EmptyLocaleHelper extends BaseLocaleHelper {}
