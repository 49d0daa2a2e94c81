/*
 * Holds the url and the RequestParams built by decodePost for JsBridge.post.
 */
package com.qx.jssdk.bridge;

import org.xutils.http.RequestParams;

class PostRequest {
    String url;
    RequestParams params;
}
