/*
 * Exposes one shared ActivityScopes subclass instance through INSTANCE.
 */
package unnamed;

public final class ConfigHolder2 extends ActivityScopes {
    public static final ConfigHolder2 INSTANCE = new ConfigHolder2();
}
