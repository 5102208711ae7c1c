/*
 * Extends h7.e_2.a_2; P(...) passes each Status, the key fixed at construction, and taskSource to
 * h7.m_2.a.
 */
package app.location;

import com.google.android.gms.common.api.Status;

final class StatusCallbackAdapter extends h7.e_2.a_2 {

    final Object key;
    final k8.k_2 taskSource;

    @Override
    public final void P(final Status status) {
        h7.m_2.a(status, this.key, this.taskSource);
    }

    StatusCallbackAdapter(final Object key, final k8.k_2 taskSource) {
        super();
        this.key = key;
        this.taskSource = taskSource;
    }
}
