package unnamed;

import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.model.decorator.IconMarkBean;
import com.android.customization.model.iconback.IconBackOption;

import java.util.function.Consumer;

/**
 * Adds each themed-icon entry that passed the filter, as an option named by its title, to the
 * options of its section: the icon back section, or (mode 2) the icon decorator section.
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
        IconMarkBean mark = (IconMarkBean) option;
        if (mode == 2) {
            ((IconDecoratorPresenter) presenter).options.add(new IconDecOption(mark.title, mark));
        } else {
            ((IconBackSectionPresenter) presenter).options.add(new IconBackOption(mark.title, mark));
        }
    }
}
