/*
 * Two keys naming the views that AccountDeletionConstraints positions; entries wraps values().
 */
package account.deletion.layout;

import yd.a_2;
import yd.b_2;

public enum AccountDeletionViewId {
	ACCOUNT_DELETION_CENTER_VIEW,
	ACCOUNT_DELETION_BUTTON;

	private static final a_2 entries = b_2.a(values());
}
