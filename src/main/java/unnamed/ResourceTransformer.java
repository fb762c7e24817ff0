package unnamed;

public interface ResourceTransformer {
    SizedResource transform(SizedResource resource, OptionsKey options);
}
