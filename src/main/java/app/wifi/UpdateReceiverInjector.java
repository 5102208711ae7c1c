package app.wifi;

import de.solvaren.solvaren.receivers.UpdateReceiver;

import jb.GlideWrapper;

import qe.RemoteConfig;

import sb.AppDatabase;

/**
 * Writes dependencies straight into UpdateReceiver fields; each call overwrites the value set
 * before.
 */
public final class UpdateReceiverInjector {

    public static void setSettings(UpdateReceiver receiver, GlideWrapper settings) {
        receiver.glideWrapper = settings;
    }

    public static void setTracker(UpdateReceiver receiver, RemoteConfig remoteConfig) {
        receiver.ioDispatcher = remoteConfig;
    }

    public static void setScheduler(UpdateReceiver receiver, AppDatabase database) {
        receiver.database = database;
    }
}
