/*
 * OkHttp interceptor that changes successful 204 and 205 responses into status 200 before they
 * reach the caller. Retrofit skips body conversion for 204 and 205 and yields a null body. After
 * the rewrite it converts the body like any other 200, and all other responses pass through
 * untouched.
 */
package network.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class EmptyBodyInterceptor implements Interceptor {
    public static final Companion companion = new Companion(null);

    // Successful 204 and 205 responses are answered as 200, with an empty body when none is known.
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Response result;
        if (response.isSuccessful()) {
            int statusCode = response.code();
            boolean noContent = statusCode == 204 || statusCode == 205;
            if (noContent) {
                ResponseBody body = response.body();
                // A missing body counts as an unknown length of -1, so both cases get a new empty
                // text/plain body. A known length, even 0, keeps the original body and only
                // changes the code.
                long length = body != null ? body.contentLength() : -1L;
                if (length >= 0L) {
                    result = response.newBuilder().code(200).build();
                } else {
                    ResponseBody emptyBody = ResponseBody.create(MediaType.parse("text/plain"), "");
                    result = response.newBuilder().code(200).body(emptyBody).build();
                }

                return result;
            }
        }

        // Failed responses and success codes other than 204 and 205 are returned unchanged.
        result = response;


        return result;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
