/*
 * Fetches an image from its URL on a shared background thread and shows it in an ImageView, with a
 * light gray placeholder shown first.
 */
package app.core.resources.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.resources2.ColorUtils;

import com.dub.app.csuglobal.R;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** An image at a URL; it is fetched off the UI thread and shown when it arrives. */
public final class ImageDataSource {

    /**
     * Every instance shares this one thread, so fetches run one after another in the order
     * loadInto was called.
     */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    @NonNull public final String url;

    public ImageDataSource(@NonNull String url) {
        this.url = url;
    }

    /** Shows a plain placeholder in the view until the image has been fetched. */
    public void loadInto(@NonNull final ImageView view) {
        view.setImageDrawable(new ColorDrawable(ColorUtils.getColor(view.getContext(), R.color.light_gray)));
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        // The bitmap is decoded on the loader thread but set through view.post,
                        // since the view may only be changed on its UI thread. When decoding
                        // yields null, the placeholder stays.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure, such as a malformed URL or a network error, is only printed,
                    // and the placeholder stays.
                    e.printStackTrace();
                }
            }
        });
    }
}
