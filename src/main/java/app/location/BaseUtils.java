/*
 * Package-private base type whose only member is a no-argument constructor; ObjectUtils extends
 * it.
 */
package app.location;

class BaseUtils
{
    BaseUtils() {
        super();
    }
}
