package unnamed;

import java.util.ArrayList;

/**
 * The letter entries of an index, in alphabetical order.
 */
public final class LetterList extends ArrayList<LetterEntry> {
}
