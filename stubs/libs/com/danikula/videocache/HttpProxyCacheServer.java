// Stand-in for danikula AndroidVideoCache (HttpProxyCacheServer), which no package registry serves.
// No proxy runs: a URL resolves to its cached copy in the app's cache dir when one is there.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HttpProxyCacheServer {

    private final File cacheDir;

    public HttpProxyCacheServer(Context context) {
        this.cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    /**
     * The file URI of the cached copy of url (cache dir "video-cache", named by the URL's MD5),
     * else url itself.
     */
    public String getProxyUrl(String url) {
        File cached = new File(cacheDir, md5(url));
        return cached.isFile() ? Uri.fromFile(cached).toString() : url;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
