package com.midelor.glide;

import unnamed.AppUtils;

/**
 * Glide module of a bundled library; unlike the app's own module it is not the app module.
 */
public abstract class LibGlideModule extends AppUtils {
}
