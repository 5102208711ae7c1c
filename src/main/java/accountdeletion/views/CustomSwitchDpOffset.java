/*
 * Supplies a fixed offset whose x is thumbWidth converted by density.p0 and then he.a_2.c, with y
 * always 0, so the switch label box starts just past the thumb.
 */
package accountdeletion.views;

import functions.l_2;

import fe.s_2;
import fe.t_2;

import g2.m_2;

final class CustomSwitchDpOffset extends t_2 implements l_2 {
    final float thumbWidth;

    CustomSwitchDpOffset(float thumbWidth) {
        super(1);
        this.thumbWidth = thumbWidth;
    }

    public final long invoke(g2.e_2 density) {
        s_2.h(density, "$this$offset");
        return m_2.a(he.a_2.c(density.p0(this.thumbWidth)), 0);
    }

    @Override
    public Object P(Object density) {
        return g2.l_2.b(invoke((g2.e_2) density));
    }
}
