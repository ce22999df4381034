/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. This is the object-storage endpoint that the app's
 * OSSUtil is pointed at (StubServer.getOssEndpoint, "127.0.0.1:PORT"). The storage client (Aliyun
 * OSS SDK 2.9.5) sends to an IP endpoint a request line "PUT //{key}" with the bucket in the Host
 * header ("{bucket}.127.0.0.1:PORT", from its ipWithHeader setting); the JDK's HTTP server refuses a
 * path that starts with "//". This front takes each request on its own port, mends the path to
 * "/{key}", and passes it on to this server, where ObjectStorage reads the bucket from the Host.
 */
package org.zendeto.stub.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A TCP front for object storage: one request per connection ("Connection: close", in the request and
 * in the answer), passed to the server's own port with its path mended; the answer is passed back.
 */
final class OssFront {

    /** Longest request head taken (request line + headers). */
    private static final int MAX_HEAD = 64 * 1024;

    private final ServerSocket socket;
    private final int backendPort;

    private OssFront(ServerSocket socket, int backendPort) {
        this.socket = socket;
        this.backendPort = backendPort;
    }

    /** Starts a front on a free port of 127.0.0.1 that passes requests to backendPort. */
    static OssFront start(int backendPort) throws IOException {
        final OssFront front = new OssFront(new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")), backendPort);
        daemon(() -> {
            while (!front.socket.isClosed()) {
                try {
                    final Socket client = front.socket.accept();
                    daemon(() -> front.pass(client), "oss-front-conn");
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "oss-front");
        return front;
    }

    int getPort() {
        return socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void pass(Socket client) {
        try (Socket c = client; Socket backend = new Socket(InetAddress.getByName("127.0.0.1"), backendPort)) {
            final InputStream in = new BufferedInputStream(c.getInputStream());
            String head = readHead(in);
            if (head == null) {
                return;
            }
            final OutputStream toBackend = backend.getOutputStream();
            toBackend.write(mend(head).getBytes(StandardCharsets.ISO_8859_1));
            toBackend.flush();
            // 请求体（及其后的一切）原样转给服务器
            daemon(() -> copy(in, toBackend), "oss-front-body");
            // 回答也带上 "Connection: close"：客户端不再复用这条（随即关闭的）连接
            InputStream fromBackend = new BufferedInputStream(backend.getInputStream());
            String answer = readHead(fromBackend);
            if (answer != null) {
                c.getOutputStream().write(mend(answer).getBytes(StandardCharsets.ISO_8859_1));
                copy(fromBackend, c.getOutputStream());
            }
        } catch (IOException e) {
            StubServer.log("oss front: " + e);
        }
    }

    /** A request (or answer) head with "//" at the start of the path made "/", and "Connection: close". */
    static String mend(String head) {
        String[] lines = head.split("\r\n");
        StringBuilder out = new StringBuilder();
        String[] request = lines[0].split(" ", 3);
        if (request.length == 3) {
            out.append(request[0]).append(' ').append(request[1].replaceFirst("^/{2,}", "/"))
                    .append(' ').append(request[2]);
        } else {
            out.append(lines[0]);
        }
        out.append("\r\n");
        for (int i = 1; i < lines.length; i++) {
            if (!lines[i].isEmpty() && !lines[i].toLowerCase().startsWith("connection:")) {
                out.append(lines[i]).append("\r\n");
            }
        }
        return out.append("Connection: close\r\n\r\n").toString();
    }

    /** Reads up to and including the blank line after the headers; null at end of stream. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        int matched = 0;
        while ((b = in.read()) >= 0) {
            head.write(b);
            matched = (b == '\r' && (matched == 0 || matched == 2)) || (b == '\n' && (matched == 1 || matched == 3))
                    ? matched + 1 : (b == '\r' ? 1 : 0);
            if (matched == 4) {
                return new String(head.toByteArray(), StandardCharsets.ISO_8859_1);
            }
            if (head.size() > MAX_HEAD) {
                throw new IOException("request head too long");
            }
        }
        return null;
    }

    private static void copy(InputStream in, OutputStream out) {
        byte[] buf = new byte[8192];
        int n;
        try {
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the other side closed
        }
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }
}
