package com.norsalix.launcher.setting.fragment;

/**
 * The page of the drawer style screen: the drawer settings.
 */
public class SettingsFragment extends DrawerPreFragment {
}
