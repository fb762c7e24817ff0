/*
 * Abstract base that only forwards either a Window or an existing WindowInsetsController, together
 * with the soft-keyboard controller, to the matching parent constructor.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

public abstract class BaseInsetsController extends BaseInsetsControllerCompat {

	public BaseInsetsController(Window window, SoftKeyboardController keyboardController) {
		super(window, keyboardController);
	}

	public BaseInsetsController(WindowInsetsController controller, SoftKeyboardController keyboardController) {
		super(controller, keyboardController);
	}
}
