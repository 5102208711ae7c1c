/*
 * Builds the account deletion resolution screen as a composable tree. An outer column, sized by a
 * shared content modifier, holds a constraint layout placed by a shared constraint set. Inside it,
 * CenterView gets a drawable, a headline and a content string, and an inner column holds one
 * ButtonKt.a call whose click handler is onDone. ResolutionScreen either skips its body or builds
 * this tree, reading a MutableState and a Measurer back from the composer and creating them only
 * when they are absent. The layout then takes one of two paths, chosen by whether the Measurer
 * reports a forced scaling value, and a Restart lambda that captures onDone is handed to the
 * update scope at the end.
 */
package accountdeletion.ui;

import alignment.Alignment;

import androidx.compose.foundation.layout.i_2;
import androidx.compose.foundation.r_2;
import androidx.compose.ui.platform.b1_2;

import animation.AnimationSpecKt;

import base.Unit;

import composable.ComposableLambdaKt;

import constraintlayout.ConstraintLayoutKt;
import constraintlayout.ConstraintSet;
import constraintlayout.DesignInfoSemantics;
import constraintlayout.LayoutInformationReceiver;
import constraintlayout.Measurer;
import constraintlayout.WifiEnabledReceiverManager;

import account.deletion.layout.AccountDeletionConstraints;
import account.deletion.layout.AccountDeletionDimens;
import account.deletion.layout.AccountDeletionViewId;

import draw.ScaleKt;

import foundation.Arrangement;
import foundation.ColumnKt;
import foundation.ColumnScopeInstance;

import functions.Function1;
import functions.Function2;
import functions.Function3;
import functions.ZeroArgFunction;

import graphics.Color;

import jvm.FunctionLambda;
import jvm.Intrinsics;

import material.ButtonDefaults;
import material.ButtonKt;

import measure.LayoutKt;
import measure.MeasurePolicy;

import node.BuildManager;

import painter.Painter;

import resources.ColorResources_androidKt;
import resources.PainterResources_androidKt;
import resources.StringResources_androidKt;

import runtime.Applier;
import runtime.Composer;
import runtime.CompositionLocalMap;
import runtime.MutableState;
import runtime.RecomposeScopeImplKt;
import runtime.ScopeUpdateScope;
import runtime.SkippableUpdater;
import runtime.SnapshotStateKt;
import runtime.SystemServicesModule;
import runtime.Updater;
import runtime.UserGapAnnotationListener;

import semantics.SemanticsModifierKt;
import semantics.SemanticsPropertyReceiver;

import unit.Density;
import unit.LayoutDirection;

import accountdeletion.views.CenterViewKt;

/**
 * ResolutionScreenKt has no state and one member, the static ResolutionScreen function.
 */
public final class ResolutionScreenKt {

    /**
     * onDone is the only value the screen reads, and it goes straight to the button as its first
     * argument. The caller's change flags arrive in changed, with onDone's slot in bits 1 to 3.
     */
    public static final void ResolutionScreen(final ZeroArgFunction<Unit> onDone, Composer composer, final int changed) {
        // dirty starts as the caller's flags, and onDone's slot is filled in below only when the
        // caller left those bits at zero.
        int dirty = changed;
        Intrinsics.h(onDone, "onDone");
        Composer restartComposer = composer.q(1973758395);
        // For example, with changed = 0, dirty becomes 4 if m(onDone) is true and 2 if it is
        // false. With changed = 6 the mask gives 6, which is not zero, so dirty stays 6.
        if ((changed & 14) == 0) {
            dirty = (restartComposer.m(onDone) ? 4 : 2) | changed;
        }
        // The body is skipped only when bits 0, 1 and 3 of dirty read exactly 2 and t() is true.
        // Tracing the example above, dirty = 4 gives 4 & 11 = 0, so the full body runs. dirty = 2
        // or dirty = 6 both give 2, so skipping is then up to t().
        if ((dirty & 11) == 2 && restartComposer.t()) {
            restartComposer.C();
        } else {
            // The trace start here and traceEventEnd at the bottom of the branch use the same
            // guard, so they come in pairs.
            if (SystemServicesModule.isTraceInProgress()) {
                SystemServicesModule.traceEventStart(1973758395, dirty, -1,
                        "de.solvaren.solvaren.ui.accountdeletion.screens.ResolutionScreen (ResolutionScreen.kt:35)");
            }
            // This modifier reaches the outer column only through LayoutKt.c below, so its content
            // receives it and not the constraint layout.
            androidx.compose.ui.e_2 contentModifier = AccountDeletionDimens.getContentModifier();
            // outer column holding the scrollable constraint layout
            restartComposer.f(-483455358);
            Arrangement.k_2 verticalArrangement = Arrangement.a.e();
            Alignment.a_2 alignmentCompanion = Alignment.a;
            // alignmentCompanion is kept because the scaled branch reuses it for the box policy.
            MeasurePolicy columnPolicy = ColumnKt.a(verticalArrangement, alignmentCompanion.g(), restartComposer, 0);
            restartComposer.f(-1323940314);
            int compositeKeyHash = UserGapAnnotationListener.currentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap localMap = restartComposer.G();
            BuildManager.Companion nodeCompanion = BuildManager.Companion;
            ZeroArgFunction<BuildManager> constructor = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<BuildManager>, Composer, Integer, Unit> columnContent = LayoutKt.c(contentModifier);
            // The applier check runs before any node is emitted, so a wrong applier is reported
            // before s() opens the node.
            if (!(restartComposer.x() instanceof Applier)) {
                UserGapAnnotationListener.invalidApplier();
            }
            restartComposer.s();
            // n() picks between K, which receives the node constructor, and I(). The same pattern
            // repeats for the button column and the scaled box.
            if (restartComposer.n()) {
                restartComposer.K(constructor);
            } else {
                restartComposer.I();
            }
            Composer updater = Updater.a(restartComposer);
            Updater.c(updater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.c(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The composite key hash is written only when n() is true or the value from g()
            // differs from it, so an unchanged hash leads to no J or D call.
            if (updater.n() || !Intrinsics.areEqual(updater.g(), compositeKeyHash)) {
                updater.J(compositeKeyHash);
                updater.D(compositeKeyHash, setCompositeKeyHash);
            }
            // columnContent runs only after the measure policy, locals and key hash are written to
            // the node.
            columnContent.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, 0);
            restartComposer.f(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.a;
            // This one constraint set feeds the measure policy, the update-flag wiring and the
            // measurer below.
            ConstraintSet constraintSet = AccountDeletionConstraints.getConstraintSet();
            androidx.compose.ui.e_2.a_2 modifierCompanion = androidx.compose.ui.e_2.a_5;
            // scrollModifier is built once here and later used by both branches, wrapped in a
            // scale in one and used as is in the other.
            androidx.compose.ui.e_2 scrollModifier = r_2.d(androidx.compose.foundation.layout.l_2.f(modifierCompanion, 0.0F, 1, null),
                    r_2.a(0, restartComposer, 0, 1), false, null, false, 14, null);
            // A local class may capture only effectively final locals, and dirty is reassigned
            // above, so a final copy is captured instead.
            final int dirtyFlags = dirty;
            // ResolutionContent is the constraint layout's content. Its onClick and flags come
            // from the captured onDone and dirtyFlags.
            final class ResolutionContent extends FunctionLambda implements Function2 {
                public final void invoke(Composer contentComposer, int changed) {
                    if ((changed & 11) == 2 && contentComposer.t()) {
                        contentComposer.C();
                    } else {
                        if (SystemServicesModule.isTraceInProgress()) {
                            SystemServicesModule.traceEventStart(-892690101, changed, -1,
                                    "de.solvaren.solvaren.ui.accountdeletion.screens.ResolutionScreen.<anonymous>.<anonymous> (ResolutionScreen.kt:45)");
                        }
                        // The painter is loaded before the call and handed to CenterView as its
                        // sixth argument, between the content string and the trailing nulls.
                        Painter painter = PainterResources_androidKt.d(com.gfk.mobilitytracker.R.drawable.ic_bin_checked, contentComposer, 6);
                        CenterViewKt.CenterView(null,
                                StringResources_androidKt.a(com.gfk.mobilitytracker.R.string.account_deletion_resolution_headline, contentComposer, 6),
                                0L,
                                StringResources_androidKt.a(com.gfk.mobilitytracker.R.string.account_deletion_resolution_content, contentComposer, 6),
                                0L, painter, null, null, contentComposer, 262144, 213);
                        androidx.compose.ui.e_2.a_2 companion = androidx.compose.ui.e_2.a_5;
                        // The ACCOUNT_DELETION_BUTTON id is attached to the inner column's
                        // modifier through LayoutKt.c, not to the button. The button's own
                        // modifier is built separately from the same companion.
                        androidx.compose.ui.e_2 buttonColumnModifier = androidx.compose.ui.layout.a_2.b(companion,
                                AccountDeletionViewId.ACCOUNT_DELETION_BUTTON);
                        Arrangement.k_2 buttonArrangement = Arrangement.a.a();
                        Alignment.b_3 buttonAlignment = Alignment.a.d();
                        ZeroArgFunction<Unit> onClick = onDone;
                        int flags = dirtyFlags;
                        contentComposer.f(-483455358);
                        // Unlike the outer column, this column uses Arrangement.a.a() with a
                        // vertical alignment from Alignment.a.d().
                        MeasurePolicy buttonColumnPolicy = ColumnKt.a(buttonArrangement, buttonAlignment, contentComposer, 54);
                        contentComposer.f(-1323940314);
                        int buttonKeyHash = UserGapAnnotationListener.currentCompositeKeyHash(contentComposer, 0);
                        CompositionLocalMap buttonLocalMap = contentComposer.G();
                        BuildManager.Companion buttonNodeCompanion = BuildManager.Companion;
                        ZeroArgFunction<BuildManager> buttonConstructor = buttonNodeCompanion.getConstructor();
                        Function3<SkippableUpdater<BuildManager>, Composer, Integer, Unit> buttonColumnContent = LayoutKt.c(buttonColumnModifier);
                        if (!(contentComposer.x() instanceof Applier)) {
                            UserGapAnnotationListener.invalidApplier();
                        }
                        contentComposer.s();
                        if (contentComposer.n()) {
                            contentComposer.K(buttonConstructor);
                        } else {
                            contentComposer.I();
                        }
                        Composer buttonUpdater = Updater.a(contentComposer);
                        Updater.c(buttonUpdater, buttonColumnPolicy, buttonNodeCompanion.getSetMeasurePolicy());
                        Updater.c(buttonUpdater, buttonLocalMap, buttonNodeCompanion.getSetResolvedCompositionLocals());
                        Function2 setButtonKeyHash = buttonNodeCompanion.getSetCompositeKeyHash();
                        // The same rule applies as for the outer column: the hash is written only
                        // on n() or a changed stored value.
                        if (buttonUpdater.n() || !Intrinsics.areEqual(buttonUpdater.g(), buttonKeyHash)) {
                            buttonUpdater.J(buttonKeyHash);
                            buttonUpdater.D(buttonKeyHash, setButtonKeyHash);
                        }
                        buttonColumnContent.invoke(SkippableUpdater.a(SkippableUpdater.b(contentComposer)), contentComposer, 0);
                        contentComposer.f(2058660585);
                        ColumnScopeInstance buttonColumnScope = ColumnScopeInstance.a;
                        // The button modifier applies the cancel button padding first, then l_2.h,
                        // then l_2.i with the icon size. Colours come from palette_primary and
                        // Color.b.g(). The last flags keep only onDone's slot from the outer dirty
                        // value, so for flags = 4 the argument is 0x30000034.
                        ButtonKt.a(onClick,
                                androidx.compose.foundation.layout.l_2.i(androidx.compose.foundation.layout.l_2.h(i_2.e(companion,
                                AccountDeletionDimens.getCancelButtonPadding()), 0.0F, 1, null), AccountDeletionDimens.getIconSize()), false, null, null, null, null,
                                ButtonDefaults.a.a(ColorResources_androidKt.a(com.gfk.mobilitytracker.R.color.palette_primary, contentComposer, 6),
                                Color.b.g(), 0L, 0L, contentComposer, ButtonDefaults.l << 12 | 0x30, 12), null,
                                ComposableSingletons.INSTANCE.getResolutionButtonLambda(), contentComposer,
                                flags & 0xe | 0x30000030, 380);
                        // These closing calls mirror the openings above in reverse: O() for the
                        // f(2058660585) call, P() for s(), then O() for each of the two earlier f
                        // calls.
                        contentComposer.O();
                        contentComposer.P();
                        contentComposer.O();
                        contentComposer.O();
                        if (SystemServicesModule.isTraceInProgress()) {
                            SystemServicesModule.traceEventEnd();
                        }
                    }
                }

                /**
                 * The superclass receives 2, which matches the two parameters of the typed invoke.
                 */
                ResolutionContent() {
                    super(2);
                }

                @Override
                public Object invoke(Object composerObject, Object changedObject) {
                    // This untyped bridge unboxes the Integer flags and forwards them to the typed
                    // invoke.
                    invoke((Composer) composerObject, ((Number) changedObject).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The content is registered under the same key that its trace start uses.
            Function2 content = ComposableLambdaKt.b(restartComposer, -892690101, true, new ResolutionContent());
            // inlined constraint layout: measure policy, forced scaling and design info
            restartComposer.f(-270262697);
            AnimationSpecKt.i(0, 0, null, 7, null);
            restartComposer.f(-270260906);
            restartComposer.f(-3687241);
            // The value read through g() is compared with Composer.a.a(). Only on a match is a new
            // MutableState holding 0L created and passed to J, and otherwise the stored one is
            // used.
            Object needsUpdateValue = restartComposer.g();
            Composer.a_2 composerCompanion = Composer.a;
            if (needsUpdateValue == composerCompanion.a()) {
                needsUpdateValue = SnapshotStateKt.i(0L, null, 2, null);
                restartComposer.J(needsUpdateValue);
            }
            restartComposer.O();
            MutableState needsUpdate = (MutableState) needsUpdateValue;
            restartComposer.f(-3687241);
            // The Measurer follows the same read-or-create step as needsUpdate, in its own
            // f(-3687241) and O() pair.
            Object measurerValue = restartComposer.g();
            if (measurerValue == composerCompanion.a()) {
                measurerValue = new Measurer();
                restartComposer.J(measurerValue);
            }
            restartComposer.O();
            final Measurer measurer = (Measurer) measurerValue;
            final Function2 layoutContent = content;
            // measurePolicy is computed once from needsUpdate, the constraint set and the
            // measurer, and both branches below pass it to LayoutKt.a.
            MeasurePolicy measurePolicy = ConstraintLayoutKt.g(257, needsUpdate, constraintSet, measurer, restartComposer, 4528);
            // Only a constraint set of this type receives needsUpdate as its update flag. Any
            // other kind is used without it.
            if (constraintSet instanceof WifiEnabledReceiverManager) {
                ((WifiEnabledReceiverManager) constraintSet).setUpdateFlag(needsUpdate);
            }
            // The measurer gets the constraint set as a LayoutInformationReceiver when it is one,
            // and null otherwise.
            measurer.c(constraintSet instanceof LayoutInformationReceiver ? (LayoutInformationReceiver) constraintSet : null);
            float forcedScaling = measurer.l();
            // A non-NaN value from measurer.l() selects the scaled path. NaN selects the fallback,
            // which uses no wrapping box.
            if (!Float.isNaN(forcedScaling)) {
                restartComposer.f(-270260292);
                androidx.compose.ui.e_2 scaledModifier = ScaleKt.a(scrollModifier, measurer.l());
                restartComposer.f(-1990474327);
                // The box policy uses alignmentCompanion.i(). Density and layout direction are
                // read from the b1_2 locals and written to the box node between w() and i().
                MeasurePolicy boxPolicy = androidx.compose.foundation.layout.d_2.h(alignmentCompanion.i(), false, restartComposer, 0);
                restartComposer.f(1376089335);
                Density density = restartComposer.c(b1_2.e());
                LayoutDirection layoutDirection = restartComposer.c(b1_2.j());
                ZeroArgFunction<BuildManager> boxConstructor = nodeCompanion.getConstructor();
                Function3<SkippableUpdater<BuildManager>, Composer, Integer, Unit> boxContent = LayoutKt.b(modifierCompanion);
                if (!(restartComposer.x() instanceof Applier)) {
                    UserGapAnnotationListener.invalidApplier();
                }
                restartComposer.s();
                if (restartComposer.n()) {
                    restartComposer.K(boxConstructor);
                } else {
                    restartComposer.I();
                }
                restartComposer.w();
                Composer boxUpdater = Updater.a(restartComposer);
                Updater.c(boxUpdater, boxPolicy, nodeCompanion.getSetMeasurePolicy());
                Updater.c(boxUpdater, density, nodeCompanion.getSetDensity());
                Updater.c(boxUpdater, layoutDirection, nodeCompanion.getSetLayoutDirection());
                restartComposer.i();
                boxContent.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, 0);
                restartComposer.f(2058660585);
                restartComposer.f(-1253629305);
                androidx.compose.foundation.layout.e_2 boxScope = androidx.compose.foundation.layout.e_2.a;
                // ScaledSemantics and FallbackSemantics both install the measurer as the
                // design-info provider, so both paths expose the same information.
                final class ScaledSemantics extends FunctionLambda implements Function1 {
                    public ScaledSemantics() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object receiver) {
                        invoke((SemanticsPropertyReceiver) receiver);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(SemanticsPropertyReceiver semantics) {
                        Intrinsics.h(semantics, "$this$semantics");
                        DesignInfoSemantics.setDesignInfoProvider(semantics, measurer);
                    }
                }
                final class ScaledContent extends FunctionLambda implements Function2 {
                    public final void invoke(Composer layoutComposer, int changed) {
                        // & binds tighter than ^, so this is (changed & 11) ^ 2 == 0, the same
                        // skip test as (changed & 11) == 2 used elsewhere.
                        if ((changed & 0xb ^ 2) == 0 && layoutComposer.t()) {
                            layoutComposer.C();
                        } else {
                            measurer.g(layoutComposer, 8);
                            // 1572870 >> 18 is 6, and 6 & 0xe is 6, so the content always receives
                            // 6 as its flags.
                            layoutContent.invoke(layoutComposer, 1572870 >> 18 & 0xe);
                        }
                    }

                    public ScaledContent() {
                        super(2);
                    }

                    @Override
                    public Object invoke(Object composerObject, Object changedObject) {
                        invoke((Composer) composerObject, ((Number) changedObject).intValue());
                        return Unit.INSTANCE;
                    }
                }
                // The semantics are attached to scaledModifier, and the content is wrapped under
                // its own key before LayoutKt.a receives the shared measurePolicy.
                LayoutKt.a(SemanticsModifierKt.c(scaledModifier, false, new ScaledSemantics(), 1, null),
                        (Function2) ComposableLambdaKt.b(restartComposer, -819900598, true, new ScaledContent()), measurePolicy,
                        restartComposer, 48, 0);
                // measurer.h runs after the layout is emitted and receives the box scope and the
                // forcedScaling value read before the branch.
                measurer.h(boxScope, forcedScaling, restartComposer, 518);
                // In reverse order, these close f(-1253629305) and f(2058660585), then P() for
                // s(), then f(1376089335), f(-1990474327) and f(-270260292).
                restartComposer.O();
                restartComposer.O();
                restartComposer.P();
                restartComposer.O();
                restartComposer.O();
                restartComposer.O();
            } else {
                // The fallback opens one group and closes it with the single O() at the end of the
                // branch.
                restartComposer.f(-270259702);
                final class FallbackSemantics extends FunctionLambda implements Function1 {
                    public FallbackSemantics() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object receiver) {
                        invoke((SemanticsPropertyReceiver) receiver);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(SemanticsPropertyReceiver semantics) {
                        Intrinsics.h(semantics, "$this$semantics");
                        DesignInfoSemantics.setDesignInfoProvider(semantics, measurer);
                    }
                }
                final class FallbackContent extends FunctionLambda implements Function2 {
                    public final void invoke(Composer layoutComposer, int changed) {
                        // This is the same combined skip test as in ScaledContent.
                        if ((changed & 0xb ^ 2) == 0 && layoutComposer.t()) {
                            layoutComposer.C();
                        } else {
                            measurer.g(layoutComposer, 8);
                            layoutContent.invoke(layoutComposer, 1572870 >> 18 & 0xe);
                        }
                    }

                    public FallbackContent() {
                        super(2);
                    }

                    @Override
                    public Object invoke(Object composerObject, Object changedObject) {
                        invoke((Composer) composerObject, ((Number) changedObject).intValue());
                        return Unit.INSTANCE;
                    }
                }
                // Here the semantics go directly on scrollModifier with no scale and no
                // surrounding box.
                LayoutKt.a(SemanticsModifierKt.c(scrollModifier, false, new FallbackSemantics(), 1, null),
                        (Function2) ComposableLambdaKt.b(restartComposer, -819901122, true, new FallbackContent()), measurePolicy,
                        restartComposer, 48, 0);
                restartComposer.O();
            }
            // In reverse order, these close f(-270260906), f(-270262697) and f(2058660585), then
            // P() for the outer column's s(), then f(-1323940314) and f(-483455358).
            restartComposer.O();
            restartComposer.O();
            restartComposer.O();
            restartComposer.P();
            restartComposer.O();
            restartComposer.O();
            if (SystemServicesModule.isTraceInProgress()) {
                SystemServicesModule.traceEventEnd();
            }
        }
        // z() is reached on both the skip path and the full path. When it returns null, no restart
        // is registered.
        ScopeUpdateScope updateScope = restartComposer.z();
        if (updateScope != null) {
            // Restart captures onDone and the original changed, so a re-run gets the same callback
            // and the same caller flags as this call.
            final class Restart extends FunctionLambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer restartedComposer, int restartChanged) {
                    // The original changed is passed, not dirty, so the onDone slot is worked out
                    // again on restart. Bit 0 is forced on first; for example, changed = 0 becomes 1
                    // before RecomposeScopeImplKt.a.
                    ResolutionScreenKt.ResolutionScreen(onDone, restartedComposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object invoke(Object composerObject, Object changedObject) {
                    invoke((Composer) composerObject, ((Number) changedObject).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The update scope receives a new Restart on each run that reaches this point.
            updateScope.a(new Restart());
        }
    }
}
