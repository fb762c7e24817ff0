package unnamed;

import android.view.View;

/**
 * The dice of the dice widget, flipped on each roll.
 */
public final class DiceRoller {
    public View diceView;
}
