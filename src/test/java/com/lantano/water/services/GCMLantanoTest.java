/*
 * Tests that starting the main activity sends one registration request to a local HTTP server, and
 * keeps the ids it sent only when the server answers "1". The server puts each request's raw query
 * string on a queue and replies with the body held in answer. The request comes from a background
 * task, so tests read the queue with a timeout and call awaitRegistration before checking the
 * default shared preferences.
 */
package com.lantano.water.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.lantano.water.R;
import com.lantano.water.presentation.views.activities.MainActivityView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GCMLantanoTest {

    /**
     * Filled on the server's thread and read on the test's thread, so a blocking, thread-safe
     * queue is used.
     */
    private final BlockingQueue<String> queries = new LinkedBlockingQueue<>();
    private HttpServer server;
    /**
     * Volatile because the test writes it and the server's thread reads it.
     */
    private volatile String answer;

    @Before
    public void startService() throws Exception {
        // The registration service of gcm_service_url, on this machine.
        server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        server.createContext("/gcm/register", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            // Each test sets answer before building the activity, since the handler reads it for
            // every request.
            byte[] body = answer.getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopService() {
        // Stopping with no delay frees the port for the next test's server.
        server.stop(0);
    }

    @Test
    public void theAppRegistersAndKeepsTheIdsTheServiceAccepts() throws Exception {
        answer = "1";
        Application app = RuntimeEnvironment.getApplication();

        Robolectric.buildActivity(MainActivityView.class).setup();
        // Waits up to ten seconds; null would mean no request reached the server.
        String raw = queries.poll(10, TimeUnit.SECONDS);
        assertNotNull(raw);
        Map<String, String> query = parse(raw);
        awaitRegistration();

        assertEquals(app.getString(R.string.app_name), query.get("app"));
        // The user id sent must be exactly nine digits.
        assertTrue(query.get("user").matches("\\d{9}"));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // The accepted answer stores the same ids the request carried.
        assertEquals(query.get("reg"), preferences.getString("gcm_id", ""));
        assertEquals(query.get("user"), preferences.getString("gcm_user_id", ""));

        // Kept ids are not registered again on the next start.
        Robolectric.buildActivity(MainActivityView.class).setup();
        awaitRegistration();
        assertNull(queries.poll());
    }

    @Test
    public void aRefusedRegistrationKeepsNoIds() throws Exception {
        // "0" is the refusal: the request is still sent, but no ids may be kept.
        answer = "0";
        Application app = RuntimeEnvironment.getApplication();

        Robolectric.buildActivity(MainActivityView.class).setup();
        assertNotNull(queries.poll(10, TimeUnit.SECONDS));
        awaitRegistration();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("", preferences.getString("gcm_id", ""));
        assertEquals("", preferences.getString("gcm_user_id", ""));
    }

    /** The registration task runs on the serial executor: a later task there runs after it. */
    private static void awaitRegistration() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // The latch counts down only once the registration task ahead of it has run.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            // A limit of 2 keeps a value holding '=' whole; values stay undecoded, as sent.
            String[] keyValue = pair.split("=", 2);
            params.put(keyValue[0], keyValue[1]);
        }
        return params;
    }
}
