/*
 * Builds a Compose column tagged with a layout id that holds an icon image, a headline and a body
 * text, and lets callers leave any argument out through the defaults bitmask. Each parameter owns
 * one bit in defaults and a three-bit slot in changed and dirty. dirty records, per parameter,
 * either that it was defaulted or what the composer reports for it, so an unchanged call can be
 * skipped. Left-out values are filled from string and drawable resources and AccountDeletionDimens
 * before layout. The filled-in values are then captured by a restart lambda that calls the
 * function again.
 */
package accountdeletion.views;

import account.deletion.layout.AccountDeletionDimens;
import account.deletion.layout.AccountDeletionViewId;

import a1.Painter;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutIdKt;

import com.gfk.mobilitytracker.R;

import d0.TextKt;

import d2.TextAlign;

import functions.Function0;
import functions.Function2;
import functions.Function3;

import fe.Intrinsics;

import h0.Applier;
import h0.ComposablesKt;
import h0.Composer;
import h0.ComposerKt;
import h0.CompositionLocalMap;
import h0.RecomposeScopeImplKt;
import h0.ScopeUpdateScope;
import h0.SkippableUpdater;
import h0.Updater;

import k1.LayoutKt;
import k1.MeasurePolicy;

import m1.ComposeUiNode;

import p1.PainterResources_androidKt;
import p1.StringResources_androidKt;

import rd.Unit;

import s0.Alignment;

import u.ImageKt;

import x.Arrangement;
import x.ColumnKt;
import x.ColumnScopeInstance;
import x.PaddingValues;

import x1.FontWeight;

public final class CenterViewKt {
    /**
     * defaults bits are 1 viewId, 2 headline, 4 titleFontSize, 8 body, 16 bodyFontSize, 32 icon,
     * 64 dialogButtonPadding and 128 contentDescription. The slots in changed start at bits 1 to 3
     * (mask 14) for viewId and move up three bits per parameter, so contentDescription uses bits
     * 22 to 24 (mask 29360128).
     */
    public static final void CenterView(AccountDeletionViewId viewId, String headline, long titleFontSize, String body, long bodyFontSize, Painter icon, PaddingValues dialogButtonPadding, String contentDescription, Composer parentComposer, final int changed, final int defaults) {
        int dirty = changed;
        Composer composer = parentComposer.q(478052168);
        int viewIdDefault = defaults & 1;
        if (viewIdDefault != 0) {
            // A defaulted viewId writes 6 (binary 110) into its slot. Otherwise composer.R(viewId)
            // picks 4 or 2, and only when the caller left the slot at zero. The same pattern
            // repeats three bits higher for each later parameter; for example, 384 is 6 << 6 for
            // titleFontSize.
            dirty |= 6;
        } else if ((changed & 14) == 0) {
            dirty |= composer.R(viewId) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            // headline and body have no fixed-value branch. A defaulted one gets the lower code
            // (16 here, 1024 for body), and its slot is cleared again once the resource string is
            // read.
            dirty |= ((defaults & 2) == 0 && composer.R(headline)) ? 32 : 16;
        }
        int titleFontSizeDefault = defaults & 4;
        if (titleFontSizeDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composer.k(titleFontSize) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= ((defaults & 8) == 0 && composer.R(body)) ? 2048 : 1024;
        }
        int bodyFontSizeDefault = defaults & 16;
        if (bodyFontSizeDefault != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= composer.k(bodyFontSize) ? 16384 : 8192;
        }
        int iconDefault = defaults & 32;
        if (iconDefault != 0) {
            // icon only ever sets the single bit 65536 (1 << 16) and is never passed to the
            // composer, so the skip test has to check iconDefault itself.
            dirty |= 65536;
        }
        int paddingDefault = defaults & 64;
        if (paddingDefault != 0) {
            dirty |= 1572864;
        } else if ((3670016 & changed) == 0) {
            dirty |= composer.R(dialogButtonPadding) ? 1048576 : 524288;
        }
        int contentDescriptionDefault = defaults & 128;
        if (contentDescriptionDefault != 0) {
            dirty |= 12582912;
        } else if ((changed & 29360128) == 0) {
            dirty |= composer.R(contentDescription) ? 8388608 : 4194304;
        }
        // Skipping is only possible while the icon uses its default painter
        if (iconDefault == 32 && (23967451 & dirty) == 4793490 && composer.t()) {
            composer.C();
        } else {
            composer.p();
            // Bit 0 of changed is set by the restart lambda. When it is set and composer.H() is
            // false, the captured arguments are kept as they are, and only the slots of defaulted
            // headline, body and icon are cleared.
            if ((changed & 1) != 0 && !composer.H()) {
                composer.C();
                if ((defaults & 2) != 0) {
                    // -113 is ~112, which clears headline's bits 4 to 6. Likewise -7169 clears
                    // body's 7168 and -458753 clears icon's 458752.
                    dirty &= -113;
                }
                if ((defaults & 8) != 0) {
                    dirty &= -7169;
                }
                if (iconDefault != 0) {
                    dirty &= -458753;
                }
            } else {
                // headline, body and icon are read from resources through the composer, so their
                // dirty slots are cleared right after each one is filled in.
                if (viewIdDefault != 0) {
                    viewId = AccountDeletionViewId.ACCOUNT_DELETION_CENTER_VIEW;
                }
                if ((defaults & 2) != 0) {
                    headline = StringResources_androidKt.stringResource(R.string.account_deletion_explanation_headline, composer, 6);
                    dirty &= -113;
                }
                if (titleFontSizeDefault != 0) {
                    titleFontSize = AccountDeletionDimens.getTitleFontSize();
                }
                if ((defaults & 8) != 0) {
                    body = StringResources_androidKt.stringResource(R.string.account_deletion_explanation_content, composer, 6);
                    dirty &= -7169;
                }
                if (bodyFontSizeDefault != 0) {
                    bodyFontSize = AccountDeletionDimens.getBodyFontSize();
                }
                if (iconDefault != 0) {
                    icon = PainterResources_androidKt.painterResource(R.drawable.ic_bin, composer, 6);
                    dirty &= -458753;
                }
                if (paddingDefault != 0) {
                    dialogButtonPadding = AccountDeletionDimens.getDialogButtonPadding();
                }
                if (contentDescriptionDefault != 0) {
                    // A defaulted contentDescription is null, and that null is handed on to the
                    // image as it is.
                    contentDescription = null;
                }
            }
            composer.Q();
            if (ComposerKt.K()) {
                ComposerKt.traceEventStart(478052168, dirty, -1, "de.solvaren.solvaren.ui.accountdeletion.views.CenterView (CenterView.kt:34)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // viewId only reaches the layout here, as the column's layout id. No child receives
            // it.
            Modifier layoutModifier = LayoutIdKt.layoutId(modifierCompanion, viewId);
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.d();
            Arrangement arrangement = Arrangement.INSTANCE;
            composer.f(-483455358);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement.e(), horizontalAlignment, composer, 48);
            composer.f(-1323940314);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.G();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> nodeConstructor = nodeCompanion.a();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.c(layoutModifier);
            if (!(composer.x() instanceof Applier)) {
                ComposablesKt.c();
            }
            composer.s();
            if (composer.n()) {
                composer.K(nodeConstructor);
            } else {
                composer.I();
            }
            Composer updater = Updater.a(composer);
            Updater.c(updater, measurePolicy, nodeCompanion.e());
            Updater.c(updater, localMap, nodeCompanion.g());
            Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = nodeCompanion.b();
            // The composite key hash is written to the node only when updater.n() is true or the
            // stored value differs from compositeKeyHash, so an unchanged hash is not set again.
            if (updater.n() || !Intrinsics.areEqual(updater.g(), Integer.valueOf(compositeKeyHash))) {
                updater.J(Integer.valueOf(compositeKeyHash));
                updater.D(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
            }
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
            composer.f(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // ((dirty >> 18) & 112) | 8 moves contentDescription's bits 22 to 24 down to bits 4 to
            // 6. That is the second-argument slot, matching where contentDescription is passed.
            ImageKt.Image(icon, contentDescription, PaddingKt.padding(modifierCompanion, dialogButtonPadding), null, null, 0.0f, null, composer, ((dirty >> 18) & 112) | 8, 120);
            // (dirty >> 3) & 14 moves headline's bits 4 to 6 into the first slot. (dirty << 3) &
            // 7168 lifts titleFontSize's bits 7 to 9 to bits 10 to 12, the fourth slot, where the
            // size is passed.
            TextKt.b(headline, PaddingKt.padding(modifierCompanion, AccountDeletionDimens.getContentModifier()), 0L, titleFontSize, null, FontWeight.Companion.a(), null, 0L, null, TextAlign.g(TextAlign.Companion.a()), 0L, 0, false, 0, 0, null, null, composer, 196656 | ((dirty >> 3) & 14) | ((dirty << 3) & 7168), 0, 130516);
            // The same remapping applies for body: (dirty >> 9) & 14 brings bits 10 to 12 down to
            // the first slot, and (dirty >> 3) & 7168 moves bodyFontSize's bits 13 to 15 to the
            // fourth.
            TextKt.b(body, PaddingKt.padding(modifierCompanion, AccountDeletionDimens.getContentModifier()), 0L, bodyFontSize, null, null, null, 0L, null, TextAlign.g(TextAlign.Companion.a()), 0L, 0, false, 0, 0, null, null, composer, ((dirty >> 9) & 14) | 48 | ((dirty >> 3) & 7168), 0, 130548);
            composer.O();
            composer.P();
            composer.O();
            composer.O();
            if (ComposerKt.K()) {
                ComposerKt.U();
            }
        }
        ScopeUpdateScope endScope = composer.z();
        if (endScope != null) {
            // The filled-in values are captured here, not the original arguments, so a restart
            // reuses defaults that were already resolved.
            final AccountDeletionViewId finalViewId = viewId;
            final String finalHeadline = headline;
            final long finalTitleFontSize = titleFontSize;
            final String finalBody = body;
            final long finalBodyFontSize = bodyFontSize;
            final Painter finalIcon = icon;
            final PaddingValues finalDialogButtonPadding = dialogButtonPadding;
            final String finalContentDescription = contentDescription;
            // Recomposes this view with the same arguments
            endScope.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer nextComposer, Integer num) {
                    invoke(nextComposer, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    // changed | 1 sets bit 0 so the next call can keep these captured values. The
                    // original defaults mask is passed through unchanged.
                    CenterViewKt.CenterView(finalViewId, finalHeadline, finalTitleFontSize, finalBody, finalBodyFontSize, finalIcon, finalDialogButtonPadding, finalContentDescription, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }
            });
        }
    }
}
