/*
 * Holds an HTTP status code, and the retrofit HttpException behind it when there is one, and maps
 * the code to a user-facing string resource. Companion builds instances in two ways. From an
 * ApiException it uses the wrapped HttpException's code. Otherwise it builds an unknown error with
 * code -1 and no exception. The constructors taking a DefaultConstructorMarker give the companion
 * a path to the private constructor.
 */
package network.api;

import com.gfk.mobilitytracker.R;

import de.solvaren.solvaren.exceptions.ApiException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

import retrofit2.HttpException;

public final class ApiError implements Serializable{

    private static final long serialVersionUID = 2306660283431839495L;

    public static final Companion companion = new Companion(null);

    public static final int SLOT_COUNT = 8;

    private final int statusCode;
    private final HttpException httpException;

    private ApiError(int statusCode, HttpException httpException) {
        this.statusCode = statusCode;
        this.httpException = httpException;
    }

    // Bit 2 of the mask means the HTTP exception is left out.
    ApiError(int statusCode, HttpException httpException, int mask, DefaultConstructorMarker marker) {
        this(statusCode, (mask & 2) != 0 ? null : httpException);
    }

    public ApiError(int statusCode, HttpException httpException, DefaultConstructorMarker marker) {
        this(statusCode, httpException);
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final HttpException getHttpException() {
        return this.httpException;
    }

    public final int getErrorStringRes() {
        int stringRes;
        // Only 400, 401, 422 and 500 get their own message; -1 and any other code, such as 404 or
        // 503, fall back to error_unknown.
        switch(this.statusCode) {
            case -1:
                stringRes = R.string.error_unknown;
                break;
            case 400:
                stringRes = R.string.error_400;
                break;
            case 401:
                stringRes = R.string.error_401;
                break;
            case 422:
                stringRes = R.string.error_422;
                break;
            case 500:
                stringRes = R.string.error_500;
                break;
            default:
                stringRes = R.string.error_unknown;
        }

        return stringRes;
    }

    public static final class Companion {
        private Companion() {
        }

        public final ApiError createUnknown() {
            // Passes mask 2, so the exception argument is dropped anyway and the result always has
            // status -1 and a null exception.
            return new ApiError(-1, null, 2, null);
        }

        public final ApiError fromApiException(ApiException apiException) {
            Exception exception = apiException.getWrappedException();
            ApiError result;
            // A wrapped exception that is not an HttpException, including a null one, which fails
            // instanceof, becomes the unknown error instead.
            if (exception instanceof HttpException) {
                result = new ApiError(((HttpException)exception).code(), (HttpException)exception, null);
            } else {
                result =  createUnknown();
            }

            return result;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
