/*
 * onResult passes result.a() as the status and a new c8.t_2 built from the result as the value,
 * together with taskSource, to h7.m_2.a.
 */
package app.location;

import c8.t_2;

final class TaskResultCallback extends ResultReceiverStub {
    final k8.k_2 taskSource;

    @Override
    public final void onResult(c8.u_2 result) {
        h7.m_2.a(result.a(), new t_2(result), taskSource);
    }

    TaskResultCallback(final k8.k_2 taskSource) {
        super();
        this.taskSource = taskSource;
    }
}
