/*
 * One top site: its title and the address of its icon.
 */
package unnamed;

public final class TopSite {
    public String title;
    public String iconUrl;
}
