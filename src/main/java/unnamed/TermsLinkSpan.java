package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.norsalix.launcher.LauncherLoadingTermsView;
import com.norsalix.launcher.cool.R;

/**
 * Link in the terms text of the loading screen: type 0 opens the privacy policy, type 1 the terms
 * of service, in the browser.
 */
public final class TermsLinkSpan extends ClickableSpan {

    public final LauncherLoadingTermsView termsView;
    public final int type;

    public TermsLinkSpan(LauncherLoadingTermsView termsView, int type) {
        this.termsView = termsView;
        this.type = type;
    }

    @Override
    public void onClick(View widget) {
        final String url = termsView.getResources().getString(type == 0 ? R.string.privacy_policy_url : R.string.terms_service_url);
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            termsView.activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
