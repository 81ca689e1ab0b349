/*
 * Immutable value holding four output-configuration collections and compared by content. Equality
 * and hashing cover all four fields. The two LinkedHashMaps compare by entries regardless of
 * insertion order, while the ArrayList compares in order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class OutputConfigurations {
    public final ArrayList all;
    public final LinkedHashMap deferred;
    public final PostviewOutputConfig postviewOutput;
    public final LinkedHashMap outputSurfaceMap;

    public OutputConfigurations(ArrayList all, LinkedHashMap deferred, PostviewOutputConfig postviewOutput, LinkedHashMap outputSurfaceMap) {
        this.all = all;
        this.deferred = deferred;
        this.postviewOutput = postviewOutput;
        this.outputSurfaceMap = outputSurfaceMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OutputConfigurations)) {
            return false;
        }
        OutputConfigurations configurations = (OutputConfigurations) obj;
        if (!this.all.equals(configurations.all)) {
            return false;
        }
        if (!this.deferred.equals(configurations.deferred)) {
            return false;
        }
        // postviewOutput is the only field allowed to be null; the other three are dereferenced
        // directly.
        if (!StringEqualityKt.areEqual(this.postviewOutput, configurations.postviewOutput)) {
            return false;
        }
        if (this.outputSurfaceMap.equals(configurations.outputSurfaceMap)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // The result equals ((all*31 + deferred)*31 + postview)*31 + outputSurfaceMap, with a null
        // postview counting as 0. For example, hashes 1, 2, 0 and 4 give (31 + 2)*961 + 4 = 31717.
        int hashCode = (this.deferred.hashCode() + (this.all.hashCode() * 31)) * 31;
        PostviewOutputConfig postview = this.postviewOutput;
        return this.outputSurfaceMap.hashCode() + ((hashCode + (postview == null ? 0 : postview.hashCode())) * 31);
    }

    public final String toString() {
        return "OutputConfigurations(all=" + this.all + ", deferred=" + this.deferred + ", postviewOutput=" + this.postviewOutput + ", outputSurfaceMap=" + this.outputSurfaceMap + ')';
    }
}
