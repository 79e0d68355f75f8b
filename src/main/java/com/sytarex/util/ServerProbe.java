package com.sytarex.util;

import com.sytarex.hash.HttpRequester;

/**
 * Posts a check request to a server and reports its answer, or why there was none.
 */
public class ServerProbe {

    public interface ProbeCallback extends HttpRequester.Callback {
    }

    public void probe(String url, String body, ProbeCallback callback) {
        new HttpRequester().post(url, body, callback);
    }
}
