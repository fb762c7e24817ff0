package unnamed;

public final class ListenerNode {
}
