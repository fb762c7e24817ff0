package unnamed;

/**
 * A drop-down menu entry with an icon: its id, title and icon resource.
 */
public final class DropDownItem extends DropDownEntry {
    public DropDownItem(int id, String title, int iconRes) {
        super(id, title);
        this.iconRes = iconRes;
    }
}
