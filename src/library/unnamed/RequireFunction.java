package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class RequireFunction extends tq4 {

    public final m44 registry;
    // Implementations already created, keyed by the required name
    public final HashMap instances;

    public RequireFunction(m44 registry) {
        super("require");
        this.instances = new HashMap();
        this.registry = registry;
    }

    @Override
    public final cs4 b(t7 scope, List list) {
        cs4 result;
        yb4.N("require", 1, list);
        String name = ((nl2) scope.b).s(scope, (cs4) list.get(0)).g();
        HashMap instances = this.instances;
        // A cached instance is returned before any factory runs, so a cached name never reaches
        // its factory again.
        if (instances.containsKey(name)) {
            return (cs4) instances.get(name);
        }
        HashMap factories = (HashMap) this.registry.b;
        if (factories.containsKey(name)) {
            try {
                result = (cs4) ((Callable) factories.get(name)).call();
            } catch (Exception e) {
                // A failing factory returns cs4.e0, as an unknown name does, and caches nothing, so
                // the next require of that name calls the factory again.
                i.s("Failed to create API implementation: ".concat(String.valueOf(name)));
                return cs4.e0;
            }
        } else {
            result = cs4.e0;
        }
        // Only tq4 results are cached; any other result, including cs4.e0 for unknown names, is
        // produced afresh on every call.
        if (result instanceof tq4) {
            instances.put(name, (tq4) result);
        }
        return result;
    }

}
