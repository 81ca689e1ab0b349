/*
 * Defers a write of a context, resolve info, enabled flag, label and timeout into the shared
 * NodeQueue sink, which runs when invoked with a scope that is closed afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ResolveInfo;

public final class ConfigWriter implements UnaryFunction {
    public final Context context;
    public final boolean enabled;
    public final String label;
    public final ResolveInfo resolveInfo;
    public final long timeoutMillis;

    public ConfigWriter(Context context, ResolveInfo resolveInfo, boolean enabled, String label, long timeoutMillis) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.enabled = enabled;
        this.label = label;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object invoke(Object scope) {
        ConfigSink sink = NodeQueue.sink;
        CloseableScope closeableScope = (CloseableScope) scope;
        // The timeout is wrapped in DurationValue and the flag is boxed. Close runs only after
        // write returns, so an exception from write skips it.
        sink.write(context, resolveInfo, Boolean.valueOf(enabled), label, new DurationValue(timeoutMillis));
        closeableScope.close();
        return Unit.INSTANCE;
    }
}
