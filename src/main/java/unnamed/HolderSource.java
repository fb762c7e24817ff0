package unnamed;

public interface HolderSource {
}
