package unnamed;

import android.text.Editable;

/**
 * An Editable factory that builds {@link SpannableEditable} instances once a class is set,
 * and the default editables otherwise.
 */
public final class SpannableEditableFactory extends Editable.Factory {

  public static volatile SpannableEditableFactory instance;
  public static final Object lock = new Object();

  public static Class<?> editableClass;

  @Override
  public final Editable newEditable(CharSequence text) {
    // The class is read once, so the null check and the use see the same value.
    Class<?> cls = editableClass;
    return cls != null ? new SpannableEditable(cls, text) : super.newEditable(text);
  }
}
