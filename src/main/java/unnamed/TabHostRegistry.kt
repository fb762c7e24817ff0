package unnamed

import com.norsalix.launcher.AppsCustomizeTabHost

/**
 * Holds the app drawer tab hosts to refresh when the apps change.
 */
interface TabHostRegistry {
    val tabHosts: ArrayList<AppsCustomizeTabHost>
}
