package app.network.api;

/**
 *  空接口
 */
@SuppressWarnings("JavaDoc")
public interface EmptyApi {
}
