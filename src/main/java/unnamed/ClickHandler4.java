/*
 * Routes clicks for three kinds of list item through one listener class, and the action field
 * chooses the branch. Action 0 opens the edit popup for a flip widget. Actions 1 and 2 toggle an
 * icon back or icon decorator option in a presenter's selection list while keeping to its maximum
 * count. Any other value opens a colour picker for one entry of a colour array. The constructors
 * fix target, data, view and index once, and onClick casts them back to the types its branch
 * expects, so a handler whose fields don't match its action throws a ClassCastException when
 * clicked.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.model.iconback.IconBackOption;
import com.lib.liveeffect.PictureEffectSettingActivity;
import com.midelor.colorpicker.ColorPickerLayout;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet;

public final class ClickHandler4 implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final View view;
    public final Object data;
    public final int index;

    /**
     * Only this constructor can produce actions 1 and 2, since the other two fix the action to 0
     * and 3. Its argument order differs from theirs, so data and index must be matched by name,
     * not by position.
     */
    public ClickHandler4(androidx.recyclerview.widget.RecyclerView.Adapter adapter, View view, Object data, int index, int action) {
        this.action = action;
        this.target = adapter;
        this.view = view;
        this.data = data;
        this.index = index;
    }

    /**
     * Action 0 keeps the holder as data so the click can reach its binding's preview view.
     */
    public ClickHandler4(FlipWidgetAdapter adapter, int index, FlipWidgetHolder holder, View view) {
        this.action = 0;
        this.target = adapter;
        this.index = index;
        this.data = holder;
        this.view = view;
    }

    /**
     * Action 3 falls into the default branch, which hands this same colour array and index to the
     * picker callback.
     */
    public ClickHandler4(PictureEffectSettingActivity activity, int[] colors, int index, ImageView view) {
        this.action = 3;
        this.target = activity;
        this.data = colors;
        this.index = index;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                FlipWidgetAdapter adapter = (FlipWidgetAdapter) this.target;
                int index = this.index;
                FlipWidgetHolder item = (FlipWidgetHolder) this.data;
                View itemView = this.view;

                // The index is checked against the current app widget id list on every click, so
                // an index outside it, for example 3 with three ids, does nothing instead of
                // throwing.
                if (index < FlipWidgetConfigBottomSheet.getAppWidgetIds(adapter.sheet).size()) {
                    FlipWidgetConfigBottomSheet.invokeShowWidgetEditConfigPopup(adapter.sheet,
                        item.binding.preview,
                        itemView,
                        FlipWidgetConfigBottomSheet.getAppWidgetIds(adapter.sheet).get(index));
                }
                break;
            }

            case 1: {
                IconBackAdapter adapter = (IconBackAdapter) this.target;
                int index = this.index;
                IconBackOption option = (IconBackOption) this.data;
                // The stored item view replaces the clicked view, so the selection state read and
                // flipped below belongs to the view given at construction.
                v = this.view;

                boolean isSelected = v.isSelected();
                // A copy that carries the item's position is what gets added or removed, so
                // removing it depends on List.remove finding an equal IconBackOption in the list.
                IconBackOption newOption = new IconBackOption(option);
                newOption.index = index;
                IconBackSectionPresenter presenter = adapter.host;

                if (!isSelected) {
                    int max = BitmapUtils.getMaxIconBackCount(presenter.context);
                    // A limit of 1 skips this check and replaces the single entry below instead.
                    // For any other limit, say 3 with 3 already chosen, the pick is refused with a
                    // toast, and break skips both the reload and the selection flip.
                    if (max != 1 && presenter.selectedOptions.size() >= BitmapUtils.getMaxIconBackCount(presenter.context)) {
                        BitmapUtils.makeToast(
                            presenter.context,
                            0,
                            presenter.context.getResources().getString(
                                R.string.icon_back_max_msg,
                                BitmapUtils.getMaxIconBackCount(presenter.context)
                            )
                        ).show();
                        break;
                    } else {
                        presenter.selectedOption = newOption;
                        if (BitmapUtils.getMaxIconBackCount(presenter.context) == 1) {
                            presenter.selectedOptions.clear();
                        }
                        presenter.selectedOptions.add(presenter.selectedOption);
                    }
                } else {
                    presenter.selectedOptions.remove(newOption);
                }

                IconBackSectionPresenter.reloadSelected(presenter);
                v.setSelected(!isSelected);
                break;
            }

            case 2: {
                IconDecoratorAdapter adapter = (IconDecoratorAdapter) this.target;
                int index = this.index;
                IconDecOption option = (IconDecOption) this.data;
                View itemView = this.view;

                boolean isSelected = itemView.isSelected();
                IconDecOption newOption = new IconDecOption(option);
                newOption.index = index;
                IconDecoratorPresenter presenter = adapter.host;

                if (!isSelected) {
                    // There is no single-choice case here: with a limit of 1 and one option
                    // chosen, a second pick is refused with a toast rather than replacing the
                    // first.
                    if (presenter.options.size() >= BitmapUtils.getMaxIconDecoratorCount(presenter.context)) {
                        BitmapUtils.makeToast(
                            presenter.context,
                            0,
                            presenter.context.getResources().getString(R.string.icon_dec_max_msg,
                                BitmapUtils.getMaxIconDecoratorCount(presenter.context))
                        ).show();
                        break;
                    } else {
                        presenter.selectedOption = newOption;
                        presenter.options.add(presenter.selectedOption);
                    }
                } else {
                    presenter.options.remove(newOption);
                }

                IconDecoratorPresenter.scheduleUpdate(presenter);
                itemView.setSelected(!isSelected);

                // The title shows the chosen count against the limit, for example 2 of 4, and only
                // when more than one option may be chosen. It uses the list size after the add or
                // remove above.
                if (presenter.titleView != null && BitmapUtils.getMaxIconDecoratorCount(presenter.context) > 1) {
                    presenter.titleView.setText(presenter
                        .context
                        .getResources()
                        .getString(
                            R.string.icon_decorator_section_title_up_to,
                            presenter.options.size(),
                            BitmapUtils.getMaxIconDecoratorCount(presenter.context)
                        ));
                }
                break;
            }

            default: {
                PictureEffectSettingActivity act = (PictureEffectSettingActivity) this.target;
                v = this.view;
                int[] color = (int[]) this.data;
                // Opens the picker on the current colour at index. ColorPickerCallback receives
                // this handler, the swatch view, the array and the index so it can act on the
                // result.
                ColorPickerLayout.showColorPickerDialog(act,
                    color[this.index],
                    false,
                    new ColorPickerCallback(this, (ImageView) v, color, this.index));
            }
        }
    }
}
