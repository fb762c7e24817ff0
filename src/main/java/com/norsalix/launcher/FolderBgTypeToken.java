package com.norsalix.launcher;

import com.google.gson.reflect.TypeToken;
import com.norsalix.launcher.folder.FolderBgBean;

/**
 * Gson type of a stored folder border background.
 */
public class FolderBgTypeToken extends TypeToken<FolderBgBean> {
}
