/*
 * Provider for AuthRepository that keeps providers for its ApiService and Session and resolves
 * both only when get is called.
 */
package authdata;

import app.auth.AuthRepository;
import network.api.ApiService;
import session.Session;

/**
 * Builds a new instance from the providers on every get().
 */
public final class AuthRepository_Factory implements javax.inject.Provider<AuthRepository> {
    private final javax.inject.Provider<ApiService> apiServiceProvider;
    private final javax.inject.Provider<Session> sessionProvider;

    public AuthRepository_Factory(javax.inject.Provider<ApiService> apiServiceProvider, javax.inject.Provider<Session> sessionProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.sessionProvider = sessionProvider;
    }

    public static AuthRepository_Factory create(javax.inject.Provider<ApiService> apiServiceProvider, javax.inject.Provider<Session> sessionProvider) {
        return new AuthRepository_Factory(apiServiceProvider, sessionProvider);
    }

    /**
     * Direct construction for callers that already hold both dependencies, in constructor order.
     */
    public static AuthRepository newInstance(ApiService apiService, Session session) {
        return new AuthRepository(apiService, session);
    }

    @Override
    public AuthRepository get() {
        // Both providers are asked on every call, so how ApiService and Session are bound decides
        // whether repositories share them.
        return newInstance(this.apiServiceProvider.get(), this.sessionProvider.get());
    }
}
