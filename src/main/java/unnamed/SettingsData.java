package unnamed;

public final class SettingsData {
}
