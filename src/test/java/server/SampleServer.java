/*
 * Runs an ApiServer over the sample data folder around a test class: before starts it, keeps the
 * port it reports and puts its base URL in the apptourism.api.url system property, and after stops
 * it. down and up stop it and restart it on that kept port, so the URL set earlier stays valid.
 */
package server;

import java.io.IOException;
import java.nio.file.Paths;
import org.junit.rules.ExternalResource;

/**
 * A test class's API server stand-in on the sample data folder, which the app is pointed at
 * (use as a JUnit @ClassRule).
 */
public final class SampleServer extends ExternalResource {
    private ApiServer.Running server;
    private int port;

    @Override
    protected void before() throws Throwable {
        server = ApiServer.start(Paths.get("stubs/server/data"), 0);
        port = server.port();
        System.setProperty("apptourism.api.url", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The back end can't be reached. */
    public void down() {
        server.stop();
    }

    /** It can be reached again, at the same address. */
    public void up() throws IOException {
        server = server.restart(port);
    }
}
