/*
 * ListPopupWindow used as the dropdown of a SimpleSpinner: modal, with the prompt above the list,
 * and item clicks routed through PopupItemClickListener. show sizes the popup from the spinner's
 * dropDownHeight field before showing it. After showing, it enables single choice and selects the
 * spinner's current item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.norsalix.launcher.widget.SimpleSpinner;

public final class SpinnerPopupWindow extends ListPopupWindow {
   public final SimpleSpinner spinner;

   public SpinnerPopupWindow(SimpleSpinner spinner, Context context, AttributeSet attrs, int declaredStyle) {
      super(context, attrs, 0, declaredStyle);
      this.spinner = spinner;
      this.setModal(true);
      this.setPromptPosition(ListPopupWindow.POSITION_PROMPT_ABOVE);
      this.setOnItemClickListener(new PopupItemClickListener(this, 5));
   }

   @Override
   public final void show() {
       SimpleSpinner spinner = this.spinner;
       final int spinnerPaddingLeft = spinner.getPaddingLeft();
       final int dropDownWidth;
       dropDownWidth = spinner.dropDownHeight;
       // -2 and -1 follow the platform's WRAP_CONTENT and MATCH_PARENT; any other value is used as
       // the content width in pixels.
       if (dropDownWidth == -2) {
           final int spinnerWidth = spinner.getWidth();
           final int spinnerPaddingRight = spinner.getPaddingRight();
           int contentWidth = 0;
           final DropDownAdapter adapter = spinner.adapter;
           final Drawable background = ((ListPopupWindow) this).getBackground();
           final Rect tempRect = spinner.tempRect;
           if (adapter != null) {
               final int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
               final int measureSpec2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
               final int max = Math.max(0, spinner.getSelectedItemPosition());
               // Measures a window of at most 15 items around the selection. Example: 20 items
               // with item 10 selected gives an end of 20 and a start of 10 − (15 − 10) = 5, so
               // items 5–19 are measured; with item 0 selected, items 0–14 are measured.
               final int min = Math.min(adapter.getCount(), max + 15);
               int itemType = 0;
               int maxItemWidth = 0;
               View view = null;
               // Measure up to 15 items around the selection, reusing views of the same type
               for (int i = Math.max(0, max - (15 - (min - max))); i < min; ++i) {
                   final int itemViewType = adapter.getItemViewType(i);
                   // A view is passed back to getView for reuse only while the view type stays the
                   // same; a type change starts from null.
                   if (itemViewType != itemType) {
                       itemType = itemViewType;
                       view = null;
                   }
                   // Created lazily and only used as the parent argument to getView during
                   // measuring.
                   if (spinner.container == null) {
                       spinner.container = new FrameLayout(spinner.getContext());
                   }
                   view = adapter.getView(i, view, spinner.container);
                   // Measuring needs layout params; views without them get wrap-content on both
                   // axes.
                   if (view.getLayoutParams() == null) {
                       view.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                   }
                   view.measure(measureSpec, measureSpec2);
                   maxItemWidth = Math.max(maxItemWidth, view.getMeasuredWidth());
               }

               // The background padding is added so the list content itself gets the measured
               // width.
               if (background != null) {
                   background.getPadding(tempRect);
                   contentWidth = tempRect.left + tempRect.right + maxItemWidth;
               } else {
                   contentWidth = maxItemWidth;
               }
           }

           ((ListPopupWindow) this).setContentWidth(Math.max(contentWidth, spinnerWidth - spinnerPaddingLeft - spinnerPaddingRight));
       }
       else if (dropDownWidth == -1) {
           // Example: a spinner 300 px wide with 16 px padding on each side gives a content width
           // of 268.
           final int spinnerWidth2 = spinner.getWidth();
           final int spinnerPaddingRight2 = spinner.getPaddingRight();
           ((ListPopupWindow) this).setContentWidth(spinnerWidth2 - spinnerPaddingLeft - spinnerPaddingRight2);
       }
       else {
           ((ListPopupWindow) this).setContentWidth(dropDownWidth);
       }
       ((ListPopupWindow) this).setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
       ((ListPopupWindow) this).setHorizontalOffset(-((ListPopupWindow) this).getWidth() + spinner.getWidth());
       // The list view exists only after super.show, so choice mode and selection have to be set
       // afterwards. The horizontal offset is minus the popup width plus the spinner width; for
       // example, a 400 px popup on a 300 px spinner is shifted 100 px left.
       super.show();
       ((ListPopupWindow) this).getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
       ((ListPopupWindow) this).setSelection(spinner.getSelectedItemPosition());
   }
}
