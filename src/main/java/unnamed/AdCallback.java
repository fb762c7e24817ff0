package unnamed;

public abstract class AdCallback extends ActivityScopes {
}
