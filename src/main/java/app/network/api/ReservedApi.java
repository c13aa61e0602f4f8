/*
 * Declares an interface with no methods.
 */
package app.network.api;

@SuppressWarnings("JavaDoc")
public interface ReservedApi {
}
