/*
 * Gives the all-apps transition one swipe detector, whose scroll state is a plain public int.
 */
package com.norsalix.launcher.allapps;

public class AllAppsTransitionController {
    public final SwipeDetector swipeDetector = new SwipeDetector();

    public static final class SwipeDetector {
        public int scrollState;
    }
}
