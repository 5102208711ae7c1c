/*
 * Builds one shared constraint set for a two-view layout keyed by AccountDeletionViewId. j_2.a
 * receives a function object that, given a scope p_2, gets a reference for the center view and one
 * for the button, then attaches a constraint block to each. The center block captures the button
 * reference and pairs its a() with the button's e(). Its other three calls, and all of the button
 * block's anchor calls, pair against the parent d(); the button block also makes one h() call. The
 * set is created once when the class loads, and getAccountDeletionConstraints hands out that same
 * instance.
 */
package account.deletion.layout;

import fe.s_2;
import fe.t_2;

import functions.Function1;

import i2.c0_2;
import i2.e_2;
import i2.f_2;
import i2.j_2;
import i2.l0_2;
import i2.n_2;
import i2.p_2;
import i2.v_2;

import rd.d0_2;

public final class AccountDeletionConstraints {

	private static final n_2 accountDeletionConstraints =
			j_2.a(AccountDeletionConstraintSet.INSTANCE);

	public static final n_2 getAccountDeletionConstraints() {
		return accountDeletionConstraints;
	}

	static final class AccountDeletionConstraintSet extends t_2 implements Function1<p_2, d0_2> {
		public static final AccountDeletionConstraintSet INSTANCE = new AccountDeletionConstraintSet();

		AccountDeletionConstraintSet() {
			super(1);
		}

		public final void applyConstraints(p_2 scope) {
			s_2.h(scope, "$this$ConstraintSet");
			// Both references are fetched before either block is attached, because the center
			// block needs the button reference when it is constructed.
			f_2 center = scope.d(AccountDeletionViewId.ACCOUNT_DELETION_CENTER_VIEW);
			f_2 button = scope.d(AccountDeletionViewId.ACCOUNT_DELETION_BUTTON);
			scope.c(center, new AccountDeletionCenterConstraint(button));
			// The button block captures nothing, so one shared instance serves every use.
			scope.c(button, AccountDeletionButtonConstraint.INSTANCE);
		}

		@Override
		public d0_2 invoke(p_2 scope) {
			applyConstraints(scope);
			return d0_2.a;
		}

		static final class AccountDeletionCenterConstraint extends t_2 implements Function1<e_2, d0_2> {
			final f_2 button;

			AccountDeletionCenterConstraint(f_2 button) {
				super(1);
				this.button = button;
			}

			public final void applyConstraints(e_2 constrain) {
				s_2.h(constrain, "$this$constrain");
				c0_2.a_2.a(constrain.g(), constrain.d().e(), 0.0f, 0.0f, 6, null);
				c0_2.a_2.a(constrain.a(), button.e(), 0.0f, 0.0f, 6, null);
				l0_2.a_2.a(constrain.e(), constrain.d().d(), 0.0f, 0.0f, 6, null);
				l0_2.a_2.a(constrain.b(), constrain.d().b(), 0.0f, 0.0f, 6, null);
			}

			@Override
			public d0_2 invoke(e_2 scope) {
				applyConstraints(scope);
				return d0_2.a;
			}
		}

		static final class AccountDeletionButtonConstraint extends t_2 implements Function1<e_2, d0_2> {
			public static final AccountDeletionButtonConstraint INSTANCE = new AccountDeletionButtonConstraint();

			AccountDeletionButtonConstraint() {
				super(1);
			}

			public final void applyConstraints(e_2 constrain) {
				s_2.h(constrain, "$this$constrain");
				c0_2.a_2.a(constrain.a(), constrain.d().a(), 0.0f, 0.0f, 6, null);
				l0_2.a_2.a(constrain.e(), constrain.d().d(), 0.0f, 0.0f, 6, null);
				l0_2.a_2.a(constrain.b(), constrain.d().b(), 0.0f, 0.0f, 6, null);
				constrain.h(v_2.a_5.a());
			}

			@Override
			public d0_2 invoke(e_2 scope) {
				applyConstraints(scope);
				return d0_2.a;
			}
		}
	}
}
