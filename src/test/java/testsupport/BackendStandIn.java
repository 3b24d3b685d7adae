package testsupport;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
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

    /** A copy of the stand-in's data folder, which a test may change while the stand-in runs. */
    public static Path copyOfData() throws IOException {
        Path from = Paths.get("stubs/server/data");
        Path data = Files.createTempDirectory("backend-data");
        try (java.util.stream.Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = data.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target);
                else Files.copy(file, target);
            }
        }
        return data;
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
