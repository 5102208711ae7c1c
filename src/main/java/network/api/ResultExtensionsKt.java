/*
 * Unwraps an ApiResult: a Success yields its value, even if null, and an Error rethrows its
 * ApiException. A null result, or any other subclass, fails both checks and throws
 * NoWhenBranchMatchedException.
 */
package network.api;

import de.solvaren.solvaren.exceptions.ApiException;

import kotlin.NoWhenBranchMatchedException;

public final class ResultExtensionsKt {
    public static final <T> T getOrThrow(final ApiResult<? extends T> result) throws ApiException {
        T value;
        if (result instanceof ApiResult.Success) {
            value = ((ApiResult.Success<? extends T>)result).getValue();
        } else {
            if (!(result instanceof ApiResult.Error)) {
                throw new NoWhenBranchMatchedException();
            }

            throw ((ApiResult.Error<? extends T>)result).getApiException();
        }

        return value;
    }
}
