/*
 * Tests RestClient, as built through RestClientBuilder, against the mock server in AppCase. run
 * wires the success, error and failure callbacks into one string slot and waits for any of them;
 * sent then takes the next recorded request on that path. Every call must therefore be matched by
 * exactly one sent or request, or later checks read a stale request. The cases cover where each
 * verb puts params and queryParams, raw and multipart bodies, uploads, downloads to external
 * storage, the error and failure paths, and how long each kind of header lasts.
 */
package com.jaltevex.o3tv;

import static org.junit.Assert.*;

import android.os.Environment;

import com.jaltevex.o3tv.net.RestClient;
import com.jaltevex.o3tv.net.RestClientBuilder;
import com.jaltevex.o3tv.net.RestCreator;
import com.jaltevex.o3tv.net.app.ConfigKeys;
import com.jaltevex.o3tv.net.app.MediaTypes;
import com.jaltevex.o3tv.net.app.ProjectInit;
import com.jaltevex.o3tv.net.bean.RequestHeader;
import com.jaltevex.o3tv.repository.VersionRepository;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;

/** The REST client's verbs and header rules against the server on this machine. */
public class RestClientTest extends AppCase {

    private static String run(RestClientBuilder b, Consumer<RestClient> verb) {
        // A one-element array lets the lambdas write a result, since they can capture only
        // effectively final locals.
        String[] out = new String[1];
        // error writes the code and message, for example "500 Server Error", and failure writes
        // "failure", so one string reports all three outcomes.
        verb.accept(b.success(r -> out[0] = r).error((c, m) -> out[0] = c + " " + m).failure(() -> out[0] = "failure").build());
        waitFor(() -> out[0] != null);
        return out[0];
    }

    private static HashMap<String, Object> map(String k, Object v) {
        HashMap<String, Object> m = new HashMap<>();
        m.put(k, v);
        return m;
    }

    private static RestClientBuilder to(String path) {
        return RestClient.create().url(path);
    }

    private static String sent(String path) throws Exception {
        RecordedRequest r = request("/" + path);
        // A request with no query prints "null", and an empty body leaves a trailing space; for
        // example, a GET with params a=1 gives "GET a=1 ".
        return r.getMethod() + " " + r.getRequestUrl().encodedQuery() + " " + r.getBody().readUtf8();
    }

    @Test
    public void repositoryGetsTheLatestVersion() throws Exception {
        REPLIES.put("/O3/v1/SysConfigData/GetLatestAppInfo", new MockResponse().setBody("v"));
        String[] out = new String[1];
        // Only the success callback is given; params and the other callbacks are null.
        new VersionRepository().request(null, r -> out[0] = r, null, null);
        waitFor(() -> out[0] != null);
        assertEquals("v", out[0]);
        // The repository adds appType=1 as a query parameter on a GET.
        assertEquals("GET appType=1 ", sent("O3/v1/SysConfigData/GetLatestAppInfo"));
    }

    @Test
    public void verbsReachTheServer() throws Exception {
        REPLIES.put("/v", new MockResponse().setBody("ok"));
        assertEquals("ok", run(to("v"), RestClient::get));
        // For GET, params become the query; for POST and PUT they become a form body ("POST null
        // a=1"). queryParams always go into the query.
        assertEquals("GET null ", sent("v"));
        run(to("v").params(map("a", 1)), RestClient::get);
        assertEquals("GET a=1 ", sent("v"));
        run(to("v").queryParams(map("q", 2)), RestClient::get);
        assertEquals("GET q=2 ", sent("v"));
        run(to("v"), RestClient::post);
        assertEquals("POST null ", sent("v"));
        run(to("v").params(map("a", 1)), RestClient::post);
        assertEquals("POST null a=1", sent("v"));
        run(to("v").queryParams(map("q", 2)), RestClient::post);
        assertEquals("POST q=2 ", sent("v"));
        run(to("v").params(map("a", 1)).queryParams(map("q", 2)), RestClient::post);
        assertEquals("POST q=2 a=1", sent("v"));
        // postRaw sends the params as a JSON body with a JSON content type.
        run(to("v").params(map("a", 1)), RestClient::postRaw);
        RecordedRequest raw = request("/v");
        assertEquals("{\"a\":1}", raw.getBody().readUtf8());
        assertTrue(raw.getHeader("Content-Type").startsWith("application/json"));
        // An empty params map posts an empty body and still succeeds.
        assertEquals("ok", run(to("v").params(new HashMap<>()), RestClient::postRaw));
        assertEquals("POST null ", sent("v"));
        run(to("v").params(map("a", 1)), RestClient::put);
        assertEquals("PUT null a=1", sent("v"));
        run(to("v").params(map("a", 1)), RestClient::delete);
        assertEquals("DELETE a=1 ", sent("v"));
        // A raw string is posted unchanged.
        run(to("v").raw("{}"), RestClient::body);
        assertEquals("POST null {}", sent("v"));
        Map<String, String> form = new HashMap<>();
        form.put("f", "g");
        // A String map given to body goes out as multipart; the check finds part f holding the
        // single byte g.
        run(to("v").body(form), RestClient::body);
        assertTrue(sent("v").contains("name=\"f\"\r\nContent-Length: 1\r\n\r\ng"));
        // updateHost switches this request to the download host, which is url() itself, so "v"
        // hits /v rather than a path under api/.
        ProjectInit.getConfigurator().withDownloadHost(url()).withApiHost(url() + "api/");
        assertEquals("ok", run(to("v").updateHost(ConfigKeys.DOWNLOAD_HOST), RestClient::get));
    }

    @Test
    public void uploadsAndDownload() throws Exception {
        ProjectInit.getConfigurator().withDownloadHost(url());
        REPLIES.put("/u", new MockResponse().setBody("ok"));
        File file = File.createTempFile("upl", ".txt");
        Files.write(file.toPath(), "data".getBytes());
        // The file part is named "file" and carries the temp file's name.
        String part = "name=\"file\"; filename=\"" + file.getName() + "\"";
        assertEquals("ok", run(to("u").file(file), RestClient::upload));
        assertTrue(sent("u").contains(part));
        run(to("u").file(file).params(map("a", 1)), RestClient::upload);
        String s = sent("u");
        // Params become extra form parts next to the file, such as part a with value 1.
        assertTrue(s, s.contains(part) && s.contains("name=\"a\"") && s.contains("\r\n\r\n1\r\n"));
        run(to("u").file(file).queryParams(map("q", 2)), RestClient::upload);
        s = sent("u");
        assertTrue(s, s.startsWith("POST q=2 ") && s.contains(part));
        Map<String, Object> parts = new HashMap<>();
        parts.put("t", "text");
        parts.put("i", file);
        Map<String, MediaTypes> types = new HashMap<>();
        types.put("t", MediaTypes.TEXT);
        types.put("i", MediaTypes.IMAGE);
        run(to("u").files(parts, types), RestClient::upload);
        s = sent("u");
        assertTrue(s, s.contains("name=\"t\"") && s.contains("\r\n\r\ntext\r\n") && s.contains("image/*") && s.contains("data"));

        REPLIES.put("/d.txt", new MockResponse().setBody("file"));
        // On completion, download reports "100" through success; its params become the query of
        // the GET.
        assertEquals("100", run(to("d.txt").params(map("a", 1)).filename("saved.txt"), RestClient::download));
        assertEquals("GET a=1 ", sent("d.txt"));
        // The body is saved under the Download folder of external storage with the given filename.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/saved.txt");
        assertEquals("file", new String(Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void repliesReachErrorAndFailure() {
        ProjectInit.getConfigurator().withDownloadHost(url());
        // Both a plain GET and a download route a 500 status to the error callback.
        reply("/e", 500);
        assertEquals("500 Server Error", run(to("e"), RestClient::get));
        assertEquals("500 Server Error", run(to("e"), RestClient::download));
        // Dropping the connection after the request sends both verbs to failure instead.
        REPLIES.put("/e", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        assertEquals("failure", run(to("e"), RestClient::get));
        assertEquals("failure", run(to("e"), RestClient::download));
    }

    @Test
    public void headers() throws Exception {
        REPLIES.put("/h", new MockResponse().setBody("ok"));
        // The second addHeader with the same key replaces the first, so only "2" is sent.
        RestCreator.addHeader("X-Eternal", "1");
        RestCreator.addHeader("X-Eternal", "2");
        RequestHeader b = new RequestHeader();
        b.setKey("X-Builder");
        b.setValue("b");
        RequestHeader t = new RequestHeader();
        t.setKey("X-Temporary");
        t.setValue("t");
        // eternalHeader lasts beyond this builder, while temporaryHeader applies to this request
        // only.
        run(to("h").eternalHeader(b).temporaryHeader(t), RestClient::get);
        RecordedRequest r = request("/h");
        assertEquals("[2]", r.getHeaders().values("X-Eternal").toString());
        assertEquals("b", r.getHeader("X-Builder"));
        assertEquals("t", r.getHeader("X-Temporary"));
        // A fresh builder with no headers still sends the eternal ones but not the temporary one.
        run(to("h"), RestClient::post);
        r = request("/h");
        assertEquals("[2]", r.getHeaders().values("X-Eternal").toString());
        assertEquals("b", r.getHeader("X-Builder"));
        assertNull(r.getHeader("X-Temporary"));
    }
}
