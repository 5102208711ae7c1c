package token;

import app.auth.AuthRepository;
import de.solvaren.solvaren.worker.token.DeviceTokenWorker;
import session.Session;

/**
 * Static setters that each write one dependency into a field of DeviceTokenWorker.
 */
public final class DeviceTokenWorker_MembersInjector {
    public static void injectAuthRepository(DeviceTokenWorker instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectSession(DeviceTokenWorker instance, Session session) {
        instance.session = session;
    }
}
