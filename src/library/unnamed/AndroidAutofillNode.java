/*
 * Bridges focus changes in a composed view to the platform autofill service. The constructor needs
 * the view to already carry a platform autofill id and fails fast without one. onFocusChanged
 * reports the node losing focus as exited right away. The node gaining focus only gets a notify
 * task queued in the shared view registry, keyed by its semantics id. Only nodes whose semantics
 * carry an autofill type or an autofill data type are reported on either side.
 */
package unnamed;

import android.graphics.Rect;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillManager;

import androidx.compose.ui.platform.AndroidComposeView;

public final class AndroidAutofillNode extends AutofillNodeBase implements AutofillFocusListener {
    public final SemanticsTree autofillTree;
    public final String autofillTag;
    public final AutofillId autofillId;
    public final VirtualIdMap virtualIdMap;
    public final AndroidComposeView view;
    public final PlatformContext platformContext;
    public final ViewRegistry viewRegistry;
    public boolean pendingNotify;
    public final Rect tempBounds;

    public AndroidAutofillNode(PlatformContext platformContext, SemanticsTree autofillTree, AndroidComposeView view, ViewRegistry viewRegistry, String autofillTag) {
        this.platformContext = platformContext;
        this.autofillTree = autofillTree;
        this.view = view;
        this.viewRegistry = viewRegistry;
        this.autofillTag = autofillTag;
        this.tempBounds = new Rect();
        // The id is read from the view's holder straight after this check; a missing holder or a
        // null held value ends construction with an IllegalStateException.
        ViewChecks.ensureViewReady(view);
        PlatformIdHolder holder = AutofillIds.idHolderOf(view);
        AutofillId autofillId;
        if (holder != null) {
            autofillId = (AutofillId) holder.value;
        } else {
            autofillId = null;
        }
        if (autofillId == null) {
            throw ComposeHelpers.illegalState("Required value was null.");
        } else {
            this.autofillId = autofillId;
            this.virtualIdMap = new VirtualIdMap();
        }
    }

    @Override
    public final void onFocusChanged(final FocusNodeRef previous, final FocusNodeRef next) {
        // Each side is handled on its own: a null previous or next, a node with no layout node or
        // semantics, or one without either autofill key is skipped silently.
        if (previous != null) {
            LayoutNodeRef previousNode;
            SemanticsConfig previousConfig;
            previousNode = NodeUtils.findLayoutNode(previous);
            if (previousNode != null) {
                previousConfig = previousNode.semanticsConfig();
                if (previousConfig != null) {
                    if (previousConfig.properties.containsKey(SemanticsKeys.AUTOFILL_TYPE)
                            || previousConfig.properties.containsKey(SemanticsKeys.AUTOFILL_DATA_TYPE)) {
                        // The semantics id goes to notifyViewExited as the virtual child id, so
                        // exits are reported per node rather than for the whole view.
                        int id = previousNode.semanticsId;
                        ((AutofillManager) this.platformContext.manager).notifyViewExited(this.view, id);
                    }
                }
            }
        }
        if (next != null) {
            LayoutNodeRef nextNode;
            SemanticsConfig nextConfig;
            nextNode = NodeUtils.findLayoutNode(next);
            if (nextNode != null) {
                nextConfig = nextNode.semanticsConfig();
                if (nextConfig != null) {
                    if (!nextConfig.properties.containsKey(SemanticsKeys.AUTOFILL_TYPE)
                            && !nextConfig.properties.containsKey(SemanticsKeys.AUTOFILL_DATA_TYPE)) {
                        return;
                    }
                    int id = nextNode.semanticsId;
                    // Entry is deferred rather than reported here; a later focus change to the
                    // same node puts a fresh task under the same id key.
                    this.viewRegistry.pendingRequests.put(id, new AutofillNotifyTask(this, id));
                    return;
                }
            }
        }
    }
}
