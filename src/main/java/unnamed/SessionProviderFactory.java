/*
 * Provider whose createSession ignores its helper and returns a new MultiTypeDecoder built from
 * the stored ConfigSource and the constant 2.
 */
package unnamed;

public final class SessionProviderFactory implements SessionProvider {
   public final ConfigSource factory;

   public SessionProviderFactory(ConfigSource factory) {
      this.factory = factory;
   }

   @Override
   public final Codec createSession(LauncherHelper helper) {
      return new MultiTypeDecoder(this.factory, 2);
   }
}
