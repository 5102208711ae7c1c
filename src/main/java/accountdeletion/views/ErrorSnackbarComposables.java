/*
 * Exposes one shared composable snackbar-content lambda. It is built once, at class load, by
 * wrapping ErrorSnackbarLambda.INSTANCE under 1420744016, the same number that lambda traces with.
 * The getter returns that static field.
 */
package accountdeletion.views;

import d0.SnackbarData;

import functions.Function3;

import h0.Composer;

import o0.ComposableLambdaKt;

import rd.Unit;

public final class ErrorSnackbarComposables {

    public static final ErrorSnackbarComposables INSTANCE = new ErrorSnackbarComposables();

    public static Function3<SnackbarData, Composer, Integer, Unit> errorSnackbarContent = (Function3<SnackbarData, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1420744016, false, ErrorSnackbarLambda.INSTANCE);

    public final Function3<SnackbarData, Composer, Integer, Unit> getErrorSnackbarContent() {
        return errorSnackbarContent;
    }
}
