/*
 * Tests, under Robolectric, a MultiRoleHolder built from config options, an output size, camera
 * characteristics and a stream-access flag. The tests check which capture surfaces, pipelines and
 * callbacks the holder wires for each format choice, and that drawing to a surface hands a new
 * image to the record. They also check that release closes the reader, and that bad options, or
 * building off the main thread, are refused. Each role is reached by casting one of the holder's
 * untyped fields.
 */
package unnamed;

import static android.graphics.ImageFormat.JPEG;
import static android.graphics.ImageFormat.JPEG_R;
import static android.graphics.ImageFormat.PRIVATE;
import static android.graphics.ImageFormat.RAW_SENSOR;
import static android.graphics.ImageFormat.YUV_420_888;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class CaptureNodeTest {
    /**
     * Characteristics with no keys set, shared by every holder built in these tests.
     */
    private final CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();

    /**
     * Pairs alternate key then value, so an odd count throws at pairs[i + 1]. An UNPACKER that
     * marks "unpacked" true always goes in first, and a later pair with the same key replaces it.
     * For example, options(CaptureKeys.CAPTURE_TYPE, 1) gives a map of two entries.
     */
    private static ConfigOptions options(Object... pairs) {
        Map<Object, Object> map = new HashMap<>();
        map.put(OptionKeys.UNPACKER, (OptionUnpacker)(opts, builder) -> builder.options.put("unpacked", true));
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return new ConfigOptions(map);
    }

    private static void draw(Surface surface) {
        // Locking and posting an empty canvas queues one frame on the surface.
        Canvas canvas = surface.lockCanvas(null);
        surface.unlockCanvasAndPost(canvas);
        // Idling the main looper runs the image-available callback, so record.current is updated
        // before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buildsSurfacesTakesFramesAndReleases() {
        // Default options without stream access give a single JPEG output at the given size.
        MultiRoleHolder node = new MultiRoleHolder(options(), new Size(640, 480), chars, false);
        MultiRoleRecord record = (MultiRoleRecord)node.secondary;
        CaptureInputs inputs = (CaptureInputs)node.extra;
        CameraCaptureNode camera = (CameraCaptureNode)node.tertiary;
        CaptureSurface surface = (CaptureSurface)inputs.primarySurface;

        assertSame(inputs, record.inputs);
        assertEquals(List.of(JPEG), inputs.formats);
        assertEquals(new Size(640, 480), surface.size);
        assertEquals(JPEG, surface.format);
        assertTrue(surface.surface.isValid());
        assertNotNull(inputs.primaryPipeline);
        assertNull(inputs.secondaryPipeline);
        assertNull(inputs.secondarySurface);
        assertTrue(inputs.nodeEvent.value instanceof ResultCallback);
        assertTrue(inputs.captureResult.value instanceof ResultCallback);
        // Camera and record share one dispatch config object, not copies.
        assertSame(record.dispatchConfig, camera.config);
        assertTrue(camera.config.primary.value instanceof OutputCallback);
        assertNotNull(camera.callbackChain.target);
        assertNotNull(camera.stageHandler);
        // No sync for a JPEG capture; the YUV case below shows it being set.
        assertNull(camera.sync);
        // The options left in tertiaryValue carry the mark written by the test unpacker, so the
        // unpacker ran during construction.
        assertEquals(true, ((ConfigOptions)node.tertiaryValue).retrieve("unpacked", null));

        draw(surface.surface);
        android.media.Image first = record.current;
        assertNotNull(first);
        draw(surface.surface);
        // Each frame replaces record.current with a new Image object.
        assertNotSame(first, record.current);

        node.release();
        // closeFuture is already done before the looper runs, so release completes it
        // synchronously.
        assertTrue(surface.closeFuture.isDone());
        shadowOf(Looper.getMainLooper()).idle();
        // The reader is closed now, so a frame can no longer be taken from it.
        assertThrows(IllegalStateException.class, () -> draw(surface.surface));
    }

    private CaptureInputs inputsFor(ConfigOptions opts, boolean isStreamAccess) {
        // A 64x48 holder, of which only the capture inputs are kept.
        return (CaptureInputs)new MultiRoleHolder(opts, new Size(64, 48), chars, isStreamAccess).extra;
    }

    @Test
    public void formatsChooseTheWiring() {
        // CAPTURE_TYPE 1 asks for two outputs; the format list puts RAW_SENSOR first, while the
        // primary surface is the JPEG one, as the draws below show.
        MultiRoleHolder node = new MultiRoleHolder(options(CaptureKeys.CAPTURE_TYPE, 1), new Size(64, 48), chars, false);
        CaptureInputs inputs = (CaptureInputs)node.extra;
        MultiRoleRecord record = (MultiRoleRecord)node.secondary;
        assertEquals(List.of(RAW_SENSOR, JPEG), inputs.formats);
        assertNotNull(inputs.secondaryPipeline);
        draw(((CaptureSurface)inputs.primarySurface).surface);
        assertEquals(JPEG, record.current.getFormat());
        draw(((CaptureSurface)inputs.secondarySurface).surface);
        assertEquals(RAW_SENSOR, record.current.getFormat());

        // OUTPUT_FORMAT alone picks the single format, PRIVATE falls back to JPEG, and
        // INPUT_FORMAT wins over OUTPUT_FORMAT when both are given.
        assertEquals(List.of(RAW_SENSOR), inputsFor(options(CaptureKeys.OUTPUT_FORMAT, RAW_SENSOR), false).formats);
        assertEquals(List.of(JPEG_R), inputsFor(options(CaptureKeys.OUTPUT_FORMAT, JPEG_R), false).formats);
        assertEquals(List.of(JPEG), inputsFor(options(CaptureKeys.OUTPUT_FORMAT, PRIVATE), false).formats);
        assertEquals(List.of(YUV_420_888),
            inputsFor(options(CaptureKeys.OUTPUT_FORMAT, RAW_SENSOR, ConfigOptions.INPUT_FORMAT, YUV_420_888), false)
                .formats);

        MultiRoleHolder yuv =
            new MultiRoleHolder(options(ConfigOptions.CAPTURE_FORMAT, YUV_420_888), new Size(64, 48), chars, false);
        // A YUV capture format is what makes the camera node create its sync.
        assertNotNull(((CameraCaptureNode)yuv.tertiary).sync);
        assertEquals(YUV_420_888, ((CaptureSurface)((CaptureInputs)yuv.extra).primarySurface).format);

        // With stream access the same CAPTURE_TYPE 1 gives a ProxySurface as the primary source
        // and no secondary pipeline or output.
        MultiRoleHolder stream = new MultiRoleHolder(options(CaptureKeys.CAPTURE_TYPE, 1), new Size(64, 48), chars, true);
        MultiRoleRecord streamRecord = (MultiRoleRecord)stream.secondary;
        assertTrue(streamRecord.streamSource instanceof ProxySurface);
        assertSame(streamRecord.streamSource, streamRecord.primaryOutput.source);
        assertNull(((CaptureInputs)stream.extra).secondaryPipeline);
        assertNull(streamRecord.secondaryOutput);
    }

    @Test
    public void refusesBadOptionsAndOtherThreads() throws Exception {
        // No UNPACKER in this map; the error message names the TARGET_NAME value.
        Map<Object, Object> bare = new HashMap<>();
        bare.put(TargetKeys.TARGET_NAME, "Preview");
        IllegalStateException missing = assertThrows(IllegalStateException.class,
            () -> inputsFor(new ConfigOptions(bare), false));
        assertEquals("Implementation is missing option unpacker for Preview", missing.getMessage());

        assertThrows(UnsupportedOperationException.class,
            () -> inputsFor(options(ConfigOptions.UNSUPPORTED_OPTION, true), false));

        // The array lets the lambda hand its exception out, and join makes it visible here;
        // building off the main thread must fail with IllegalStateException.
        Throwable[] thrown = new Throwable[1];
        Thread other = new Thread(() -> {
            try {
                inputsFor(options(), false);
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        other.start();
        other.join();
        assertTrue(thrown[0] instanceof IllegalStateException);
    }
}
