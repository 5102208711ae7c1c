/*
 * Draws a horizontal swipe control: a track filled with colorGray5, holding a thumb filled with
 * colorAccent that carries an icon, and a text label beside the thumb. CustomSwitch first builds a
 * bit set that records, for each parameter, whether it was compared or defaulted. It then fills in
 * omitted values from a dimension, fixed numbers, and string, color and drawable resources. The
 * body runs inside BoxWithConstraints, whose width sets the far swipe anchor. One swipe state
 * drives the thumb offset, the label fade and a launched effect that runs thumbReachedCallback. At
 * the end the method registers a rerun of itself with the resolved values.
 */
package accountdeletion.views;

import androidx.compose.foundation.layout.i_2;
import androidx.compose.ui.platform.b1_2;

import account.deletion.layout.AccountDeletionDimens;

import d0.l1_2;
import d0.m1_2;
import d0.n1_2;

import d2.r_2;

import functions.p_2;
import functions.q_2;

import fe.s_2;

import g2.h_2;
import g2.t_2;

import h0.e2_2;
import h0.j_2;
import h0.l2_2;
import h0.l_2;
import h0.n2_2;
import h0.n_2;
import h0.q3_2;
import h0.v_2;

import java.util.Map;

import k1.i0_2;
import k1.x_2;

import rd.d0_2;
import rd.w_2;

import sd.m0_2;

import u.u_2;

import x0.g0_2;

import x1.z_2;

public final class CustomSwitchKt {
    /**
     * thumbReachedWidth is used as a fraction of the track, not as a width: the label alpha is
     * thumbReachedWidth minus the swipe progress until the progress passes it, then 0. In
     * defaults, bit i stands for parameter i, so thumbSize is bit 0 (1) and thumbReachedCallback
     * is bit 9 (0x200).
     */
    public static final void CustomSwitch(float thumbSize, float scaleFactor, float thumbPaddingAll, long thumbTextSize,
            float thumbReachedWidth, String thumbText, long colorAccent, long colorGray5, a1.b_2 thumbIconPainter,
            ee.a_2<d0_2> thumbReachedCallback, l_2 parentComposer, int changed, int defaults) {
        // dirty gives each parameter a three-bit field: 0xe for thumbSize, then 0x70, 0x380 and so
        // on, each shifted three bits further. A field already non-zero in changed is kept as
        // passed.
        int dirty = changed;
        l_2 composer = parentComposer.q(-1344281471);
        // Each bit of defaults marks a parameter that falls back to its default value
        int thumbSizeFlag = defaults & 1;
        // A defaulted parameter gets the code 6 shifted into its field, as here for thumbSize.
        // Otherwise the result of composer.h on the value picks 4 or 2.
        if (thumbSizeFlag != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.h(thumbSize) ? 4 : 2) | changed;
        }
        int scaleFactorFlag = defaults & 2;
        if (scaleFactorFlag != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.h(scaleFactor) ? 32 : 16;
        }
        int paddingFlag = defaults & 4;
        if (paddingFlag != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.h(thumbPaddingAll) ? 256 : 128;
        }
        int textSizeFlag = defaults & 8;
        if (textSizeFlag != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.k(thumbTextSize) ? 2048 : 1024;
        }
        int reachedWidthFlag = defaults & 0x10;
        if (reachedWidthFlag != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composer.h(thumbReachedWidth) ? 16384 : 8192;
        }
        // thumbText and the two colors have no flag variable; their default bit is tested inline.
        // A defaulted value always gets the lower code, so thumbText gets 65536 rather than
        // 131072.
        if ((changed & 0x70000) == 0) {
            dirty |= (defaults & 0x20) == 0 && composer.R(thumbText) ? 131072 : 65536;
        }
        if ((changed & 0x380000) == 0) {
            dirty |= (defaults & 0x40) == 0 && composer.k(colorAccent) ? 1048576 : 524288;
        }
        if ((changed & 0x1c00000) == 0) {
            dirty |= (defaults & 0x80) == 0 && composer.k(colorGray5) ? 8388608 : 4194304;
        }
        // The painter field is written only when the painter is defaulted. A passed painter is not
        // compared, so its field keeps whatever changed held.
        int painterFlag = defaults & 0x100;
        if (painterFlag != 0) {
            dirty |= 0x2000000;
        }
        int callbackFlag = defaults & 0x200;
        if (callbackFlag != 0) {
            dirty |= 805306368;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= composer.m(thumbReachedCallback) ? 536870912 : 268435456;
        }
        String resolvedThumbText;
        ee.a_2 resolvedThumbReachedCallback;
        a1.b_2 resolvedThumbIconPainter;
        // The whole body is skipped only when the painter was defaulted, the masked dirty value
        // equals the given pattern and composer.t() returns true. In that case the raw arguments
        // go straight to the restart scope.
        if (painterFlag == 256 && (0x5b6db6db & dirty) == 306783378 && composer.t()) {
            composer.C();
            resolvedThumbText = thumbText;
            resolvedThumbReachedCallback = thumbReachedCallback;
            resolvedThumbIconPainter = thumbIconPainter;
        } else {
            composer.p();
            // When bit 0 of changed is set and composer.H() is false, the arguments count as
            // already resolved, as they are on the restart call below. No resources are read, and
            // only the fields of defaulted parameters are cleared from dirty.
            if ((changed & 1) != 0 && !composer.H()) {
                composer.C();
                if ((defaults & 0x20) != 0) {
                    dirty &= ~0x70000;
                }
                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                }
                if ((defaults & 0x80) != 0) {
                    dirty &= 0xfe3fffff;
                }
                if (painterFlag != 0) {
                    dirty &= 0xf1ffffff;
                }
                resolvedThumbIconPainter = thumbIconPainter;
                resolvedThumbReachedCallback = thumbReachedCallback;
                resolvedThumbText = thumbText;
            } else {
                // The defaults are: thumbSize from AccountDeletionDimens, a thumb width of
                // thumbSize times 1.5, h_2.g(7) for the thumb shape, a text size of 24 through
                // t_2.d, and the label hidden past 60 percent of the track.
                if (thumbSizeFlag != 0) {
                    thumbSize = AccountDeletionDimens.getSwitchHeight();
                }
                if (scaleFactorFlag != 0) {
                    scaleFactor = 1.5F;
                }
                if (paddingFlag != 0) {
                    thumbPaddingAll = h_2.g(7);
                }
                if (textSizeFlag != 0) {
                    thumbTextSize = t_2.d(24);
                }
                if (reachedWidthFlag != 0) {
                    thumbReachedWidth = 0.6F;
                }
                // Each value read from a resource also clears its dirty field, so that field reads
                // as zero when the text call below copies it.
                if ((defaults & 0x20) != 0) {
                    resolvedThumbText = p1.g_2.a(com.gfk.mobilitytracker.R.string.account_deletion_confirmation_switch, composer, 6);
                    dirty &= ~0x70000;
                } else {
                    resolvedThumbText = thumbText;
                }
                if ((defaults & 0x40) != 0) {
                    colorAccent = p1.b_2.a(com.gfk.mobilitytracker.R.color.palette_accent, composer, 6);
                    dirty &= ~0x380000;
                }
                if ((defaults & 0x80) != 0) {
                    colorGray5 = p1.b_2.a(com.gfk.mobilitytracker.R.color.palette_gray_5, composer, 6);
                    dirty &= 0xfe3fffff;
                }
                if (painterFlag != 0) {
                    resolvedThumbIconPainter = p1.e_2.d(com.gfk.mobilitytracker.R.drawable.ic_swipe_right_arrow_white, composer, 6);
                    dirty &= 0xf1ffffff;
                } else {
                    resolvedThumbIconPainter = thumbIconPainter;
                }
                if (callbackFlag != 0) {
                    // An omitted callback becomes the shared CustomSwitchNoOp instance, which does
                    // nothing when the thumb arrives at the end.
                    resolvedThumbReachedCallback = CustomSwitchNoOp.instance;
                } else {
                    resolvedThumbReachedCallback = thumbReachedCallback;
                }
            }
            composer.Q();
            if (n_2.K()) {
                n_2.V(-1344281471, dirty, -1,
                        "de.solvaren.solvaren.ui.accountdeletion.views.CustomSwitch (CustomSwitch.kt:56)");
            }
            // These locals fix the resolved values that SwitchContent reads each time
            // BoxWithConstraints runs it.
            float contentThumbSize = thumbSize;
            float contentScaleFactor = scaleFactor;
            ee.a_2 contentCallback = resolvedThumbReachedCallback;
            float contentThumbPaddingAll = thumbPaddingAll;
            long contentColorGray5 = colorGray5;
            long contentColorAccent = colorAccent;
            a1.b_2 contentPainter = resolvedThumbIconPainter;
            float contentReachedWidth = thumbReachedWidth;
            String contentText = resolvedThumbText;
            long contentTextSize = thumbTextSize;
            int contentDirty = dirty;
            // SwitchContent is the BoxWithConstraints body. It derives the far anchor, the label
            // width and the label fade from the constraints it receives and from swipeState.
            final class SwitchContent extends fe.t_2 implements q_2 {
                public final void invoke(x.f_2 constraintsScope, l_2 innerComposer, int innerChanged) {
                    s_2.h(constraintsScope, "$this$BoxWithConstraints");
                    // innerChanged uses the same three-bit scheme for the scope argument. The body
                    // is skipped when the masked value is 18 and innerComposer.t() returns true.
                    if ((innerChanged & 0xe) == 0) {
                        innerChanged |= innerComposer.R(constraintsScope) ? 4 : 2;
                    }
                    if ((innerChanged & 0x5b) == 18 && innerComposer.t()) {
                        innerComposer.C();
                    } else {
                        if (n_2.K()) {
                            n_2.V(-1275630869, innerChanged, -1,
                                    "de.solvaren.solvaren.ui.accountdeletion.views.CustomSwitch.<anonymous> (CustomSwitch.kt:60)");
                        }
                        // Example: a thumbSize of 40 with the default scaleFactor of 1.5 gives a
                        // thumbWidth of 60.
                        float thumbWidth = h_2.g(contentThumbSize * contentScaleFactor);
                        // l1_2.f receives 0, the value of the start anchor defined below.
                        m1_2 swipeState = l1_2.f(0, null, null, innerComposer, 6, 6);
                        // The thumb has been swiped onto the second anchor. The check runs in an
                        // effect keyed on the state, so the callback fires once per arrival at
                        // state 1, not on every pass that finds it there.
                        androidx.compose.runtime.EffectsKt.LaunchedEffect(swipeState.o(), new p_2() {
                            @Override
                            public Object v0(Object coroutineScope, Object continuation) {
                                if (((Number) swipeState.o()).intValue() == 1) {
                                    contentCallback.z();
                                }
                                return d0_2.a;
                            }
                        }, innerComposer, 0);
                        g2.e_2 density = innerComposer.c(b1_2.e());
                        // maxOffset is the far anchor in pixels: the constraint width minus
                        // thumbWidth, both converted with density.p0. Example: converted widths of
                        // 600 and 120 give 480.
                        float maxOffset = density.p0(constraintsScope.c()) - density.p0(thumbWidth);
                        rd.q_2[] anchorPairs = new rd.q_2[2];
                        // hiddenAlpha is the label alpha once progress passes contentReachedWidth.
                        float hiddenAlpha = 0.0F;
                        anchorPairs[0] = w_2.a(0.0F, 0);
                        anchorPairs[1] = w_2.a(maxOffset, 1);
                        // There are exactly two anchors: offset 0 maps to state 0 and maxOffset
                        // maps to state 1. The effect above calls the callback only for state 1.
                        Map anchors = m0_2.j(anchorPairs);
                        float maxWidth = constraintsScope.c();
                        androidx.compose.ui.e_2.a_2 modifier = androidx.compose.ui.e_2.a_5;
                        // The track takes its size from the constraint width and
                        // constraintsScope.e(). It then applies u0.e_2.a with a shape built from
                        // contentThumbPaddingAll, and attaches swipeState and the anchors along
                        // v.q_2.Horizontal, with CustomSwitchSpring.instance as the animation
                        // choice between states. Finally it passes contentColorGray5 to c_2.b.
                        androidx.compose.ui.e_2 trackModifier = androidx.compose.foundation.c_2.b(l1_2.h(u0.e_2.a(androidx.compose.foundation.layout.l_2.m(modifier,
                                maxWidth, constraintsScope.e()), z.g_2.c(contentThumbPaddingAll)), swipeState, anchors,
                                v.q_2.Horizontal, false, false, null, CustomSwitchSpring.instance, null, 0.0F, 312, null),
                                contentColorGray5, null, 2, null);
                        // The track, thumb and text boxes are each emitted with the same call
                        // sequence. Each one opens with f(733328855) and f(-1323940314), then
                        // creates the node through K when n() is true or takes the existing one
                        // through I, writes the measure policy, locals and hash, and runs the
                        // modifier content. The closing runs further down mirror these openings,
                        // so adding or removing a box must keep that nesting balanced.
                        innerComposer.f(733328855);
                        s0.b_2.a_2 alignments = s0.b_2.a;
                        i0_2 trackMeasurePolicy = androidx.compose.foundation.layout.d_2.h(alignments.i(), false, innerComposer, 0);
                        innerComposer.f(-1323940314);
                        int trackHash = j_2.a(innerComposer, 0);
                        v_2 trackLocals = innerComposer.G();
                        m1.g_2.a_2 nodeCompanion = m1.g_2.f_4;
                        ee.a_2<m1.g_2> trackFactory = nodeCompanion.a();
                        q_2<n2_2<m1.g_2>, l_2, Integer, d0_2> trackContent = x_2.c(trackModifier);
                        if (!(innerComposer.x() instanceof h0.f_2)) {
                            j_2.c();
                        }
                        innerComposer.s();
                        if (innerComposer.n()) {
                            innerComposer.K(trackFactory);
                        } else {
                            innerComposer.I();
                        }
                        l_2 trackUpdater = q3_2.a(innerComposer);
                        q3_2.c(trackUpdater, trackMeasurePolicy, nodeCompanion.e());
                        q3_2.c(trackUpdater, trackLocals, nodeCompanion.g());
                        p_2 trackSetHash = nodeCompanion.b();
                        // The hash is written again only when the updater reports n() or its
                        // stored value differs from trackHash.
                        if (trackUpdater.n() || !s_2.c(trackUpdater.g(), trackHash)) {
                            trackUpdater.J(trackHash);
                            trackUpdater.D(trackHash, trackSetHash);
                        }
                        trackContent.M(n2_2.a(n2_2.b(innerComposer)), innerComposer, 0);
                        innerComposer.f(2058660585);
                        x.d_2 boxScope = androidx.compose.foundation.layout.e_2.a;
                        innerComposer.f(1157296644);
                        boolean stateChanged = innerComposer.R(swipeState);
                        Object thumbOffset = innerComposer.g();
                        // A new CustomSwitchOffsetCalculator is made only when R reports
                        // swipeState as different or the slot holds the l_2.a.a() marker.
                        // Otherwise the instance stored earlier and returned by g() is reused.
                        if (stateChanged || thumbOffset == l_2.a.a()) {
                            thumbOffset = new CustomSwitchOffsetCalculator(swipeState);
                            innerComposer.J(thumbOffset);
                        }
                        innerComposer.O();
                        // The thumb is offset by the live swipe position, sized from thumbWidth
                        // and contentThumbSize, and given the same shape as the track with
                        // contentColorAccent as its fill.
                        androidx.compose.ui.e_2 thumbModifier = androidx.compose.foundation.c_2.b(u0.e_2.a(androidx.compose.foundation.layout.l_2.m(androidx.compose.foundation.layout.g_2.a(modifier,
                                (ee.l_2) thumbOffset), thumbWidth, contentThumbSize), z.g_2.c(contentThumbPaddingAll)),
                                contentColorAccent, null, 2, null);
                        innerComposer.f(733328855);
                        i0_2 thumbMeasurePolicy = androidx.compose.foundation.layout.d_2.h(alignments.i(), false, innerComposer, 0);
                        innerComposer.f(-1323940314);
                        int thumbHash = j_2.a(innerComposer, 0);
                        v_2 thumbLocals = innerComposer.G();
                        ee.a_2<m1.g_2> thumbFactory = nodeCompanion.a();
                        q_2<n2_2<m1.g_2>, l_2, Integer, d0_2> thumbContent = x_2.c(thumbModifier);
                        if (!(innerComposer.x() instanceof h0.f_2)) {
                            j_2.c();
                        }
                        innerComposer.s();
                        if (innerComposer.n()) {
                            innerComposer.K(thumbFactory);
                        } else {
                            innerComposer.I();
                        }
                        l_2 thumbUpdater = q3_2.a(innerComposer);
                        q3_2.c(thumbUpdater, thumbMeasurePolicy, nodeCompanion.e());
                        q3_2.c(thumbUpdater, thumbLocals, nodeCompanion.g());
                        p_2 thumbSetHash = nodeCompanion.b();
                        if (thumbUpdater.n() || !s_2.c(thumbUpdater.g(), thumbHash)) {
                            thumbUpdater.J(thumbHash);
                            thumbUpdater.D(thumbHash, thumbSetHash);
                        }
                        thumbContent.M(n2_2.a(n2_2.b(innerComposer)), innerComposer, 0);
                        innerComposer.f(2058660585);
                        // The icon is placed at the center alignment inside the thumb box, with
                        // h_2.g(8) applied through i_2.f.
                        u_2.a(contentPainter, "Deletion picture", boxScope.b(i_2.f(modifier, h_2.g(8)), alignments.c()), null,
                                null, 0.0F, null, innerComposer, 56, 120);
                        // These four calls close only the thumb box. The track stays open, so the
                        // text box that follows sits beside the thumb inside the track.
                        innerComposer.O();
                        innerComposer.P();
                        innerComposer.O();
                        innerComposer.O();
                        s0.b_2 centerAlignment = alignments.c();
                        h_2 thumbWidthDp = h_2.d(thumbWidth);
                        // This follows the same remembering rule as the thumb offset, keyed on
                        // thumbWidthDp, so the label offset is rebuilt only when the thumb width
                        // changes.
                        innerComposer.f(1157296644);
                        boolean widthChanged = innerComposer.R(thumbWidthDp);
                        Object textOffset = innerComposer.g();
                        if (widthChanged || textOffset == l_2.a.a()) {
                            textOffset = new CustomSwitchDpOffset(thumbWidth);
                            innerComposer.J(textOffset);
                        }
                        innerComposer.O();
                        // The label box starts at x = thumbWidth and spans the rest of the track.
                        // Example: a 300 track with a 60 thumb gives a label box 240 wide and
                        // thumbSize tall.
                        androidx.compose.ui.e_2 textModifier = androidx.compose.foundation.layout.l_2.m(androidx.compose.foundation.layout.g_2.a(modifier,
                                (ee.l_2) textOffset), h_2.g(maxWidth - thumbWidth), contentThumbSize);
                        innerComposer.f(733328855);
                        i0_2 textMeasurePolicy = androidx.compose.foundation.layout.d_2.h(centerAlignment, false, innerComposer, 6);
                        innerComposer.f(-1323940314);
                        int textHash = j_2.a(innerComposer, 0);
                        v_2 textLocals = innerComposer.G();
                        ee.a_2<m1.g_2> textFactory = nodeCompanion.a();
                        q_2<n2_2<m1.g_2>, l_2, Integer, d0_2> textContent = x_2.c(textModifier);
                        if (!(innerComposer.x() instanceof h0.f_2)) {
                            j_2.c();
                        }
                        innerComposer.s();
                        if (innerComposer.n()) {
                            innerComposer.K(textFactory);
                        } else {
                            innerComposer.I();
                        }
                        l_2 textUpdater = q3_2.a(innerComposer);
                        q3_2.c(textUpdater, textMeasurePolicy, nodeCompanion.e());
                        q3_2.c(textUpdater, textLocals, nodeCompanion.g());
                        p_2 textSetHash = nodeCompanion.b();
                        if (textUpdater.n() || !s_2.c(textUpdater.g(), textHash)) {
                            textUpdater.J(textHash);
                            textUpdater.D(textHash, textSetHash);
                        }
                        textContent.M(n2_2.a(n2_2.b(innerComposer)), innerComposer, 0);
                        innerComposer.f(2058660585);
                        // The text fades out while the thumb is dragged towards the end
                        float progress = ((Number) swipeState.s().getValue_2()).floatValue() / maxOffset;
                        // The flags shift thumbText's field down 15 bits, from 0x70000 to 0xe,
                        // because the text is the first argument here. The text size field stays
                        // at 0x1c00, which already matches the fourth argument.
                        n1_2.b(contentText, null, g0_2.l(contentColorAccent,
                                !(progress > contentReachedWidth) ? contentReachedWidth - progress : hiddenAlpha, 0.0F, 0.0F,
                                0.0F, 14, null), contentTextSize, null, z_2.o.a(), null, 0L, null, null, 0L, r_2.a.b(), false,
                                1, 0, null, null, innerComposer, 0x30000 | contentDirty >> 15 & 0xe | contentDirty & 0x1c00,
                                3120, 120786);
                        // These eight calls close the text box and then the track, matching the
                        // openings above.
                        innerComposer.O();
                        innerComposer.P();
                        innerComposer.O();
                        innerComposer.O();
                        innerComposer.O();
                        innerComposer.P();
                        innerComposer.O();
                        innerComposer.O();
                        if (n_2.K()) {
                            n_2.U();
                        }
                    }
                }

                SwitchContent() {
                    super(3);
                }

                @Override
                public Object M(Object scope, Object composerObject, Object changedObject) {
                    invoke((x.f_2) scope, (l_2) composerObject, ((Number) changedObject).intValue());
                    return d0_2.a;
                }
            }
            // The outer BoxWithConstraints is sized with thumbSize. Its content lambda is wrapped
            // by o0.c_2.b under the same key, -1275630869, that SwitchContent reports to n_2.V.
            x.e_2.a(androidx.compose.foundation.layout.l_2.i(androidx.compose.foundation.layout.l_2.h(androidx.compose.ui.e_2.a_5,
                    0.0F, 1, null), thumbSize), null, false,
                    (q_2) o0.c_2.b(composer, -1275630869, true, new SwitchContent()), composer, 3072, 6);
            if (n_2.K()) {
                n_2.U();
            }
        }
        // When composer.z() returns null, no rerun is registered.
        l2_2 restartScope = composer.z();
        if (restartScope != null) {
            // These copies hold the resolved values, not the raw arguments, so a rerun sees the
            // defaults already filled in.
            float restartThumbSize = thumbSize;
            float restartScaleFactor = scaleFactor;
            float restartThumbPaddingAll = thumbPaddingAll;
            long restartTextSize = thumbTextSize;
            float restartReachedWidth = thumbReachedWidth;
            String restartText = resolvedThumbText;
            long restartColorAccent = colorAccent;
            long restartColorGray5 = colorGray5;
            a1.b_2 restartPainter = resolvedThumbIconPainter;
            ee.a_2 restartCallback = resolvedThumbReachedCallback;
            final class SwitchRestart extends fe.t_2 implements p_2 {
                SwitchRestart() {
                    super(2);
                }

                public final void invoke(l_2 restartComposer, int restartChanged) {
                    // Setting bit 0 of changed leads the rerun into the branch that keeps the
                    // passed values without reading resources, provided composer.H() is false.
                    // defaults is passed on unchanged.
                    CustomSwitchKt.CustomSwitch(restartThumbSize, restartScaleFactor, restartThumbPaddingAll, restartTextSize,
                            restartReachedWidth, restartText, restartColorAccent, restartColorGray5, restartPainter,
                            restartCallback, restartComposer, e2_2.a(changed | 1), defaults);
                }

                @Override
                public Object v0(Object composerObject, Object changedObject) {
                    invoke((l_2) composerObject, ((Number) changedObject).intValue());
                    return d0_2.a;
                }
            }
            restartScope.a(new SwitchRestart());
        }
    }
}
