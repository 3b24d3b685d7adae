package testsupport;

import android.content.Intent;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import org.junit.rules.ExternalResource;

/**
 * The stand-in backend (stubs/server) on the host the app data names (127.0.0.1:8089), for one test class
 * ({@code @ClassRule public static final BackendStandIn backend = new BackendStandIn();}). It runs over a copy of
 * stubs/server/data ({@link #data}), which a test may change while it runs.
 */
public final class BackendStandIn extends ExternalResource {
    private static final int PORT = 8089;
    private static final Path DATA = Paths.get("stubs/server/data");
    /** The copy of the data folder the stand-in answers from. */
    public final Path data = copyOfData();
    private Process process;

    /** Starts the stand-in once the port is free (the stand-in of the previous test class may still be stopping). */
    @Override
    public void before() throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            try (ServerSocket free = new ServerSocket(PORT, 1, InetAddress.getByName("127.0.0.1"))) {
                break;
            } catch (IOException busy) {
                if (System.currentTimeMillis() > end) throw busy;
                Thread.sleep(100);
            }
        }
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        process = new ProcessBuilder(java, "stubs/server/src/BackendServer.java", String.valueOf(PORT), data.toString())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", PORT)) {
                return;
            } catch (IOException notYet) {
                if (!process.isAlive() || System.currentTimeMillis() > end) throw new IOException("stand-in backend did not start");
                Thread.sleep(100);
            }
        }
    }

    @Override
    public void after() {
        if (process == null) return;
        process.destroy();
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static Path copyOfData() {
        try (java.util.stream.Stream<Path> files = Files.walk(DATA)) {
            Path data = Files.createTempDirectory("backend-data");
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = data.resolve(DATA.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target);
                else Files.copy(file, target);
            }
            return data;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Puts a file of the data folder back as stubs/server/data has it (a test before may have changed it). */
    public void restore(String file) throws IOException {
        Files.copy(DATA.resolve(file), data.resolve(file), StandardCopyOption.REPLACE_EXISTING);
    }

    public String url(String pathAndQuery) {
        return "http://127.0.0.1:" + PORT + pathAndQuery;
    }

    /** The web page an activity opened (WebViewActivity with WV_REQ_URL and WV_REQ_PARAMS), fetched as the web view posts it. */
    public static String webPage(Intent webView) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(webView.getStringExtra("WV_REQ_URL")).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(webView.getStringExtra("WV_REQ_PARAMS").getBytes(StandardCharsets.UTF_8));
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        return connection.getResponseCode() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
