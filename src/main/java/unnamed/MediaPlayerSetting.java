package unnamed;

public final class MediaPlayerSetting {
    public boolean finished;
}
