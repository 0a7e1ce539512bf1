/*
 * A single final class whose behaviour depends on the kind each constructor fixes; the five Object
 * role fields hold different types per kind, and each method casts them to the types its kind
 * stores. Kind 5 wires a camera capture pipeline and later releases its surfaces. Kind 7 collects
 * a URL, method, headers, body and tags into a request. Kind 1 queues RecyclerView adapter ops in
 * a pending list and a postponed list, recycling them through a pool. Other kinds bundle
 * providers, build a call chain, forward to a keyed store, notify value observers or format a
 * status line, so a method called on a holder of the wrong kind fails on its first cast.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class MultiRoleHolder implements Listener, KeyedStore {
    public static MultiRoleHolder instance;
    public static int instanceCount;

    /**
     * Fixed by the constructor; toString branches on it, while every other method relies on the
     * caller knowing which kind it holds.
     */
    public final int kind;

    /**
     * Role fields; for example, primary is the parsed URL for kind 7, the op pool for kind 1, the
     * outer store for kind 3 and a lock object for the default kind.
     */
    public Object primary;
    public Object extra;
    public Object secondary;
    public Object tertiary;
    public Object tertiaryValue;

    /**
     * Kind 5: unpacks the options into tertiaryValue, keeps a MultiRoleRecord in secondary that
     * tracks the inputs and outputs, a CameraCaptureNode in tertiary and the CaptureInputs in
     * extra. It must run on the thread ThreadChecker expects.
     */
    public MultiRoleHolder(ConfigOptions opts, Size size, CameraCharacteristics chars, boolean isStreamAccess)
    {
        this.kind = 5;
        ThreadChecker.verifyThread();
        this.primary = opts;
        // Without an unpacker the failure message names the target, falling back to
        // opts.toString() when no target name option is set.
        OptionUnpacker unpacker = (OptionUnpacker)opts.retrieve(OptionKeys.UNPACKER, null);
        if (unpacker == null) {
            String targetName = opts.toString();
            Failures.fail("Implementation is missing option unpacker for ",
                (String)opts.retrieve(TargetKeys.TARGET_NAME, targetName));
            throw null;
        }

        OptionsBuilder ob = new OptionsBuilder();
        unpacker.unpack(opts, ob);
        this.tertiaryValue = ob.build();

        MultiRoleRecord holder = new MultiRoleRecord(5);
        holder.current = null;
        holder.streamSource = null;
        this.secondary = holder;


        ExecutorHandle exec = CameraExecutors.defaultExecutor();
        // The executor option defaults to the camera default executor; requireNonNull still
        // rejects a stored null.
        Executor executor = (Executor)opts.retrieve(ExecutorKeys.EXECUTOR, exec);
        
        Objects.requireNonNull(executor);
        
        CameraCaptureNode cameraNode = new CameraCaptureNode(executor, chars);
        this.tertiary = cameraNode;


        ArrayList<Integer> inputFormats = new ArrayList();

        // Capture type defaults to 0, which selects the single-format branch.
        int captureType = (Integer)opts.retrieve(CaptureKeys.CAPTURE_TYPE, 0);

        // A nonzero capture type always asks for both RAW_SENSOR and JPEG, which makes
        // createSecondaryReader true below.
        if (captureType != 0) {
            inputFormats.add(ImageFormat.RAW_SENSOR);
            inputFormats.add(ImageFormat.JPEG);
        } else {
            Integer inputFormat = (Integer)opts.retrieve(ConfigOptions.INPUT_FORMAT, null);
            int primaryFormat;
            if (inputFormat != null) {
                primaryFormat = inputFormat;
            } else {
                Integer outputFormat = (Integer)opts.retrieve(CaptureKeys.OUTPUT_FORMAT, null);
                // An explicit input format wins. Otherwise only output formats JPEG_R and
                // RAW_SENSOR are passed through, and any other output format, or none, falls back
                // to JPEG.
                primaryFormat = outputFormat != null && outputFormat == ImageFormat.JPEG_R ? ImageFormat.JPEG_R
                    : outputFormat != null && outputFormat == ImageFormat.RAW_SENSOR ? ImageFormat.RAW_SENSOR
                    : ImageFormat.JPEG;
            }
            // The list holds one format here, so createSecondaryReader stays false.
            inputFormats.add(primaryFormat);
        }
        
        // captureFormat, not the inputFormats entries, is what the single reader and every
        // CaptureSurface below are created with.
        int captureFormat = opts.getCaptureFormat();
        
        // Any value stored for the unsupported option aborts construction before anything is
        // wired.
        if (opts.retrieve(ConfigOptions.UNSUPPORTED_OPTION, null) != null) {
            ErrorThrower.throwUnsupported();
            throw null;
        }

        // These refs go into CaptureInputs empty and are filled with result callbacks only after
        // the surfaces are set up.
        NodeRef nodeEvent = new NodeRef();
        NodeRef captureResult = new NodeRef();
        
        CaptureInputs nodeInputs = new CaptureInputs(size, captureFormat, inputFormats, isStreamAccess, nodeEvent, captureResult);
        this.extra = nodeInputs;

        // The record must not already carry inputs or a primary output; setting inputs right after
        // the check keeps a second setup from passing it.
        Checks.checkState("CaptureNode does not support recreation yet.", 
            holder.inputs == null &&
            holder.primaryOutput == null);
        holder.inputs = nodeInputs;


        FrameSource primarySurface;
        FrameReader secondarySurface; 
        Pipeline processor;
        Pipeline extraProcessor;
        CaptureTask captureTask = new CaptureTask(1, holder);
        // True only for a nonzero capture type, the one path that puts two formats in the list.
        boolean createSecondaryReader = inputFormats.size() > 1;    
        ResultCallback callback;
        
        // Stream access uses one proxy surface and no secondary reader even when two formats were
        // requested, so extraProcessor stays null and the secondary guards below skip.
        if (isStreamAccess) {
            ProxySurface proxySurface = new ProxySurface(
                SurfaceFactory.create(size.getWidth(), size.getHeight(), captureFormat, 4));
            primarySurface = proxySurface;
            holder.streamSource = primarySurface;
            callback = new ResultCallback(holder, 1);

            processor = captureTask;
            extraProcessor = null;
            secondarySurface = null;

        } else {

            // Two readers, JPEG as primary and RAW_SENSOR as secondary, each combined with the
            // same captureTask so both feed one task.
            if (createSecondaryReader) {
                FrameReader primaryReader = new FrameReader(size.getWidth(), size.getHeight(), ImageFormat.JPEG, 4);
                processor = Pipelines.combine(captureTask, primaryReader.readerCallback);
                primarySurface = primaryReader;

                FrameReader secondaryReader =
                    new FrameReader(size.getWidth(), size.getHeight(), ImageFormat.RAW_SENSOR, 4);
                extraProcessor = Pipelines.combine(captureTask, secondaryReader.readerCallback);
                secondarySurface = secondaryReader;
            } else {
                // The single reader uses captureFormat, which can differ from the one entry in
                // inputFormats.
                FrameReader singleReader = new FrameReader(size.getWidth(), size.getHeight(), captureFormat, 4);
                primarySurface = singleReader;    
                processor = Pipelines.combine(captureTask, singleReader.readerCallback);
                secondarySurface = null;
                extraProcessor = null;
            }

            // Reader-based capture uses result callback mode 0, stream access mode 1, and the
            // capture result ref gets mode 2.
            callback = new ResultCallback(holder,0);
        }
        nodeInputs.primaryPipeline = processor;
        // Both conditions are needed because stream access can have two formats but no extra
        // processor.
        if (createSecondaryReader && extraProcessor != null) {
            nodeInputs.secondaryPipeline = extraProcessor;
        }

        // A reader or proxy must already expose a Surface; a null one stops setup before any
        // surface is recorded.
        Surface primarySurfaceHandle = primarySurface.getSurface();
        
        Objects.requireNonNull(primarySurfaceHandle);
        
        Checks.checkState("The surface is already set.", nodeInputs.primarySurface == null);
        nodeInputs.primarySurface = new CaptureSurface(primarySurfaceHandle, size, captureFormat);
        holder.primaryOutput = new SurfaceOutput(primarySurface);
        // Frames from the primary surface, and from the secondary one below, reach the record
        // through a FrameListener on the callback executor.
        primarySurface.setListener(new FrameListener(7, holder), CameraExecutors.callbackExecutor());
        
        if (createSecondaryReader && secondarySurface != null) {
            Surface secondarySurfaceHandle = secondarySurface.getSurface();
            
            Checks.checkState("The secondary surface is already set.",
                nodeInputs.secondarySurface == null);
            
            nodeInputs.secondarySurface = new CaptureSurface(secondarySurfaceHandle, size, captureFormat);
            holder.secondaryOutput = new SurfaceOutput(secondarySurface);            
            secondarySurface.setListener(new FrameListener(7, holder), CameraExecutors.callbackExecutor());
        } 
        // Completes the refs handed to CaptureInputs earlier, now that the callbacks exist.
        nodeEvent.value = callback;
        captureResult.value = new ResultCallback(holder,2);


        // A second pair of refs for the DispatchConfig shared by the record and the capture node,
        // filled with the node's output callbacks 0 and 1 once the config is assigned.
        NodeRef nodeRef1 = new NodeRef();
        NodeRef nodeRef2 = new NodeRef();

        DispatchConfig dispatchConfig = 
            new DispatchConfig(
                nodeRef1, 
                nodeRef2, 
                captureFormat, 
                inputFormats);
        
        holder.dispatchConfig = dispatchConfig;
        cameraNode.config = dispatchConfig;

        nodeRef1.value = new OutputCallback(cameraNode, 0);
        nodeRef2.value = new OutputCallback(cameraNode, 1);

        cameraNode.primaryCounter = new Counter(17);
        CallbackChain callbackChain = new CallbackChain();
        // The callback chain targets a wrapper around the node's own source, so chained callbacks
        // feed back into that node.
        Source dataSource = cameraNode.source;
        callbackChain.target = new Wrapper(dataSource);
        cameraNode.callbackChain = callbackChain;
        cameraNode.stageHandler = new StageHandler(14);
        cameraNode.workQueue = new WorkQueue(9);
        cameraNode.tracker = new Tracker(14);
        cameraNode.secondaryCounter = new Counter(14);
        
        // A Sync is only created for capture format YUV_420_888 or when the node reports
        // requiresSync.
        if(captureFormat == ImageFormat.YUV_420_888 || cameraNode.requiresSync) {
            cameraNode.sync = new Sync(14);
        }
    }

    public void setUrl(String url) {
        // Null check: a null url throws NullPointerException before any parsing.
        url.getClass();

        String normalizedUrl = url;
        if (StringMatching.startsWith(url, "ws:", true)) {
            normalizedUrl = "http:".concat(url.substring(3));
        } else if (StringMatching.startsWith(url, "wss:", true)) {
            normalizedUrl = "https:".concat(url.substring(4));
        }

        UrlBuilder b = new UrlBuilder(0);
        b.parse(null, normalizedUrl);
        this.primary = b.build();
    }

    /**
     * Appends another value under the name, unlike checkAndAddHeader, which first removes existing
     * values.
     */
    public void addHeader(String name, String value) {
        name.getClass();
        value.getClass();
        ((HeadersBuilder)this.secondary).add(name, value);
    }
    
    /**
     * Builds a request from the kind-7 fields; the method is "GET" unless setMethod changed it.
     */
    public MultiRoleRecord build() {
        ParsedUrl url = (ParsedUrl)this.primary;
        if (url != null) {

            String method = (String)this.tertiaryValue;
            HeaderList headers = ((HeadersBuilder)this.secondary).build();
            BodyContent body = (BodyContent)this.tertiary;
            Map tags;
            Map extras = (LinkedHashMap)this.extra;

            extras.getClass();
            // An empty tag map becomes the shared empty instance; otherwise an unmodifiable copy
            // is taken, so later putIntTag calls do not change an already built request.
            if (extras.isEmpty()) {
                tags = EmptyMap.INSTANCE;
            } else {
                tags = Collections.unmodifiableMap(new LinkedHashMap<>(extras));
                tags.getClass();
            }
            MultiRoleRecord request = new MultiRoleRecord(url, method, headers, body, tags);

            return request;

        } else { 
            // Reached when setUrl was never called; null is returned only if Errors.fail returns.
            Errors.fail("url == null");
        }

        return null;
    }

    /**
     * Checks every required field before failing, so one message lists all the gaps, for example "
     * surface dynamicRange" when only those two are null. Role mapping: primary surface,
     * tertiaryValue shared surfaces, secondary mirror mode, tertiary group id, extra dynamic
     * range.
     */
    public OutputConfig buildOutput() {
        String missingFields = "";
        if ((OutputSurface)this.primary == null) {
            missingFields = missingFields + " surface";
        }
        if ((List)this.tertiaryValue == null) {
            missingFields = missingFields + " sharedSurfaces";
        }
        if ((Integer)this.secondary == null) {
            missingFields = missingFields + " mirrorMode";
        }
        if ((Integer)this.tertiary == null) {
            missingFields = missingFields + " surfaceGroupId";
        }
        if ((ColorRange)this.extra == null) {
            missingFields = missingFields + " dynamicRange";
        }
        if (missingFields.isEmpty()) {            
            OutputConfig outputConfig = new OutputConfig(
                (OutputSurface)this.primary, 
                (List)this.tertiaryValue,
                (Integer)this.secondary, 
                (Integer)this.tertiary,
                (ColorRange)this.extra);
            return outputConfig;
        }
        Errors.fail("Missing required properties:".concat(missingFields));
        return null;
    }

    /**
     * Checks whether any postponed add or move ends at the given position once the later postponed
     * ops are applied through applyOpsFrom. For example, with one postponed add at start 2, count
     * 2 and nothing after it, positions 2 and 3 are tested, so position 3 returns true.
     */
    public boolean isPositionChanged(int position) {
        ArrayList<PendingOp> postponedOps = (ArrayList)this.tertiary;
        int size = postponedOps.size();
        for (int i = 0; i < size; i++) {
            PendingOp op = postponedOps.get(i);
            int type = op.type;
            // For a move, count holds the target position, so that is the one position traced.
            if (type == 8) {
                if (applyOpsFrom(op.count, i + 1) == position) {
                    return true;
                }
            } else if (type == 1) {
                int start = op.start;
                int end = start + op.count;
                for (int pos = start; pos < end; pos++) {
                    if (applyOpsFrom(pos, i + 1) == position) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Locks on primary, the plain Object the default constructor creates, so removal does not race
     * other code holding the same lock over the listener list in secondary.
     */
    public void removeListener(ChangeListener listener) {
        synchronized (this.primary) {
            ((ArrayList)this.secondary).remove(listener);
        }
    }

    /**
     * Kind 5 teardown: closes each input surface and, through its close future, hands the matching
     * output to a CloseCallback (mode 0 primary, 1 extra with no output, 2 secondary) on the
     * callback executor.
     */
    public void release() {
        ThreadChecker.verifyThread();

        MultiRoleRecord holder = (MultiRoleRecord)this.secondary;
        holder.getClass();

        ThreadChecker.verifyThread();
        CaptureInputs nodeInputs = holder.inputs;        

        Objects.requireNonNull(nodeInputs);

        SurfaceOutput primarySurfaceOutput = holder.primaryOutput;
        Objects.requireNonNull(primarySurfaceOutput);
        
        SurfaceOutput secondarySurfaceOutput = holder.secondaryOutput;        
        OutputSurface primarySurface = nodeInputs.primarySurface;
        Objects.requireNonNull(primarySurface);
        // Closed before the callback is attached; the callback runs when closeFuture completes,
        // not at this point.
        primarySurface.close();

        FutureChains.from(primarySurface.closeFuture).addCallback(new CloseCallback(
            primarySurfaceOutput, 
            0),CameraExecutors.callbackExecutor());

        OutputSurface extraSurface = nodeInputs.extraSurface;
        if (extraSurface != null) {
            extraSurface.close();

            FutureChains.from(nodeInputs.extraSurface.closeFuture).addCallback(new CloseCallback(
                null, 
                1),CameraExecutors.callbackExecutor());

        }
        
        // The secondary surface exists only when two formats were requested, so only then is it
        // closed.
        if (nodeInputs.formats.size() > 1) {
            OutputSurface secondarySurface = nodeInputs.secondarySurface;
            if (secondarySurface != null) {
                secondarySurface.close();

                FutureChains.from(nodeInputs.secondarySurface.closeFuture).addCallback(new CloseCallback(
                    secondarySurfaceOutput, 
                    2),CameraExecutors.callbackExecutor());
            }
        }

        ((CameraCaptureNode)this.tertiary).getClass();
    }

    /**
     * Dispatches all postponed ops, then every pending op, applying the effects of pending ops to
     * the RecyclerView; each list is emptied and its ops returned to the pool.
     */
    public void dispatchLayoutOps() {

        OpCallback dispatcher = (OpCallback)(this.tertiaryValue);

        ArrayList<PendingOp> postponedOps = (ArrayList)(this.tertiary);
        int size1 = postponedOps.size();
        for (int i = 0; i < size1; i++) {
            // Postponed ops are only dispatched, since addUpdate already applied their offsets
            // when they were postponed.
            dispatcher.dispatch(postponedOps.get(i));
        }
        recycleOps(postponedOps);

        ArrayList<PendingOp> pendingOps = (ArrayList)(this.secondary);
        int size2 = pendingOps.size();
        for (int i = 0; i < size2; i++) {
            PendingOp op = pendingOps.get(i);
            int type = op.type;
            switch (type) {
            case 1:
                dispatcher.dispatch(op);
                dispatcher.offsetForAdd(op.start, op.count);
                break;
            case 2:
                dispatcher.dispatch(op);
                int itemCount = op.count;
                RecyclerView recyclerView = dispatcher.recyclerView;
                // Here removal passes true and adds the count to the deleted item count; addUpdate
                // passes false and leaves it alone.
                recyclerView.offsetPositionRecordsForRemove(op.start, itemCount, true);
                recyclerView.mItemsAddedOrRemoved = true;
                recyclerView.mState.mDeletedInvisibleItemCountSincePreviousLayout += itemCount;                
                break;
            case 4:
                dispatcher.dispatch(op);
                dispatcher.markChanged(op.start, op.count);
                break;
            case 8:
                dispatcher.dispatch(op);
                dispatcher.offsetForMove(op.start, op.count);
                break;
            default:
                // Op types other than add, remove, update and move are skipped without dispatch.
                continue;
            }
        }
        recycleOps(pendingOps);
    }

    /**
     * Resolves every provider on each call and returns a new ServiceBundle; secondary's get result
     * is itself cast to LazyValue before being passed on.
     */
    @Override
    public Object get() {
        Executor workerExecutor = (Executor)((Provider)this.primary).get();
        MetadataLoader metadataLoader = (MetadataLoader)((Provider)this.tertiaryValue).get();
        LazyValue tracer = (LazyValue)((LazyValue)this.secondary).get();
        SchedulingPolicy batchPolicy = (SchedulingPolicy)((Provider)this.tertiary).get();
        SchedulingPolicy delayPolicy = (SchedulingPolicy)((Provider)this.extra).get();

        ServiceBundle result = new ServiceBundle(workerExecutor, metadataLoader, tracer, batchPolicy, delayPolicy);
        return result;
    }

    /**
     * Builds a call chain for the kind-9 config; cacheUsable reflects whether the flow's cache
     * store holds a usable entry for the configured address.
     */
    public CallChain newCall(CallRequest originalRequest, Map requestHeaders, Map responseHeaders) {
        originalRequest.getClass();
        requestHeaders.getClass();
        responseHeaders.getClass();
        ClientConfig client = (ClientConfig)this.primary;
        CallConfig config = (CallConfig)this.tertiaryValue;
        int pipeline = config.index;
        ConnectionHolder connectionPool = (ConnectionHolder)this.secondary;
        BatchSettings batchSettings = (BatchSettings)this.extra;
        FlowContext flow = (FlowContext)this.tertiary;

        flow.getClass();
        flow.handler.getClass();
        config.options.getClass();
        CacheChecks cacheChecks = CacheEntry.CHECKS;
        CacheEntry cache = flow.cacheStore.find(config.address);

        cacheChecks.getClass();
        boolean cacheUsable = CacheChecks.isUsable(cache);

        CallChain chain = new CallChain(originalRequest, client, pipeline, requestHeaders, responseHeaders, connectionPool, batchSettings, cacheUsable);

        return chain;

    }

    // Splits a remove or update op into runs of adjacent positions and dispatches each run.
    public void dispatchUpdate(PendingOp op) {

        Pools.SimplePool<PendingOp> poolInstance = (Pools.SimplePool)this.primary;
        int type = op.type;
        if (type != 1 && type != 8) {
            // Start position mapped back through the postponed ops; adjustPostponed also shifts
            // those ops by one item for each call with mode 2 or 4.
            int pos = adjustPostponed(op.start, type);
            int curStart = op.start;
            int positionStep;
            switch (op.type) {
            // Remove probes the same start each time, because once one item goes the next slides
            // into its place; update steps by one, since nothing shifts.
            case 2:
                positionStep = 0;
                break;
            case 4:
                positionStep = 1;
                break;
            default:
                Errors.failWith("op should be remove or update.", op);
                return;
            }

            // Example: update start 5, count 3 with nothing postponed maps 5, 6, 7 to themselves,
            // forming one run obtainOp(4, 5, 3) dispatched at 5; remove start 5, count 3 maps 5
            // three times, also one run.
            int runCount = 1;
            for (int i = 1; i < op.count; i++) {                
                int nextPos = adjustPostponed(positionStep * i + op.start, op.type);
                int opType = op.type;
                // A remove run continues while the mapped position stays equal, an update run
                // while it grows by exactly one.
                boolean sameRun = opType != 2 ? ((opType == 4) && (nextPos == pos + 1)) : nextPos == pos;
                if (sameRun) {                    
                    runCount++;
                } else {
                    // The run ends here: dispatch it, recycle its op, and advance curStart only
                    // for updates, because removed items leave the later positions at the same
                    // start.
                    PendingOp next = obtainOp(opType, pos, runCount);
                    dispatchFirstPass(next, curStart);
                    poolInstance.release(next);
                    if (op.type == 4) {
                        curStart += runCount;
                    } 
                    runCount = 1;
                    pos = nextPos;
                }
            }
            // runCount starts at 1 and is only raised or reset to 1, so the final run is always
            // dispatched after the original op goes back to the pool.
            poolInstance.release(op);
            if (runCount > 0) {
                PendingOp next = obtainOp(op.type, pos, runCount);
                dispatchFirstPass(next, curStart);
                poolInstance.release(next);
            }
            return;
        }
        // Add and move ops must not reach this path.
        ErrorThrower.throwInvalid("should not dispatch add or move for pre layout");
    }
    
    @Override
    public void flushPending() {

        // Flushes the outer store first, then records an EntryState for the chosen entry under key
        // in the inner store, replacing any earlier state for that key.
        ScopedStore outerStore = (ScopedStore)this.tertiaryValue;
        outerStore.flushPending();
        
        ScopedStore innerStore = (ScopedStore)this.tertiary;
        StoreKey key = (StoreKey)this.extra;

        ArrayList<StoreEntry> entries = (ArrayList)this.secondary;
        StoreEntry entry = (StoreEntry)ListUtil.elementOf(entries);
        
        EntryState entryState = new EntryState(entry);
        HashMap<StoreKey, EntryState> innerEntries = innerStore.entries;
        innerEntries.put(key, entryState);        
    }    

    /**
     * Dispatches the op, then applies it at pos, the position before postponed adjustments,
     * instead of op.start, which holds the mapped position.
     */
    public void dispatchFirstPass(PendingOp op, int pos) {

        OpCallback dispatcher = (OpCallback)this.tertiaryValue;
        
        dispatcher.dispatch(op);
        int type = op.type;
        switch (type) {
        case 2:
            int itemCount = op.count;
            RecyclerView recyclerView = dispatcher.recyclerView;
            // Removal counts the removed items as deleted invisible items, as dispatchLayoutOps
            // does for pending removals.
            recyclerView.offsetPositionRecordsForRemove(pos, itemCount, true);
            recyclerView.mItemsAddedOrRemoved = true;
            recyclerView.mState.mDeletedInvisibleItemCountSincePreviousLayout += itemCount;            
            break;
        case 4:
            dispatcher.markChanged(pos, op.count);
            break;
        default:            
            ErrorThrower.throwInvalid("only remove and update ops can be dispatched in first pass");
        }      
    }

    /**
     * Traces a position forward through the postponed ops starting at targetOpIdx and returns -1
     * when a removal covers it; updates never move it. Example: pos 5 through remove start 2,
     * count 2 gives 3, while remove start 4, count 3 covers 4 to 6 and gives -1.
     */
    public int applyOpsFrom(int pos, int targetOpIdx) {
        ArrayList<PendingOp> postponedOps = (ArrayList)this.tertiary;
        int newPos = pos;

        int size = postponedOps.size();
        for (int i = targetOpIdx; i < size; i++) {
            PendingOp op = postponedOps.get(i);
            int type = op.type;
            int opStartPos = op.start;
            if (type == 8) {
                // The moved item itself lands on the target; any other item shifts down if the
                // source was before it and up if the target is at or before it.
                if (opStartPos == newPos) {
                    newPos = op.count;
                } else {
                    if (opStartPos < newPos) {
                        newPos--;
                    }
                    if (op.count <= newPos) {
                        newPos++;
                    }
                }
            } else if (opStartPos <= newPos) {
                if (type == 2) {
                    if (newPos < opStartPos + op.count) {
                        return -1;
                    }
                    newPos -= op.count;
                } else if (type == 1) {
                    newPos += op.count;
                }
            }
        }
        return newPos;
    }

    /**
     * The KeyedStore methods forward to primary, which the kind-3 constructor sets to the outer
     * store, so lookups and writes use the outer store while flushPending fills the inner one.
     */
    @Override
    public void putValue(StoreKey key, Object value) {
        ((ScopedStore)this.primary).putValue(key, value);
    }

    @Override
    public void putTag(StoreKey key, TagValue value) {
        ((ScopedStore)this.primary).putTag(key, value);
    }

    /**
     * Counts only the pending list; postponed ops are not included.
     */
    public boolean hasPendingOps() {
        return ((ArrayList)this.secondary).size() > 0;
    }

    /**
     * Validates the name, then the value, removes every existing value for the name and adds the
     * new one without checking again, so the header is replaced instead of appended.
     */
    public void checkAndAddHeader(String name, String value) {
        value.getClass();
        HeadersBuilder headerBuilder = (HeadersBuilder)this.secondary;
        headerBuilder.getClass();
        HeaderChecks.checkName(name);
        HeaderChecks.checkValue(value, name);
        headerBuilder.removeAll(name);
        headerBuilder.addUnchecked(name, value);
    }

    /**
     * Sets method and body together for build. An empty method fails; a null body fails for the
     * five listed methods; a body fails when HttpMethods rejects bodies for the method. Example:
     * ("POST", null) fails with "method POST must have a request body."
     */
    public void setMethod(String method, BodyContent body) {

        method.getClass();
        
        if (method.length() > 0) {
            if (body == null) {
                // equals is case-sensitive, so only these exact uppercase spellings demand a body.
                if (method.equals("POST") || method.equals("PUT") || 
                    method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT")) {
                    ErrorThrower.throwIllegal(TextJoin.join("method ", method, " must have a request body."));
                    return;
                }
            } else if (!HttpMethods.permitsRequestBody(method)) {
                ErrorThrower.throwIllegal(TextJoin.join("method ", method, " must not have a request body."));
                return;
            }
            
            this.tertiaryValue = method;
            this.tertiary = body;
            return;
        }
        ErrorThrower.throwInvalid("method.isEmpty() == true");
    }

    @Override
    public LookupResult lookup(StoreKey key) {
        return ((ScopedStore)this.primary).lookup(key);
    }    

    /**
     * Reuses a pooled op when one is free, otherwise allocates; all three fields are overwritten
     * in both cases, so no stale values from a released op remain.
     */
    public PendingOp obtainOp(int type, int pos, int count) {

        Pools.SimplePool<PendingOp> poolInstance = (Pools.SimplePool)this.primary;        
        PendingOp op = poolInstance.acquire();
        if (op == null) {
            op = new PendingOp();
            op.type = type;
            op.start = pos;
            op.count = count;
            return op;
        }
        
        op.type = type;
        op.start = pos;
        op.count = count;
        return op;
    }
 
    @Override
    public void store(StoreKey key, KeyProvider keyProvider, StoreKey sourceKey) {
        ((ScopedStore)this.primary).store(key, keyProvider, sourceKey);
    }

    @Override
    public String toString() {
        // Only kind 10 has its own format: "since <request> <protocol>", plus " error <type>" and
        // ": <reason>" when those are non-null, for example "since T P error 2: timeout". The
        // status code is not printed; other kinds use Object's default.
        switch(kind) {
        case 10: {
        
            String error = (String)this.extra;

            return 
                "since "
                + ((TimePoint)this.primary) +
                ' '
                + ((ProtocolInfo)this.secondary) +
                (((Integer)this.tertiary != null)
                    ? " error "
                        + ((Integer)this.tertiary)
                    : ""
                ) +
                (
                    (error != null)
                    ? ": " + error
                    : ""
                );
        }
        }
        return super.toString();
        
    }

    /**
     * Appends the op to the postponed list and applies its effect to the RecyclerView immediately,
     * so dispatchLayoutOps later only dispatches it.
     */
    public void addUpdate(PendingOp op) {
        OpCallback dispatcher = (OpCallback)this.tertiaryValue;
        ArrayList<PendingOp> postponedOps = (ArrayList)this.tertiary;
        postponedOps.add(op);
        int type = op.type;
        switch (type) {
        case 1:
            dispatcher.offsetForAdd(op.start, op.count);
            return;
        case 2:
            int itemCount = op.count;
            RecyclerView recyclerView = dispatcher.recyclerView;
            recyclerView.offsetPositionRecordsForRemove(op.start, itemCount, false);
            recyclerView.mItemsAddedOrRemoved = true;
            return;
        case 4:
            dispatcher.markChanged(op.start, op.count);
            return;
        case 8:
            dispatcher.offsetForMove(op.start, op.count);
            return;
        default:            
            Errors.failWith("Unknown update op type for ", op);
            return;
        }
    }

    @Override
    public Listener subscribe(KeyProvider keyProvider, StoreKey sourceKey) {
        return ((ScopedStore)this.primary).subscribe(keyProvider, sourceKey);
    }    

    /**
     * Returns each op to the pool, then clears the list so no op stays both listed and pooled.
     * SimplePool.release throws IllegalStateException for an op already in the pool and does not
     * keep ops once it is full.
     */
    public void recycleOps(ArrayList ops) {
        int size = ops.size();
        for (int i = 0; i < size; i++) {
            PendingOp op = (PendingOp)ops.get(i);
            // A null entry throws here before reaching the pool.
            op.getClass();
            
            ((Pools.SimplePool)this.primary).release(op);
        }
        ops.clear();
    }

    /**
     * Stores the value, then calls the observer for this key in secondary, then the one in
     * tertiary; a null value is stored and passed on, a null key throws.
     */
    public void notifyChanged(String key, Object value) {
        key.getClass();

        ((LinkedHashMap<String, Object>)(this.primary)).put(key, value);
        ValueObserver bindTasks = ((LinkedHashMap<String, ValueObserver>)(this.secondary)).get(key);        
        
        if (bindTasks != null) {
            bindTasks.onValue(value);
        }

        ValueObserver unbindTasks = ((LinkedHashMap<String, ValueObserver>)(this.tertiary)).get(key);
        if (unbindTasks != null) {
            unbindTasks.onValue(value);
        }       
    }

    public void putIntTag(Integer value) {
        // An empty tag map is swapped for a fresh one before the put.
        if ((((LinkedHashMap)this.extra).isEmpty())) {
            this.extra = new LinkedHashMap<Class<?>, Object>();
        }
        
        Map tagMap = (LinkedHashMap)this.extra;
        value.getClass();
        // Object.class is the key, so each call overwrites the previous integer tag.
        tagMap.put(Object.class, value);
    }
    
    // Shifts the postponed ops around the given position and returns the position adjusted for them.
    public int adjustPostponed(int pos, int mode) {

        Pools.SimplePool<PendingOp> poolInstance = (Pools.SimplePool)this.primary;
        ArrayList<PendingOp> postponedOps = (ArrayList)this.tertiary;    
        // Walks postponed ops newest to oldest, undoing each one's effect on pos. Modes 1 and 2
        // also shift the ops by one to account for the item being inserted or removed; other modes
        // leave the ops alone. Example: with a postponed add at start 2, count 3, pos 6 maps to 3.
        for (int i = postponedOps.size() - 1; i >= 0; i--) {
            PendingOp op = postponedOps.get(i);
            int type = op.type;
            int opPos = op.start;
            // For a move, count is the target position, so the range is ordered low to high before
            // the test.
            if (type == 8) {
                int rangeStart;
                int rangeEnd;
                if (opPos < op.count) {
                    rangeStart = opPos;                    
                    rangeEnd = op.count;                    
                } else {
                    rangeStart = op.count;
                    rangeEnd = opPos;
                }
                // pos lies between the move's start and target
                if (pos >= rangeStart && pos <= rangeEnd) {
                    // A forward move (start below target) puts pos one higher before it and shifts
                    // the target; a backward move puts pos one lower and shifts the start.
                    if (rangeStart == opPos) {
                        if (mode == 1) {
                            op.count = op.count + 1;
                        } else if (mode == 2) {
                            op.count = op.count - 1;
                        }
                        pos++;
                    } else {
                        if (mode == 1) {
                            op.start = opPos + 1;
                        } else if (mode == 2) {
                            op.start = opPos - 1;
                        }
                        pos--;
                    }
                } else if (pos < opPos) {                    
                    if (mode == 1) {
                        op.start = opPos + 1;
                        op.count += 1;
                    } else if (mode == 2) {
                        op.start = opPos - 1;
                        op.count += -1;
                    }
                }
            } else if (opPos <= pos) {
                if (type == 1) {
                    pos -= op.count;
                } else if (type == 2) {
                    pos += op.count;
                }
            } else {
                // Ops after pos only have their start shifted by the item being inserted or
                // removed.
                if (mode == 1) {
                    opPos = op.start + 1;
                    op.start = opPos;
                } else if (mode == 2) {
                    op.start = op.start - 1;
                }                
            }
        }
        // Drops moves whose start now equals the target or whose target went negative, and other
        // ops whose count is zero or less, returning them to the pool.
        for (int i = postponedOps.size() - 1; i >= 0; i--) {
            PendingOp op = postponedOps.get(i);
            int type = op.type;
            int itemCount = op.count;
            if (type == 8) {
                if (itemCount == op.start || itemCount < 0) {
                    postponedOps.remove(i);
                    poolInstance.release(op);
                }
            } else if (itemCount <= 0) {
                postponedOps.remove(i);
                poolInstance.release(op);
            }
        }
        
        return pos;
    }

    public MultiRoleHolder(boolean isEnabled) {
        this.kind = 7;
    }
    /**
     * Kind 10: the status code must be non-null; toString reads the other four fields.
     */
    public MultiRoleHolder(TimePoint request, StatusCode statusCode, ProtocolInfo protocol, Integer errorType, String reason) {
        this.kind = 10;
        statusCode.getClass();

        this.primary = request;
        this.tertiaryValue = statusCode;
        this.secondary = protocol;
        this.tertiary = errorType;
        this.extra = reason;
    }
    public MultiRoleHolder(Map map) {
        this.kind = 8;

        map.getClass();

        // Copies the caller's map, so later changes to it do not reach primary; the three fresh
        // maps start with no observers.
        this.primary = new LinkedHashMap<>(map);

        this.tertiaryValue = new LinkedHashMap<>();
        this.secondary = new LinkedHashMap<>();
        this.tertiary = new LinkedHashMap<>();
        this.extra = new StoreHandle(3, this);     
    }
    /**
     * Kind 4: stores the providers only; nothing is resolved until get.
     */
    public MultiRoleHolder(
            Provider workerExecutorProvider,
            Provider metadataLoaderProvider,
            LazyValue tracerProvider,
            Provider batchPolicyProvider,
            Provider delayPolicyProvider)
    {
        super();
        this.kind = 4;

        this.primary = workerExecutorProvider;
        this.tertiaryValue = metadataLoaderProvider;
        this.secondary = tracerProvider;
        this.tertiary = batchPolicyProvider;
        this.extra = delayPolicyProvider;
    }
    /**
     * Kind 9. connectionPool is the only argument not checked for null.
     */
    public MultiRoleHolder(
            ClientConfig client,
            CallConfig config,
            ConnectionHolder connectionPool,
            FlowContext flow,
            BatchSettings batchSettings)

    {
        super();
        this.kind = 9;
        
        client.getClass();
        config.getClass();
        flow.getClass();
        batchSettings.getClass();

        // newCall reads back this layout: client, config, pool, flow and batch settings.
        this.primary = client;
        this.tertiaryValue = config;
        this.secondary = connectionPool;
        this.tertiary = flow;
        this.extra = batchSettings;
    }
    /**
     * Kind 1: a pool of up to 30 ops, pending ops in secondary, postponed ops in tertiary and the
     * dispatcher in tertiaryValue.
     */
    public MultiRoleHolder(OpCallback dispatcher) {
        this.kind = 1;
        Pools.SimplePool<PendingOp> pool = new Pools.SimplePool<PendingOp>(30);
        ArrayList<PendingOp> pendingOps = new ArrayList<PendingOp>();
        ArrayList<PendingOp> postponedOps = new ArrayList<PendingOp>();
        
        this.primary = pool;
        this.secondary = pendingOps;
        this.tertiary = postponedOps;
        this.tertiaryValue = dispatcher;
        this.extra = new OpsTask(12, this);              
    }
    public MultiRoleHolder(int kind, boolean primary) {
        this.kind = kind;        
    }
    /**
     * Kind 3: primary and tertiaryValue both reference the outer store, so the forwarding methods
     * and flushPending use the same one.
     */
    public MultiRoleHolder(ScopedStore outerStore, ScopedStore innerStore, StoreKey key, ArrayList entries) {
        this.kind = 3;

        this.tertiaryValue = outerStore;
        this.tertiary = innerStore;
        this.extra = key;
        this.secondary = entries;
        this.primary = outerStore;
    }
    public MultiRoleHolder(int initialKind) {

        this.kind = initialKind;
        switch(initialKind){
        // Request builder defaults: method "GET", empty headers and tags, and no URL, so build
        // fails until setUrl runs.
        case 7: {
            
            this.extra = new LinkedHashMap<Class<?>, Object>();            
            
            this.tertiaryValue = "GET";
            HeadersBuilder headerBuilder = new HeadersBuilder(0, false);                        
            this.secondary = headerBuilder;
            return;
        }
        default: 
        {
            // Default kind: a lock object, two lists and a Handler on the main looper;
            // removeListener locks on the object and edits the secondary list.
            this.primary = new Object();

            this.extra = new ListenerTask(8, this);            
            
            this.secondary = new ArrayList();
            this.tertiary = new ArrayList();
            Handler mainHandler = new Handler(Looper.getMainLooper());
            this.tertiaryValue = mainHandler;
            return;
        }
        }
        
    }
}
