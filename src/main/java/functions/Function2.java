package functions;

import rd.g_2;

/**
 * Two-argument callback; arguments reach invoke in the declared order.
 */
public interface Function2<P1, P2, R> extends g_2<R> {
	R invoke(P1 param1, P2 param2);
}
