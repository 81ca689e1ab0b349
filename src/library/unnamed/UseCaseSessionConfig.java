/*
 * Describes a camera capture session as surface groups, surface, output and option lists, capture
 * settings, session parameters, an input configuration and a template type. empty builds a config
 * with no surfaces and default capture settings, and flatten lists the surfaces of every group,
 * each primary before its shared ones.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UseCaseSessionConfig {
    /**
     * Fixed-size list of 1, 5 and 3; Arrays.asList rejects adds and removes, though elements can
     * still be set.
     */
    public static final List SUPPORTED_TYPES = Arrays.asList(new Integer[]{1, 5, 3});
    /**
     * Kept as the caller's own ArrayList, unlike the three lists wrapped below; flatten expects
     * every element to be a SurfaceGroup.
     */
    public final ArrayList entries;
    public final List options;
    public final CaptureSettings template;
    public final int templateType;
    public final SessionCallback sessionParams;
    public final List outputs;
    public final InputConfiguration inputConfig;
    public final SurfaceGroup config;
    public final List surfaces;

    public UseCaseSessionConfig(ArrayList entries, ArrayList surfaces, ArrayList outputs, ArrayList options, CaptureSettings template, SessionCallback sessionParams, InputConfiguration inputConfig, int templateType, SurfaceGroup config) {
        this.entries = entries;
        // Unmodifiable views reject writes, yet later changes the caller makes to its lists still
        // show through.
        this.surfaces = Collections.unmodifiableList(surfaces);
        this.outputs = Collections.unmodifiableList(outputs);
        this.options = Collections.unmodifiableList(options);
        this.sessionParams = sessionParams;
        this.template = template;
        this.inputConfig = inputConfig;
        this.templateType = templateType;
        this.config = config;
    }

    /**
     * Gives no surfaces, groups or options, a snapshot of fresh mutable options, no callbacks, -1
     * in the capture settings, and no session params, input config or group with template type 0.
     */
    public static UseCaseSessionConfig empty() {
        ArrayList entries = new ArrayList<>();
        ArrayList surfaces = new ArrayList<>(0);
        ArrayList outputs = new ArrayList<>(0);
        ArrayList options = new ArrayList<>(0);
        HashSet surfaceSet = new HashSet<>();
        MutableOptions mutableOptions = MutableOptions.create();
        ArrayList callbacks = new ArrayList<>();
        TagBundle tagBundle = MutableTags.create();
        Object defaultOption = CaptureSettings.defaultOption;
        // The set and the callbacks are copied into new lists, so the capture settings share
        // neither.
        ArrayList surfaceList = new ArrayList<>(surfaceSet);
        OptionsSnapshot snapshot = OptionsSnapshot.from(mutableOptions);
        ArrayList callbackList = new ArrayList<>(callbacks);
        TagBundle emptyBundle = TagBundle.EMPTY;
        // Copies the tags into a new bundle.
        ArrayMap copiedTags = new ArrayMap<>();
        ArrayMap sourceTags = tagBundle.tags;
        for (String key : (Set<String>) sourceTags.keySet()) {
            copiedTags.put(key, sourceTags.get(key));
        }
        TagBundle copiedBundle = new TagBundle(copiedTags);
        CaptureSettings captureSettings = new CaptureSettings(surfaceList, snapshot, -1, callbackList, copiedBundle);
        return new UseCaseSessionConfig(entries, surfaces, outputs, options, captureSettings, null, null, 0, null);
    }

    public final List flatten() {
        ArrayList result = new ArrayList<>();
        ArrayList entries = this.entries;
        int size = entries.size();
        int index = 0;
        // Each entry is read once, and an entry that is not a SurfaceGroup throws
        // ClassCastException on the cast.
        while (index < size) {
            Object entry = entries.get(index);
            index++;
            SurfaceGroup group = (SurfaceGroup) entry;
            result.add(group.primary);
            // Groups (A, [B, C]) and (D, []) give A, B, C, D; the result is wrapped unmodifiable
            // before return.
            for (DeferredSurface surface : (List<DeferredSurface>) group.shared) {
                result.add(surface);
            }
        }
        return Collections.unmodifiableList(result);
    }
}
