package com.norsalix.launcher.theme.store.model;

/**
 * A theme of the store lists: installed theme apps, the launcher's own themes, themes downloaded
 * from the store, online themes to download, and local wallpapers of theme apps.
 */
public class ThemeItem {
    public String name;
    public String label;
    public String packageName;
    /** Index of the item in the installed list. */
    public int position;
    public boolean isApplied;
    /** Downloaded from the store (not an installed app); it can be uninstalled from the list. */
    public boolean isDownloaded;
    /** Listed from the online config, to be downloaded. */
    public boolean online;
    public String apkUrl;
    public String previewUrl;
    public int newHotTag;
    public int primeTag;
    /** Folder of the downloaded theme files. */
    public String fileDir;
    /** Folder online themes are downloaded to. */
    public String dir;
    /** File of a local wallpaper. */
    public String path;
    public long lastModified;
}
