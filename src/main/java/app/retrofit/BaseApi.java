/*
 * Empty abstract base type with no members.
 */
package app.retrofit;

public abstract class BaseApi {
}
