/*
 * Emits the label of a button laid out in a RowScope. When invoked with the scope, a composer and
 * change flags, it either looks up a localized string and emits it, or tells the composer to skip
 * its group unchanged.
 */
package accountdeletion.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import com.gfk.mobilitytracker.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless singleton holding the button label content. It is shared through
 * ComposableSingletons.resolutionButtonLambda.
 */
final class ResolutionButtonLambda extends Lambda implements Function3 {
    public static final ResolutionButtonLambda INSTANCE = new ResolutionButtonLambda();

    ResolutionButtonLambda() {
        // The arity 3 matches the scope, composer and flags that invoke receives.
        super(3);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The flags arrive boxed as a Number and are unboxed before use. A third argument that is
        // not a Number fails the cast.
        content((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    // Content of the resolution button: its label text
    public final void content(RowScope button, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(button, "$this$Button");
        // The body runs when the masked flags differ from 16 or the composer cannot skip.
        // Otherwise control falls through to skipToGroupEnd.
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            // Trace events are recorded only while tracing is active, and each start here is
            // paired with the end call below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(455099173, changed, -1, "de.solvaren.solvaren.ui.accountdeletion.screens.ComposableSingletons$ResolutionScreenKt.lambda-1.<anonymous> (ResolutionScreen.kt:67)");
            }
            // Resolves account_deletion_resolution_button through the composer and passes it to
            // d0.n1_2.b, together with FontWeight.Companion.a() and the composer.
            d0.n1_2.b(StringResources_androidKt.stringResource(R.string.account_deletion_resolution_button, composer, 6), null, 0L, 0L, null, FontWeight.Companion.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
