package unnamed;

public interface ImageTransform {
}
