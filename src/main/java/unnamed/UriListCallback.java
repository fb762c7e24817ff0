/*
 * Receives either a list of URIs or a single Uri from a selection.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public interface UriListCallback {
    void onItemsSelected(List uris);

    void onUriSelected(Uri uri);
}
