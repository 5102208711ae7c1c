/*
 * A two-argument composable lambda that keeps one SnackbarData and passes its a() value as the
 * first argument to TextKt.b. The untyped invoke unboxes the changed flags and delegates.
 */
package accountdeletion.views;

import d0.SnackbarData;
import d0.TextKt;

import functions.Function2;

import fe.Lambda;

import h0.Composer;
import h0.ComposerKt;

import rd.Unit;

final class ErrorSnackbarMessageLambda extends Lambda implements Function2 {
    final SnackbarData data;

    ErrorSnackbarMessageLambda(SnackbarData data) {
        super(2);
        this.data = data;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // 11 masks bits 0, 1 and 3. When those bits read exactly 2 and composer.t() is true, only
        // composer.C() runs.
        if ((changed & 11) == 2 && composer.t()) {
            composer.C();
            return;
        }
        if (ComposerKt.K()) {
            ComposerKt.traceEventStart(-958483223, changed, -1, "de.solvaren.solvaren.ui.accountdeletion.views.ComposableSingletons$ErrorSnackbarKt.lambda-1.<anonymous>.<anonymous> (ErrorSnackbar.kt:24)");
        }
        TextKt.b(this.data.a(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (ComposerKt.K()) {
            ComposerKt.U();
        }
    }
}
