/*
 * Returns a new n0_2 built with 0.8F for every pair of swipe states, ignoring from and to.
 * CustomSwitchKt passes the shared instance into the track's swipe setup.
 */
package accountdeletion.views;

import d0.n0_2;
import d0.o1_2;

import functions.p_2;

import fe.t_2;

final class CustomSwitchSpring extends t_2 implements p_2 {
    public static final CustomSwitchSpring instance = new CustomSwitchSpring();

    CustomSwitchSpring() {
        super(2);
    }

    public final o1_2 invoke(int from, int to) {
        return new n0_2(0.8F);
    }

    @Override
    public Object v0(Object from, Object to) {
        return invoke(((Number) from).intValue(), ((Number) to).intValue());
    }
}
