/*
 * Records each check change of a compound button into the owner's checkedStates array at the index
 * fixed at construction, so several buttons can share one holder array.
 */
package unnamed;

public final class CheckedStateListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final CheckedStateHolder owner;
    public final int index;

    public CheckedStateListener(CheckedStateHolder owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean isChecked) {
        owner.checkedStates[index] = isChecked;
    }
}
