/*
 * Hands a snackbar host state and an adjusted modifier to d1_2.b, with content taken from
 * ErrorSnackbarComposables. ErrorSnackbar follows the same pattern as the switch: it records a
 * code for each argument, skips its body when the masked codes and composer.t() allow it, and
 * registers a rerun of itself.
 */
package accountdeletion.views;

import d0.d1_2;
import d0.e1_2;

import functions.p_2;

import fe.s_2;
import fe.t_2;

import h0.e2_2;
import h0.l2_2;
import h0.l_2;
import h0.n_2;

import rd.d0_2;

public final class ErrorSnackbarKt {
    public static final void ErrorSnackbar(e1_2 snackbarHostState, androidx.compose.ui.e_2 modifier, l_2 parentComposer, int changed) {
        s_2.h(snackbarHostState, "snackbarHostState");
        s_2.h(modifier, "modifier");
        l_2 composer = parentComposer.q(565250307);
        int dirty;
        // Each argument owns a three-bit field, 14 for the state and 112 for the modifier. A field
        // already set in changed is kept; otherwise the result of R picks 4 or 2.
        if ((changed & 14) == 0) {
            dirty = (composer.R(snackbarHostState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composer.R(modifier) ? 32 : 16;
        }
        if ((dirty & 91) == 18 && composer.t()) {
            composer.C();
        } else {
            if (n_2.K()) {
                n_2.V(565250307, dirty, -1, "de.solvaren.solvaren.ui.accountdeletion.views.ErrorSnackbar (ErrorSnackbar.kt:18)");
            }
            // Only the state's field is forwarded, combined with 384 for the content argument. The
            // modifier is first wrapped by l_2.h and l_2.r, using s0.b_2.a.a(), before it is
            // passed on.
            d1_2.b(snackbarHostState, androidx.compose.foundation.layout.l_2.r(androidx.compose.foundation.layout.l_2.h(modifier, 0.0f, 1, null), s0.b_2.a.a(), false, 2, null), ErrorSnackbarComposables.INSTANCE.getErrorSnackbarContent(), composer, (dirty & 14) | 384, 0);
            if (n_2.K()) {
                n_2.U();
            }
        }
        // When z() returns null, nothing is registered. Otherwise the rerun passes the same state
        // and modifier with bit 0 of changed set.
        l2_2 restartScope = composer.z();
        if (restartScope != null) {
            final class ErrorSnackbarRestart extends t_2 implements p_2 {
                ErrorSnackbarRestart() {
                    super(2);
                }

                public final void invoke(l_2 restartComposer, int restartChanged) {
                    ErrorSnackbarKt.ErrorSnackbar(snackbarHostState, modifier, restartComposer, e2_2.a(changed | 1));
                }

                @Override
                public Object v0(Object composerObject, Object changedObject) {
                    invoke((l_2) composerObject, ((Number) changedObject).intValue());
                    return d0_2.a;
                }
            }
            restartScope.a(new ErrorSnackbarRestart());
        }
    }
}
