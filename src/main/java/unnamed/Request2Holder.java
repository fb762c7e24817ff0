package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * Holds the file list of a folder for the screen that shows it.
 */
public final class Request2Holder {
    public final FileListState fileListState = new FileListState();

    public static final class FileListState extends MutableLiveData<List<FileEntry>> {
        public final void publish(List<FileEntry> files) {
            postValue(files);
        }
    }
}
