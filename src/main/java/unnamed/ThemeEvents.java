package unnamed;

import com.welrovan.lib.theme.beans.ThemeDataBeans;

public abstract class ThemeEvents {
    public static final MutableLiveEvent wallpaperSignal = new MutableLiveEvent();
    public static final MutableLiveEvent themeSignal = new MutableLiveEvent();
    public static final MutableLiveEvent iconSignal = new MutableLiveEvent();
    public static final MutableLiveEvent fontSignal = new MutableLiveEvent();
    public static final MutableLiveEvent beansSignal = new MutableLiveEvent();

    /**
     * Each alias is the same instance as its signal, so posting or observing through either
     * reaches the same observers.
     */
    public static final MutableLiveEvent wallpaperSignalAlias = wallpaperSignal;
    public static final MutableLiveEvent themeSignalAlias = themeSignal;
    public static final MutableLiveEvent iconSignalAlias = iconSignal;
    public static final MutableLiveEvent fontSignalAlias = fontSignal;
    public static final MutableLiveEvent beansSignalAlias = beansSignal;

    /**
     * Logs the beans, then posts them on fontSignal.
     */
    public static void dispatchBeans(ThemeDataBeans beans) {
        EventLogger logger = LogHolder.logger;
        Object[] args = {beans};
        EventLogger.log(args);
        fontSignal.post(beans);
    }
}
