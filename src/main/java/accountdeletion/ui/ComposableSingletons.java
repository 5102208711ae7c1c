/*
 * Keeps one composable lambda for the resolution button's content, built once when the class loads
 * and handed out through both a static field and an instance getter, so each caller reuses the
 * same object.
 */
package accountdeletion.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// Composable lambdas of ResolutionScreen.kt
public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    /**
     * Wraps ResolutionButtonLambda.INSTANCE under the same integer key that its content method
     * passes to traceEventStart, with false as the boolean argument.
     */
    public static Function3<RowScope, Composer, Integer, Unit> resolutionButtonLambda = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(455099173, false, ResolutionButtonLambda.INSTANCE);

    public final Function3<RowScope, Composer, Integer, Unit> getResolutionButtonLambda() {
        return resolutionButtonLambda;
    }
}
