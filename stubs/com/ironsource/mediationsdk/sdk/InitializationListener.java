// Stand-in for the IronSource / Unity LevelPlay mediation SDK, not served here: hears that start-up finished.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
