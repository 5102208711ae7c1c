/*
 * Provides a callback that does nothing, used as thumbReachedCallback when the caller omits it; z
 * runs invoke and returns d0_2.a.
 */
package accountdeletion.views;

import fe.t_2;

import rd.d0_2;

final class CustomSwitchNoOp extends t_2 implements ee.a_2 {
    public static final CustomSwitchNoOp instance = new CustomSwitchNoOp();

    CustomSwitchNoOp() {
        super(0);
    }

    public final void invoke() {
    }

    @Override
    public Object z() {
        invoke();
        return d0_2.a;
    }
}
