/*
 * Two constructors set kind. The int one leaves every field null for a caller to fill, while the
 * request one fills url, method, headers, body and tags and always sets kind 7.
 */
package unnamed;

import android.media.Image;

import java.util.Map;

/**
 * Like MultiRoleHolder, one role per constructor: the record of a capture node (kind 5), or a
 * built request (kind 7).
 */
public final class MultiRoleRecord {
    public final int kind;

    /**
     * FrameListener swaps the newest frame in here and closes the one it replaces.
     */
    public Image current;
    public FrameSource streamSource;
    public CaptureInputs inputs;
    public SurfaceOutput primaryOutput;
    public SurfaceOutput secondaryOutput;
    public DispatchConfig dispatchConfig;

    public ParsedUrl url;
    public String method;
    public HeaderList headers;
    public BodyContent body;
    public Map tags;

    public MultiRoleRecord(int kind) {
        this.kind = kind;
    }

    public MultiRoleRecord(ParsedUrl url, String method, HeaderList headers, BodyContent body, Map tags) {
        this.kind = 7;
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.tags = tags;
    }
}
