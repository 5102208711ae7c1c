/*
 * Launches the given Intent unchanged and hands back the result code and data Intent, wrapped as
 * an ActivityResult without inspecting either.
 */
package activity.result.contracts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import fe.j_2;
import fe.s_2;

public final class ActivityResultPassThrough extends ActivityResultContract<Intent, ActivityResult> {
	public static final Companion companion = new Companion(null);

	@Override
	public Intent createIntent(Context context, Intent input) {
		s_2.h(context, "context");
		s_2.h(input, "input");
		return input;
	}

	@Override
	public ActivityResult parseResult(int i, Intent intent) {
		return new ActivityResult(i, intent);
	}

	public static final class Companion {
		private Companion() {
		}

		/**
		 * Delegates to the private constructor; the marker argument is ignored.
		 */
		public Companion(j_2 defaultConstructorMarker) {
			this();
		}
	}
}
