/*
 * A singleton three-argument lambda that receives a SnackbarData and calls SnackbarKt.c with a
 * modifier built from Dp.g(16). Its content argument is a composable lambda under key -958483223
 * that wraps an ErrorSnackbarMessageLambda bound to the same data. The untyped invoke casts and
 * unboxes its arguments and then delegates to the typed one.
 */
package accountdeletion.views;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.Modifier;

import d0.SnackbarData;
import d0.SnackbarKt;

import functions.Function2;
import functions.Function3;

import fe.Lambda;

import g2.Dp;

import h0.Composer;
import h0.ComposerKt;

import o0.ComposableLambdaKt;

import rd.Unit;

final class ErrorSnackbarLambda extends Lambda implements Function3 {
    public static final ErrorSnackbarLambda INSTANCE = new ErrorSnackbarLambda();

    ErrorSnackbarLambda() {
        super(3);
    }

    @Override
    public Object invoke(Object data, Object composer, Object changed) {
        invoke((SnackbarData) data, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(SnackbarData data, Composer composer, int changed) {
        // traceEventStart here and ComposerKt.U() below run only under the same ComposerKt.K()
        // check, so they always occur as a pair.
        if (ComposerKt.K()) {
            ComposerKt.traceEventStart(1420744016, changed, -1, "de.solvaren.solvaren.ui.accountdeletion.views.ComposableSingletons$ErrorSnackbarKt.lambda-1.<anonymous> (ErrorSnackbar.kt:22)");
        }
        SnackbarKt.c(PaddingKt.f(Modifier.Companion, Dp.g(16)), null, false, null, 0L, 0L, 0.0f, (Function2) ComposableLambdaKt.composableLambda(composer, -958483223, true, new ErrorSnackbarMessageLambda(data)), composer, 12582918, 126);
        if (ComposerKt.K()) {
            ComposerKt.U();
        }
    }
}
