package app.data.repository2;

/**
 * Empty marker interface; it declares no methods, so implementing it adds no behavior.
 */
public interface SyncMarker {

}
