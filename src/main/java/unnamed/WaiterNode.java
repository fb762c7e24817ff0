package unnamed;

public final class WaiterNode {
}
