package unnamed;

/**
 * An owner of a coroutine scope.
 */
public interface CoroutineHost {
}
