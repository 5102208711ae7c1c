package activity.result.contracts;

import android.content.Context;
import android.content.Intent;

import fe.s_2;

public abstract class ActivityResultContract<I, O> {

	public abstract Intent createIntent(Context context, I input);

	public abstract O parseResult(int i, Intent intent);

	/**
	 * Returning null means no answer is available without launching; subclasses can override this
	 * to answer directly.
	 */
	public SynchronousResult<O> getSynchronousResult(Context context, I input) {
		s_2.h(context, "context");
		return null;
	}

	public static final class SynchronousResult<T> {
		private final T value;

		public SynchronousResult(T t) {
			this.value = t;
		}

		public final T getValue() {
			return this.value;
		}
	}
}
