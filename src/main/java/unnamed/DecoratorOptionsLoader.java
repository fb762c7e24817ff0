package unnamed;

/**
 * Source of the decorations offered by the decorator section.
 */
public interface DecoratorOptionsLoader {
}
