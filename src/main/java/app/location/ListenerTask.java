/*
 * Holder tied to one registration and task source, both fixed at construction. getListenerHolder
 * returns that registration, release passes null to taskSource.e, and setListenerHolder throws
 * IllegalStateException, so the registration cannot be swapped later.
 */
package app.location;

final class ListenerTask implements LocationListenerHolder {
    final com.google.android.gms.common.api.internal.c_2 registration;
    final k8.k_2 taskSource;

    @Override
    public final void setListenerHolder(final com.google.android.gms.common.api.internal.c_2 holder) {
        throw new IllegalStateException();
    }

    @Override
    public final com.google.android.gms.common.api.internal.c_2 getListenerHolder() {
        return this.registration;
    }

    @Override
    public final void release() {
        this.taskSource.e((Object)null);
    }

    ListenerTask(final LocationClient client, final com.google.android.gms.common.api.internal.c_2 registration,
            final k8.k_2 taskSource) {
        super();
        this.registration = registration;
        this.taskSource = taskSource;
    }
}
