package functions;

import rd.g_2;

/**
 * One-argument callback; the constraint blocks implement it with a fixed result.
 */
public interface Function1<P1, R> extends g_2<R> {
	R invoke(P1 param1);
}
