package testsupport;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Paths;

/** Runs the stand-in backend (stubs/server) on a free local port for one test class. */
public final class BackendStandIn implements AutoCloseable {
    public final int port;
    private final Process process;

    public BackendStandIn() throws IOException, InterruptedException {
        this(freePort());
    }

    /** On the given port: 8089 is the host the app's data names. */
    public BackendStandIn(int port) throws IOException, InterruptedException {
        this(port, "stubs/server/data");
    }

    /** With its data folder at dataDir (a copy a test may change). */
    public BackendStandIn(int port, String dataDir) throws IOException, InterruptedException {
        this.port = port;
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        process = new ProcessBuilder(java, "stubs/server/src/BackendServer.java", String.valueOf(port), dataDir)
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException notYet) {
                if (!process.isAlive() || System.currentTimeMillis() > end) throw new IOException("stand-in backend did not start");
                Thread.sleep(100);
            }
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public String url(String pathAndQuery) {
        return "http://127.0.0.1:" + port + pathAndQuery;
    }

    @Override
    public void close() {
        process.destroy();
    }
}
