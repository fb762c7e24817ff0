/*
 * Empty final class; its instances hold no state or behaviour.
 */
package unnamed;

public final class ActionInfo {
}
