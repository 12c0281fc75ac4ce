/*
 * Parses a body according to kind: kind 6 maps the JSON onto LoginResponse using one shared Gson,
 * and any other kind returns the text unchanged.
 */
package app.net;

import com.google.gson.Gson;
import com.obratec.pubsubsdk.http.LoginResponse;

/** Turns an HTTP answer's body into its model; kind 6 is the pubsub login answer. */
public final class ResponseParser {
    private static final Gson gson = new Gson();

    public final int kind;

    public ResponseParser(int kind) {
        this.kind = kind;
    }

    public Object parse(String body) {
        switch (kind) {
            case 6:
                return gson.fromJson(body, LoginResponse.class);
            default:
                return body;
        }
    }
}
