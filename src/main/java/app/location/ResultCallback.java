/*
 * Passes the status from each StatusHolder, the key fixed at construction, and taskSource to
 * h7.m_2.a; clear() does nothing.
 */
package app.location;

final class ResultCallback extends StatusReceiverStub {
    final Object key;

    final k8.k_2 taskSource;

    @Override
    public final void onStatus(final StatusHolder statusHolder) {
        h7.m_2.a(statusHolder.getStatus(), this.key, this.taskSource);
    }

    ResultCallback(final Object key, final k8.k_2 taskSource) {
        super();
        this.key = key;
        this.taskSource = taskSource;
    }

    @Override
    public final void clear() {
    }
}
