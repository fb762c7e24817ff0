package unnamed;

import com.android.customization.model.decorator.IconDecOption;

import java.util.function.Consumer;

/**
 * Adds each option that passed the filter to the options of its section: the icon back section,
 * or (mode 2) the icon decorator section.
 */
public final class OptionCollector implements Consumer {
    public final Object presenter;
    public final int mode;

    public OptionCollector(IconBackSectionPresenter presenter) {
        this.presenter = presenter;
        this.mode = 0;
    }

    public OptionCollector(IconDecoratorPresenter presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public final void accept(Object option) {
        if (mode == 2) {
            ((IconDecoratorPresenter) presenter).options.add((IconDecOption) option);
        } else {
            ((IconBackSectionPresenter) presenter).options.add(option);
        }
    }
}
