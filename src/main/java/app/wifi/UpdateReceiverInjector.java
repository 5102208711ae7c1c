package app.wifi;

import de.solvaren.solvaren.receivers.UpdateReceiver;

import imaging.GlideWrapper;

import kotlinx.coroutines.CoroutineDispatcher;

import database.MotionTagDatabase;

/**
 * Writes dependencies straight into UpdateReceiver fields; each call overwrites the value set
 * before.
 */
public final class UpdateReceiverInjector {

    public static void setSettings(UpdateReceiver receiver, GlideWrapper settings) {
        receiver.glideWrapper = settings;
    }

    public static void setTracker(UpdateReceiver receiver, CoroutineDispatcher remoteConfig) {
        receiver.ioDispatcher = remoteConfig;
    }

    public static void setScheduler(UpdateReceiver receiver, MotionTagDatabase database) {
        receiver.solvaRenDatabase = database;
    }
}
