package unnamed;

/**
 * Told which item of an icon edit page was picked.
 */
public interface IconEditAdapter {
    void onItemSelected(IconEditItem item);
}
