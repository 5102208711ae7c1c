/*
 * Function of two arguments, P1 and P2, returning R through invoke.
 */
package functions;

import kotlin.Function;

public interface Function2<P1, P2, R> extends Function<R> {
	R invoke(P1 param1, P2 param2);
}
