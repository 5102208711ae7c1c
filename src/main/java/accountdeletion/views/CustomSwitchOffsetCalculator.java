/*
 * Turns the current value of offsetState, passed through he.a_2.c, into the x of an offset whose y
 * is always 0. The switch thumb uses it, so the thumb follows the swipe position each time the
 * offset is read.
 */
package accountdeletion.views;

import d0.m1_2;

import functions.l_2;

import fe.s_2;
import fe.t_2;

import g2.m_2;

final class CustomSwitchOffsetCalculator extends t_2 implements l_2 {
    final m1_2<Integer> offsetState;

    CustomSwitchOffsetCalculator(m1_2<Integer> offsetState) {
        super(1);
        this.offsetState = offsetState;
    }

    @Override
    public Object P(Object density) {
        return g2.l_2.b(invoke((g2.e_2) density));
    }

    public final long invoke(g2.e_2 density) {
        s_2.h(density, "$this$offset");
        return m_2.a(he.a_2.c(((Number) this.offsetState.s().getValue_2()).floatValue()), 0);
    }
}
