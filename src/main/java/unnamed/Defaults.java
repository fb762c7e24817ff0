/*
 * Exposes the shared DefaultsCompanion.INSTANCE as a constant that is implicitly static and final.
 */
package unnamed;

public interface Defaults {
    DefaultsCompanion defaultInstance = DefaultsCompanion.INSTANCE;
}
