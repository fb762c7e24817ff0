/*
 * Lists a package's launcher activities for one user through the system LauncherApps service and
 * wraps each result in an AppInfoItem.
 */
package unnamed;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LauncherAppsProvider extends ArrayHelper {

    public final LauncherApps launcherApps;

    public LauncherAppsProvider(Context context) {
        super();
        new HashMap<>();
        this.launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    @Override
    public List getActivityList(String packageName, UserKey user) {
        List<LauncherActivityInfo> infoList = launcherApps.getActivityList(packageName, user.userHandle);

        // When ListUtils.isEmpty reports an empty result, the shared immutable empty list is
        // returned. Otherwise the items keep the order the service gave.
        if (ListUtils.isEmpty(infoList)) {
            return Collections.emptyList();
        }

        List<AppInfoItem> itemList = new ArrayList<>(infoList.size());
        for (LauncherActivityInfo info : infoList) {
            itemList.add(new AppInfoItem(info));
        }

        return itemList;
    }
}
