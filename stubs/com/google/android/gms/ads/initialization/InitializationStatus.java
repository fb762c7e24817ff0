// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the initialization result, with no adapters.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public interface InitializationStatus {
    default Map<String, Object> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
