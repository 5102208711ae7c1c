/*
 * Function of three arguments, P1 to P3, returning R through invoke.
 */
package functions;

import kotlin.Function;

public interface Function3<P1, P2, P3, R> extends Function<R> {
	R invoke(P1 param1, P2 param2, P3 param3);
}
