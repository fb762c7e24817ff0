package unnamed;

/**
 * Options given to the container and switch animator listeners when they are built.
 */
public final class AnimationBuilder {
}
