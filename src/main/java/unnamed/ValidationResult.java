package unnamed;

/**
 * The outcome of checking a layout config; an InvalidResult carries what is wrong.
 */
public class ValidationResult {
}
