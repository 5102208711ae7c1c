/*
 * Outcome of an API call: either Success carrying a value or Error carrying the ApiException that
 * ended it. Both nested classes pass a null marker to the public constructor. isSuccess checks
 * only for Success, so any other subclass counts as a failure.
 */
package network.api;

import de.solvaren.solvaren.exceptions.ApiException;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ApiResult<T> {
    private ApiResult() {
    }

    public ApiResult(DefaultConstructorMarker marker) {
        this();
    }

    public final boolean isSuccess() {
        return this instanceof ApiResult.Success;
    }

    public static final class Error<T> extends ApiResult<T> {
        private final ApiException apiException;

        public Error(ApiException apiException) {
            super(null);
            this.apiException = apiException;
        }

        public final ApiException getApiException() {
            return this.apiException;
        }

        @Override
        public String toString() {
            return "Result.Error{" + this.apiException + "}";
        }
    }

    public static final class Success<T> extends ApiResult<T> {
        private final T value;

        /**
         * The value may be null; toString then prints "Result.Success{value=null}".
         */
        public Success(T value) {
            super(null);
            this.value = value;
        }

        public final T getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return "Result.Success{value=" + this.value + "}";
        }
    }
}
