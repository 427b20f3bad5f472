package network;

/**
 * Network service of the monitoring process, provided as a singleton by ProximaModule.
 */
public interface ConnectivityService {
}
