/*
 * Receives the Mobile Ads SDK's initialization-complete callback and turns the reported adapter
 * status map into a string.
 */
package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Objects;

public final class AdsInitializationListener
    implements OnInitializationCompleteListener
{

    @Override
    public final void onInitializationComplete(InitializationStatus initializationstatus)
    {
        Objects.toString(initializationstatus.getAdapterStatusMap());
    }
}
