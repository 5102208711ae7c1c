/*
 * Builds a ConfigRemoteSource for dependency injection by pulling an AttributesRemoteDataSource
 * from the wrapped provider and passing it to the constructor.
 */
package app.attributes;

import javax.inject.Provider;

public final class ConfigRemoteSourceProvider implements Provider {
   private final Provider<AttributesRemoteDataSource> remoteProvider;

   public ConfigRemoteSourceProvider(Provider<AttributesRemoteDataSource> remoteProvider) {
      this.remoteProvider = remoteProvider;
   }

   public static ConfigRemoteSourceProvider create(Provider<AttributesRemoteDataSource> remoteProvider) {
      return new ConfigRemoteSourceProvider(remoteProvider);
   }

   public static ConfigRemoteSource newInstance(AttributesRemoteDataSource remote) {
      return new ConfigRemoteSource(remote);
   }

   @Override
   public ConfigRemoteSource get() {
      // Each call builds a new instance and caches nothing, so any reuse across calls has to come
      // from whatever wraps this provider.
      return newInstance(this.remoteProvider.get());
   }
}
