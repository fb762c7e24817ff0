package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The images the user added to one category of the icon studio ("texture" or "decoration"),
 * kept in the app's files folder named after the category, as RenameEvent items named by path.
 */
public final class TextureViewModel extends AndroidViewModel {
    private final MutableLiveData<List<RenameEvent>> events = new MutableLiveData<>();

    public TextureViewModel(Application application, String category) {
        super(application);
        File dir = new File(application.getFilesDir(), category);
        AsyncExecutor.execute(() -> {
            List<RenameEvent> items = new ArrayList<>();
            File[] files = dir.listFiles(File::isFile);
            if (files != null) {
                Arrays.sort(files);
                for (File file : files) {
                    items.add(new RenameEvent(file.getAbsolutePath(), 0));
                }
            }
            events.postValue(items);
        });
    }

    public LiveData<List<RenameEvent>> getEvents() {
        return events;
    }
}
