/*
 * Function of one argument of type P1, returning R through invoke.
 */
package functions;

import kotlin.Function;

public interface Function1<P1, R> extends Function<R> {
	R invoke(P1 param1);
}
