/*
 * Holds a capture node's state. The executor and camera characteristics are fixed at construction,
 * and a Source is made alongside them. The slots for dispatch config, two counters, callback
 * chain, stage handler, work queue, tracker and sync stay null until callers fill them, and
 * requiresSync starts false.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import java.util.concurrent.Executor;

public final class CameraCaptureNode {
    public final Executor executor;
    public final CameraCharacteristics characteristics;
    public final Source source = new Source();

    public DispatchConfig config;
    public Counter primaryCounter;
    public Counter secondaryCounter;
    public CallbackChain callbackChain;
    public StageHandler stageHandler;
    public WorkQueue workQueue;
    public Tracker tracker;
    public Sync sync;
    public boolean requiresSync;

    public CameraCaptureNode(Executor executor, CameraCharacteristics characteristics) {
        this.executor = executor;
        this.characteristics = characteristics;
    }
}
