/*
 * Adapts the platform InputContentInfo to ContentInfoSource. The constructor's content URI,
 * description and link URI are stored in the wrapped object and read back from it. reset requests
 * permission to read the content URI. getPlaceholder returns the wrapped object itself rather than
 * a copy.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class UriDescriptor implements ContentInfoSource {
    public final InputContentInfo info;

    public UriDescriptor(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final Uri getUri() {
        return info.getContentUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public final Uri getFallbackUri() {
        return info.getLinkUri();
    }

    @Override
    public final void reset() {
        info.requestPermission();
    }

    @Override
    public final Object getPlaceholder() {
        return info;
    }
}
