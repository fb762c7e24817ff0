package unnamed;

public final class BitmapSource {
    public int loadState;
}
