/*
 * Function of five arguments, P1 to P5, returning R through invoke.
 */
package functions;

import kotlin.Function;

public interface Function5<P1, P2, P3, P4, P5, R> extends Function<R> {
	R invoke(P1 param1, P2 param2, P3 param3, P4 param4, P5 param5);
}
