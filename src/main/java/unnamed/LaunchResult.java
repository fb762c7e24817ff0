package unnamed;

public final class LaunchResult {
    public int responseCode;
}
