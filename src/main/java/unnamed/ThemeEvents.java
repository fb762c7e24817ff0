/*
 * Shared LiveData channels for theme changes: five static signals, each also exposed under an
 * alias field that holds the same object, so observers on either name see the same values.
 * dispatchBeans logs the beans and posts them on beansSignal.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import com.welrovan.lib.theme.beans.ThemeDataBeans;

public abstract class ThemeEvents {
    public static final MutableLiveData wallpaperSignal = new MutableLiveData();
    public static final MutableLiveData themeSignal = new MutableLiveData();
    public static final MutableLiveData iconSignal = new MutableLiveData();
    public static final MutableLiveData fontSignal = new MutableLiveData();
    public static final MutableLiveData beansSignal = new MutableLiveData();

    public static final MutableLiveData wallpaperSignalAlias = wallpaperSignal;
    public static final MutableLiveData themeSignalAlias = themeSignal;
    public static final MutableLiveData iconSignalAlias = iconSignal;
    public static final MutableLiveData fontSignalAlias = fontSignal;
    public static final MutableLiveData beansSignalAlias = beansSignal;

    /**
     * Logs the beans, then posts them on beansSignal.
     */
    public static void dispatchBeans(ThemeDataBeans beans) {
        EventLogger logger = LogHolder.logger;
        Object[] args = {beans};
        EventLogger.log(args);
        // postValue may be called off the main thread; observers get the value later on the main
        // thread, and quick repeated posts deliver only the last one.
        beansSignal.postValue(beans);
    }
}
