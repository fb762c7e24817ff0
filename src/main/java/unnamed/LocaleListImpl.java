package unnamed;

/**
 * The locales behind a LocaleListWrapper; equals, hashCode and toString follow the locales.
 */
public interface LocaleListImpl {
}
