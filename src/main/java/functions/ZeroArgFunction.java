package functions;

import rd.g_2;

/**
 * Callback taking no arguments; R is the value invoke returns.
 */
public interface ZeroArgFunction<R> extends g_2<R> {

	R invoke();
}
