package app.attributes;

import network.api.ApiService;

import javax.inject.Provider;

import session.Session;

/**
 * Provider that builds a new AttributesRemoteDataSource on every get(), reading the session and
 * API service from their own providers at that moment.
 */
public final class RemoteRepositoryProvider implements Provider {
   private final Provider<Session> preferencesProvider;
   private final Provider<ApiService> dataProvider;

   public RemoteRepositoryProvider(Provider<Session> preferencesProvider, Provider<ApiService> dataProvider) {
      this.preferencesProvider = preferencesProvider;
      this.dataProvider = dataProvider;
   }

   public static RemoteRepositoryProvider create(Provider<Session> preferencesProvider, Provider<ApiService> dataProvider) {
      return new RemoteRepositoryProvider(preferencesProvider, dataProvider);
   }

   public static AttributesRemoteDataSource newRepository(Session session, ApiService apiService) {
      return new AttributesRemoteDataSource(session, apiService);
   }

   @Override
   public AttributesRemoteDataSource get() {
      // Both dependencies are fetched fresh per call, so nothing is cached between calls.
      return newRepository(this.preferencesProvider.get(), this.dataProvider.get());
   }
}
