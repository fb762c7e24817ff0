// Stand-in for the mixad ad SDK, not served here: an AdMob ad. No ad is ever filled, so none exists.
package mixad.sdk.core;

public abstract class AdmobAd extends AdItem {
    private AdmobAd() {
    }
}
