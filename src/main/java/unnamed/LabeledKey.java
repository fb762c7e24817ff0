/*
 * Concrete LiveEffectItem that passes row count, column count and label straight through.
 */
package unnamed;

public final class LabeledKey extends LiveEffectItem {

	public LabeledKey(int rowCount, int columnCount, String label) {
		super(rowCount, columnCount, label);
	}
}
