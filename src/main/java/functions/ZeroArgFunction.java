/*
 * Function taking no arguments, whose invoke returns a value of type R.
 */
package functions;

import kotlin.Function;

public interface ZeroArgFunction<R> extends Function<R> {

	R invoke();
}
