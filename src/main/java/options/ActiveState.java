package options;

/**
 * The state a customization option is checked against to tell whether it is the one in use.
 */
public interface ActiveState {
}
