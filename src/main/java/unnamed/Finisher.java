/*
 * Declares one callback, finish, for an implementer to complete its work.
 */
package unnamed;

public interface Finisher {
    void finish();
}
