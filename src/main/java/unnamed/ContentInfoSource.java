package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * The content an input method commits: its URI, description and optional link. reset() asks for
 * read access to the content and getPlaceholder() gives the platform object it wraps, if any.
 */
public interface ContentInfoSource {
    Uri getUri();

    ClipDescription getDescription();

    Uri getFallbackUri();

    void reset();

    Object getPlaceholder();
}
