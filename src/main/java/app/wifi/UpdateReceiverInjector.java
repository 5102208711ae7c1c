/*
 * Static setters that write an image loader, a coroutine dispatcher and a database straight into
 * the matching UpdateReceiver fields. Each call overwrites the earlier value and does no null
 * check.
 */
package app.wifi;

import de.solvaren.solvaren.receivers.UpdateReceiver;

import imaging.GlideWrapper;

import kotlinx.coroutines.CoroutineDispatcher;

import database.MotionTagDatabase;

public final class UpdateReceiverInjector {

    public static void setGlideWrapper(UpdateReceiver receiver, GlideWrapper glideWrapper) {
        receiver.glideWrapper = glideWrapper;
    }

    public static void setIoDispatcher(UpdateReceiver receiver, CoroutineDispatcher ioDispatcher) {
        receiver.ioDispatcher = ioDispatcher;
    }

    public static void setSolvaRenDatabase(UpdateReceiver receiver, MotionTagDatabase database) {
        receiver.solvaRenDatabase = database;
    }
}
