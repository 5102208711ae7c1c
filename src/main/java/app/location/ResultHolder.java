/*
 * a(...) casts its argument to Status and hands it to h7.m_2.a with a null value and the
 * taskSource that the constructor ran through i7.p_2.l.
 */
package app.location;

import com.google.android.gms.common.api.Status;

final class ResultHolder implements h7.c_2 {
    private final k8.k_2 taskSource;

    @Override
    public final void a(final Object o) {
        final k8.k_2 taskSource = this.taskSource;
        h7.m_2.a((Status)o, (Object)null, taskSource);
    }

    public ResultHolder(final k8.k_2 taskSource) {
        i7.p_2.l(taskSource);
        this.taskSource = taskSource;
    }
}
