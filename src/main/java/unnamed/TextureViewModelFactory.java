/*
 * Every create call builds a new TextureViewModel from the stored application and category.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the TextureViewModel of one image category.
 */
public final class TextureViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final String category;

    public TextureViewModelFactory(Application application, String category) {
        this.application = application;
        this.category = category;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored and the result is always a TextureViewModel, so the provider must
        // ask for that class.
        return (T) new TextureViewModel(application, category);
    }
}
