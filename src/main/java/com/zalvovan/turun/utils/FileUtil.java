/*
 * Reads a whole file into memory and closes streams without throwing.
 */
package com.zalvovan.turun.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    public static byte[] readFileByBytes(String path) throws IOException {
        // Both streams close on every exit; a missing file throws FileNotFoundException to the
        // caller, and an empty file yields an empty array.
        try (InputStream in = new FileInputStream(path); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int len;
            // read gives -1 at end of file; only the first len bytes are new each pass.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        }
    }

    /** Closes c if it is not null; a failure to close is only logged. */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
