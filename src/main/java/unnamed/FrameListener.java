/*
 * Runs on each new-frame event from an ImageReader and moves the newest frame into a
 * MultiRoleRecord.
 */
package unnamed;

import android.media.Image;
import android.media.ImageReader;

/** Keeps the newest frame as the record's current one, closing the frame it replaces. */
public final class FrameListener implements ImageReader.OnImageAvailableListener {
    public final int id;
    public final MultiRoleRecord record;

    public FrameListener(int id, MultiRoleRecord record) {
        this.id = id;
        this.record = record;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        // acquireLatestImage drops older queued frames; its null, meaning no frame is waiting,
        // leaves the record untouched.
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        // The new frame is swapped in before the old one is closed, so current never points at a
        // closed frame.
        Image previous = record.current;
        record.current = image;
        if (previous != null) {
            previous.close();
        }
    }
}
