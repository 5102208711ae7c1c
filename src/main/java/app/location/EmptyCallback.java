/*
 * Implements c8.i_2 and adds only a public no-argument constructor.
 */
package app.location;

public final class EmptyCallback implements c8.i_2
{
    public EmptyCallback() {
        super();
    }
}
