/*
 * Holds fixed layout values for the deletion screen, computed once when the class loads. Floats
 * come from h_2.g, longs from t_2.d, and r_2 paddings from i_2.c or i_2.d. The getters hand back
 * the stored values unchanged, so every caller shares the same instances.
 */
package account.deletion.layout;

import androidx.compose.foundation.layout.i_2;
import androidx.compose.foundation.layout.l_2;
import androidx.compose.ui.e_2;

import g2.h_2;
import g2.t_2;

import x.r_2;

import x0.g0_2;

public final class AccountDeletionDimens {
	private static final e_2 contentModifier =
			l_2.f(androidx.compose.foundation.c_2.b(e_2.a_5, g0_2.b.g(), null, 2, null), 0.0f, 1, null);

	private static final float spacing = h_2.g(7);

	private static final long buttonFontSize = t_2.d(14);

	private static final long titleFontSize = t_2.d(24);

	private static final float buttonWidth = h_2.g(170);

	/**
	 * The four values are 32, 16, 32, 16. dialogButtonPadding keeps 16 in the second and fourth
	 * places but raises the first and third to 128.
	 */
	private static final r_2 buttonPadding =
			i_2.c(h_2.g(32), h_2.g(16), h_2.g(32), h_2.g(16));

	private static final float iconSize = h_2.g(36);

	private static final long bodyFontSize = t_2.d(16);

	private static final r_2 bottomSpacingPadding =
			i_2.d(0.0f, 0.0f, h_2.g(56), 0.0f, 11, null);

	/**
	 * Uses the same 32 as buttonPadding in the first three places, with 64, twice that, in the
	 * last.
	 */
	private static final r_2 cancelButtonPadding =
			i_2.c(h_2.g(32), h_2.g(32), h_2.g(32), h_2.g(64));

	private static final r_2 dialogButtonPadding =
			i_2.c(h_2.g(128), h_2.g(16), h_2.g(128), h_2.g(16));

	public static final e_2 getContentModifier() {
		return contentModifier;
	}

	public static final float getSpacing() {
		return spacing;
	}

	public static final long getButtonFontSize() {
		return buttonFontSize;
	}

	public static final long getTitleFontSize() {
		return titleFontSize;
	}


	public static final r_2 getButtonPadding() {
		return buttonPadding;
	}

	public static final float getIconSize() {
		return iconSize;
	}

	public static final long getBodyFontSize() {
		return bodyFontSize;
	}

	public static final r_2 getBottomSpacingPadding() {
		return bottomSpacingPadding;
	}


	public static final r_2 getCancelButtonPadding() {
		return cancelButtonPadding;
	}

	public static final r_2 getDialogButtonPadding() {
		return dialogButtonPadding;
	}
}
