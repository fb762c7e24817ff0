package unnamed;

/**
 * The screen brightness mode (Settings.System.SCREEN_BRIGHTNESS_MODE) last set from the toucher.
 */
public final class BrightnessState {
    public static int mode;
}
