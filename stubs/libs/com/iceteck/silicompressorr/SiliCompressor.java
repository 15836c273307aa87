// Stand-in for SiliCompressor (com.iceteck.silicompressorr), which no package registry serves.
// Images are really scaled down and recompressed as JPEG. Videos are copied unchanged, because no
// served package encodes video.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;

public class SiliCompressor {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    private final Context context;

    private SiliCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    /**
     * Writes imagePath scaled to at most MAX_SIDE pixels on its longer side as a JPEG into
     * destination and returns the new file's path.
     */
    public String compress(String imagePath, File destination) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        // EXIF orientation is neither applied nor kept, so a rotated photo may come out sideways;
        // the library rotates by the EXIF tag.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("Not a readable image: " + imagePath);
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        destination.mkdirs();
        File out = new File(destination, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + out, e);
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    /**
     * Copies the video at srcPath (a file path or a file:/content: URI) into destDir and returns the
     * copy's path.
     */
    public String compressVideo(String srcPath, String destDir) throws URISyntaxException {
        File dir = new File(destDir);
        dir.mkdirs();
        String name = srcPath.substring(srcPath.lastIndexOf('/') + 1);
        String extension = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : ".mp4";
        File out = new File(dir, "VIDEO_" + System.currentTimeMillis() + extension);
        try (InputStream in = open(srcPath); OutputStream stream = new FileOutputStream(out)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                stream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot copy " + srcPath + " to " + out, e);
        }
        return out.getAbsolutePath();
    }

    private InputStream open(String source) throws URISyntaxException, IOException {
        if (!source.contains("://")) {
            return new FileInputStream(source);
        }
        URI uri = new URI(source);
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(new File(uri));
        }
        return context.getContentResolver().openInputStream(Uri.parse(uri.toString()));
    }
}
