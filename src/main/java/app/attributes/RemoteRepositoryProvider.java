/*
 * Injection factory that builds an AttributesRemoteDataSource from a Session and an ApiService,
 * each taken from its own provider only when get is called rather than at construction.
 */
package app.attributes;

import network.api.ApiService;

import javax.inject.Provider;

import session.Session;

public final class RemoteRepositoryProvider implements Provider {
   private final Provider<Session> sessionProvider;
   private final Provider<ApiService> apiServiceProvider;

   public RemoteRepositoryProvider(Provider<Session> sessionProvider, Provider<ApiService> apiServiceProvider) {
      this.sessionProvider = sessionProvider;
      this.apiServiceProvider = apiServiceProvider;
   }

   public static RemoteRepositoryProvider create(Provider<Session> sessionProvider, Provider<ApiService> apiServiceProvider) {
      return new RemoteRepositoryProvider(sessionProvider, apiServiceProvider);
   }

   public static AttributesRemoteDataSource newInstance(Session session, ApiService apiService) {
      return new AttributesRemoteDataSource(session, apiService);
   }

   @Override
   public AttributesRemoteDataSource get() {
      // Both dependencies are resolved on every call, session first, and a new data source is
      // built each time; nothing is held between calls.
      return newInstance(this.sessionProvider.get(), this.apiServiceProvider.get());
   }
}
