/*
 * Models the outcome of a deletion request as a closed set of nested cases, since the private
 * constructor stops subclasses outside this class. Idle, Loading and Success carry no data and are
 * single instances compared by identity. Failure carries a message id and compares by it, so new
 * Failure(3) equals another new Failure(3) and both hash to 3.
 */
package account.deletion.layout;

public abstract class DeletionState {

	private DeletionState() {
	}


	public static final class Idle extends DeletionState {
		public static final Idle INSTANCE = new Idle();

		private Idle() {
			super();
		}
	}

	public static final class Loading extends DeletionState {
		public static final Loading INSTANCE = new Loading();

		private Loading() {
			super();
		}
	}

	public static final class Success extends DeletionState {
		public static final Success INSTANCE = new Success();

		private Success() {
			super();
		}
	}

	public static final class Failure extends DeletionState {
		private final int messageId;

		public Failure(int messageId) {
			super();
			this.messageId = messageId;
		}

		public final int getMessageId() {
			return this.messageId;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof Failure)) {
				return false;
			}
			Failure failure = (Failure) obj;
			return this.messageId == failure.messageId;
		}

		@Override
		public int hashCode() {
			return this.messageId;
		}

		@Override
		public String toString() {
			return "FAILURE(messageId=" + this.messageId + ")";
		}
	}
}
