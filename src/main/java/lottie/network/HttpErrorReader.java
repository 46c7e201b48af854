/*
 * Turns a failed HTTP response into a readable message and disconnects the connection when closed.
 * fetchErrorMessage checks the status first and returns null for any 2xx code. Otherwise it
 * returns a header line naming the URL and status code, followed by the error body.
 */
package lottie.network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import logging.Logger;

public final class HttpErrorReader implements Closeable {

    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection httpUrlConnection) {
        connection = httpUrlConnection;
    }

    /**
     * Returns null for a 2xx response, otherwise a message made of the status line and the error body.
     */
    public final String fetchErrorMessage() {
        HttpURLConnection httpUrlConnection = connection;

        // If reading the status throws here, the code still builds the message; if the second
        // getResponseCode also throws, the catch below returns that exception's message instead.
        try {
            int code = httpUrlConnection.getResponseCode();
            // Integer division groups codes by hundreds: 204 / 100 == 2 returns null, while 404 /
            // 100 == 4 goes on to build the message.
            if (code / 100 == 2) {
                return null;
            }
        } catch (IOException e) {
        }

        try {
            URL url = httpUrlConnection.getURL();
            int responseCode = httpUrlConnection.getResponseCode();
            StringBuilder message = new StringBuilder()
                    .append("Unable to fetch ")
                    .append(url)
                    .append(". Failed with ")
                    .append(responseCode)
                    .append("\n");

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(httpUrlConnection.getErrorStream())
            );

            StringBuilder errorText = new StringBuilder();
            try {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    // readLine strips line terminators, so each line gets '\n' back and the body
                    // keeps its line layout.
                    errorText.append(line).append('\n');
                }
            } finally {
                // Any failure while closing the reader is ignored, so the collected text is still
                // returned.
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }

            return message.append(errorText.toString()).toString();
        } catch (IOException e) {
            Logger.warning("get error failed ", e);
            return e.getMessage();
        }
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
