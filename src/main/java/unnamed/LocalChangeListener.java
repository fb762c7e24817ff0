package unnamed;

import android.net.Uri;

import java.util.List;

public interface LocalChangeListener {
    void onUriReady(Uri uri);

    void onListReady(List list);
}
