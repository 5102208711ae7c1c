package functions;

import rd.g_2;

/**
 * Three-argument callback; arguments reach invoke in the declared order.
 */
public interface Function3<P1, P2, P3, R> extends g_2<R> {
	R invoke(P1 param1, P2 param2, P3 param3);
}
