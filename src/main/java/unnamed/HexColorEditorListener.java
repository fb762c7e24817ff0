/*
 * Applies a hex color typed into a color picker's input when the keyboard's Done action fires. It
 * hides the keyboard, checks the length and parses the text, then pushes the color to both picker
 * layouts, or turns the input text red on bad input.
 */
package unnamed;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.android.colorpicker.ColorPickerPreference;
import com.midelor.colorpicker.ColorPickerLayout;

public final class HexColorEditorListener implements TextView.OnEditorActionListener {
   public final ColorPickerLayout host;
   public final ColorPickerLayout picker;

   public HexColorEditorListener(ColorPickerLayout host, ColorPickerLayout picker) {
      this.host = host;
      this.picker = picker;
   }

   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      if(actionId == EditorInfo.IME_ACTION_DONE) {
         Object service = view.getContext().getSystemService("input_method");
         ((InputMethodManager)service).hideSoftInputFromWindow(view.getWindowToken(), 0);
         ColorPickerLayout host = this.host;
         String hex = host.getHexInput().getText().toString();
         // Only 6 to 9 characters pass, so "#FF0000" (7) goes on to parsing while "FFF" (3) is
         // rejected without parsing.
         if(hex.length() <= 5 || hex.length() >= 10) {
            host.getHexInput().setTextColor(Color.RED);
            return true;
         } else {
            try {
               int color = ColorPickerPreference.parseColorString(hex.toString());
               host.setColor(color);
               this.picker.setColor(color, true);
               return true;
            } catch (IllegalArgumentException e) {
               host.getHexInput().setTextColor(Color.RED);
               return true;
            }
         }
      } else {
         // Returning false leaves every other editor action to default handling; each Done path
         // returns true.
         return false;
      }
   }
}
