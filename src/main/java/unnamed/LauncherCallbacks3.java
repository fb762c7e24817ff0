package unnamed;

/**
 * The launcher activity as the model sees it when handing it loaded or changed items.
 */
public interface LauncherCallbacks3 {
}
