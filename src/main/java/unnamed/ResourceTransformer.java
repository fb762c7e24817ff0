/*
 * A single method that maps one Glide engine resource to another, given the options key.
 */
package unnamed;

public interface ResourceTransformer {
    com.bumptech.glide.load.engine.Resource transform(com.bumptech.glide.load.engine.Resource resource, OptionsKey options);
}
