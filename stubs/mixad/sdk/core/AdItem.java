// Stand-in for the mixad ad SDK, not served here: a loaded ad of some platform and type. No ad is ever filled,
// so none exists.
package mixad.sdk.core;

import android.content.Context;

public abstract class AdItem {
    public String platform;
    public String type;

    AdItem() {
    }

    public abstract Object getAd();

    public abstract void setAdListener(Object listener);

    public abstract void destroy(Context context);
}
