package unnamed;

public final class Logging {
    public static final ConfigParser logger = new ConfigParser((Object) null, 0);
}
