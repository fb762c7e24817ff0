package unnamed;

public final class FutureState {
}
