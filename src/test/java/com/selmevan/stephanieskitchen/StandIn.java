package com.selmevan.stephanieskitchen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.junit.rules.ExternalResource;

/**
 * Test helper: starts the backend stand-in (stubs/server.js) on a free port before a test class,
 * points the app at it through the {@code stephanieskitchen.api} setting, and stops it after.
 * Use as {@code @ClassRule public static final StandIn standIn = new StandIn();}
 */
public final class StandIn extends ExternalResource {
    private Process node;
    public String address;

    @Override
    protected void before() throws IOException {
        node = new ProcessBuilder("node", "stubs/server.js", "0")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String line = new BufferedReader(new InputStreamReader(node.getInputStream())).readLine();
        if (line == null || !line.startsWith("listening on ")) {
            node.destroy();
            throw new IOException("the stand-in did not start: " + line);
        }
        address = "http://127.0.0.1:" + line.substring("listening on ".length()).trim();
        System.setProperty("stephanieskitchen.api", address);
    }

    @Override
    protected void after() {
        System.clearProperty("stephanieskitchen.api");
        node.destroy();
    }
}
