/*
 * Gathers several unrelated callbacks into one class, and the constructor-set kind field affects
 * only toString. The instance methods cover node traversal (cancel dispatch and child hit-test
 * interception, which both walk nodes whose kindSet has bit 16), typeface creation and a device
 * identifier lookup. They also include a blocking report call that hands a request to a background
 * task and polls a static result field. The static helpers cover a binary search for dot-joined
 * labels over sorted newline-separated bytes, piecewise-linear curve interpolation, map merging,
 * text substitutes for HTML tags, text-size rounding and session feature group resolution.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

public class MultiHelper implements NodeVisitor, TypefaceLoader, PlatformBridge, EventSink, ConfigProvider,
        DeviceInfoProvider, ReportSupplier, ValueHolder {

    /**
     * Shared instance built with kind 29, which toString does not special-case.
     */
    public static final MultiHelper Companion = new MultiHelper(29);
    public static MultiHelper instance;
    /**
     * Must be set before report is called, because both branches of report dereference it and a
     * null here throws NullPointerException.
     */
    public static FadeAnimator reportService;
    /**
     * Fixed per instance by the constructor; only toString reads it, and only the value 17 changes
     * its output.
     */
    public final int kind;

    public MultiHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public Boolean isAllowed(Object obj) {
        // Accepts null as well as any String, and every other type yields false.
        return obj instanceof String || obj == null;
    }

    @Override
    public boolean dispatchCancel(Node node) {
        NodeList nodeList = null;
        while (true) {
            int i = 0;
            if (node == null) {
                return false;
            }
            if (node instanceof DrawModifier) {
                ((DrawModifier) node).cancel();
            } else if ((node.kindSet & 16) != 0 && (node instanceof ChildAggregator)) {
                // The first delegate with bit 16 becomes the next node. From the second match on,
                // the held node and every further match go into nodeList. For delegates A, B and C
                // where only A and C match, A is held first, then C moves both A and C into the
                // list and leaves node null.
                for (Node node2 = ((ChildAggregator) node).delegate; node2 != null; node2 = node2.child) {
                    if ((node2.kindSet & 16) != 0) {
                        i++;
                        if (i == 1) {
                            node = node2;
                        } else {
                            if (nodeList == null) {
                                nodeList = new NodeList(new Node[16]);
                            }
                            if (node != null) {
                                nodeList.add(node);
                                node = null;
                            }
                            nodeList.add(node2);
                        }
                    }
                }
                // A single matching delegate is visited directly instead of being queued.
                if (i == 1) {
                    continue;
                }
            }
            // Takes the next queued node when this node had zero or several matching delegates,
            // and the loop ends as soon as this yields null.
            node = NodeQueue.pop(nodeList);
        }
    }

    @Override
    public Typeface createDefault(FontRequest fontRequest, int i) {
        // Passing a null family lets createTypeface return Typeface.DEFAULT for a plain style-0
        // NORMAL request.
        return createTypeface(null, fontRequest, i);
    }

    @Override
    public int nodeKind() {
        // Reports 16, the same kindSet bit that both traversals test.
        return 16;
    }

    @Override
    public boolean shouldVisit(Node node) {
        return true;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public void childHitTest(LayoutNode layoutNode, long j, HitTestResult hitTestResult, int i, boolean z) {
        layoutNode.hitTest(j, hitTestResult, i, z);
    }

    @Override
    public String getOaid(Context context) {
        // Returns null when context is null or the provider reports no support.
        if (context != null) {
            DeviceIdProvider.getInstance(context).getClass();
            if (DeviceIdProvider.supported) {
                DeviceIdProvider.getInstance(context).getClass();
                if (DeviceIdProvider.supported) {
                    String oaid = DeviceIdProvider.oaid;
                    // A cached identifier is returned at once without querying again.
                    if (oaid != null) {
                        return oaid;
                    }
                    // On a cache miss, a query is issued and a content observer is registered only
                    // while the static observer field is still null. The value returned below is
                    // whatever oaid holds afterwards and can still be null.
                    DeviceIdProvider.query(0);
                    if (DeviceIdProvider.observer == null) {
                        Context appContext = DeviceIdProvider.appContext;
                        DeviceIdProvider deviceIdProvider = DeviceIdProvider.instance;
                        IdObserver idObserver = new IdObserver(null);
                        idObserver.provider = deviceIdProvider;
                        idObserver.type = 0;
                        DeviceIdProvider.observer = idObserver;
                        appContext.getContentResolver().registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true, DeviceIdProvider.observer);
                    }
                    return DeviceIdProvider.oaid;
                }
            }
        }
        return null;
    }

    @Override
    public void clear() {
    }

    @Override
    public void onEvent(int i, Object obj) {
    }

    @Override
    public boolean shouldInterceptChildren(HitTestResult hitTestResult, LayoutNode layoutNode) {
        Node node;
        Owner owner = (Owner) layoutNode.nodes.outer;
        owner.getClass();
        Node headNode = owner.headNode(NodeKind.from(16));
        if (headNode == null || !headNode.isAttached) {
            return false;
        }
        if (!headNode.head.isAttached) {
            Debug.error("visitLocalDescendants called on an unattached node");
        }
        Node node2 = headNode.head;
        // aggregateChildKindSet lets the whole chain be skipped when no node in it carries bit 16.
        if ((node2.aggregateChildKindSet & 16) != 0) {
            for (; node2 != null; node2 = node2.child) {
                if ((node2.kindSet & 16) != 0) {
                    node = node2;
                    // A fresh queue for each chain node, used as in dispatchCancel to hold the
                    // extra matching delegates of an aggregator.
                    NodeList nodeList = null;
                    while (node != null) {
                        if (node instanceof DrawModifier) {
                            if (((DrawModifier) node).interceptsChildEvents()) {
                                // hitDepth becomes the index of the last hit-test entry, so it is
                                // 2 when three entries are present.
                                hitTestResult.hitDepth = hitTestResult.values.size - 1;
                                return true;
                            }
                        } else if ((node.kindSet & 16) != 0 && (node instanceof ChildAggregator)) {
                            int i = 0;
                            for (Node node3 = ((ChildAggregator) node).delegate; node3 != null; node3 = node3.child) {
                                if ((node3.kindSet & 16) != 0) {
                                    i++;
                                    if (i == 1) {
                                        node = node3;
                                    } else {
                                        if (nodeList == null) {
                                            nodeList = new NodeList(new Node[16]);
                                        }
                                        if (node != null) {
                                            nodeList.add(node);
                                            node = null;
                                        }
                                        nodeList.add(node3);
                                    }
                                }
                            }
                            if (i == 1) {
                                continue;
                            }
                        }
                        node = NodeQueue.pop(nodeList);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean shouldHitTestChildren(LayoutNode layoutNode) {
        return true;
    }

    @Override
    public Typeface createGeneric(FontFamily fontFamily, FontRequest fontRequest, int i) {
        // fontFamily is only null-checked; the sans-serif family is used whatever it holds.
        fontFamily.getClass();
        return createTypeface("sans-serif", fontRequest, i);
    }

    /**
     * Turns reportInput into a request, runs it on a background ReportTask thread and blocks while
     * polling FadeAnimator.lastResult, then maps the response into a ReportResult. Returns null
     * when the input is null or no result is there when polling stops. Throws InterruptedException
     * if the waiting thread is interrupted during a sleep.
     */
    public ReportResult report(ReportInput reportInput) throws InterruptedException {
        DataReportRequest dataReportRequest = new DataReportRequest();
        if (reportInput == null) {
            dataReportRequest = null;
        } else {
            dataReportRequest.os = reportInput.os;
            dataReportRequest.rpcVersion = reportInput.rpcVersion;
            // bizData holds the four identifier fields under fixed keys, and a null input field is
            // stored as a null value.
            dataReportRequest.bizType = "1";
            HashMap<String, String> hashMap = new HashMap<>();
            dataReportRequest.bizData = hashMap;
            hashMap.put("apdid", reportInput.apdid);
            dataReportRequest.bizData.put("apdidToken", reportInput.apdidToken);
            dataReportRequest.bizData.put("umidToken", reportInput.umidToken);
            dataReportRequest.bizData.put("dynamicKey", reportInput.dynamicKey);
            dataReportRequest.deviceData = reportInput.deviceData;
        }
        FadeAnimator fadeAnimator = reportService;
        DataReportResult dataReportResult;
        if (dataReportRequest == null) {
            fadeAnimator.getClass();
            dataReportResult = null;
        } else {
            DataReportService dataReportService = (DataReportService) fadeAnimator.service;
            // With no service attached, no task runs and whatever lastResult already holds is
            // used.
            if (dataReportService != null) {
                // lastResult is cleared before the task starts so that the loop below waits for a
                // fresh response and does not pick up an earlier one.
                FadeAnimator.lastResult = null;
                new Thread(new ReportTask(6, fadeAnimator, dataReportRequest, false)).start();
                // Polls for the result every 50 ms, up to about five minutes.
                for (int i = 300000; FadeAnimator.lastResult == null && i >= 0; i -= 50) {
                    Thread.sleep(50L);
                }
            }
            dataReportResult = FadeAnimator.lastResult;
        }
        ReportResult reportResult = new ReportResult();
        reportResult.success = false;
        reportResult.resultCode = "";
        reportResult.apseDegrade = "";
        // Without a response, the defaults set above are dropped and null is returned.
        if (dataReportResult == null) {
            return null;
        }
        reportResult.success = dataReportResult.success;
        reportResult.resultCode = dataReportResult.resultCode;
        Map<String, String> map = dataReportResult.resultData;
        if (map != null) {
            reportResult.apdid = map.get("apdid");
            reportResult.apdidToken = map.get("apdidToken");
            reportResult.dynamicKey = map.get("dynamicKey");
            reportResult.timeInterval = map.get("timeInterval");
            reportResult.webrtcUrl = map.get("webrtcUrl");
            reportResult.extraInfo = "";
            // Only the first and third characters are kept, and a blank value leaves both unset.
            // For example, "101" gives "1" and "1", while "10" sets only drmSwitchFirst.
            String str = map.get("drmSwitch");
            if (TextUtil.isNotBlank(str)) {
                if (str.length() >= 1) {
                    reportResult.drmSwitchFirst = "" + str.charAt(0);
                }
                if (str.length() >= 3) {
                    reportResult.drmSwitchThird = "" + str.charAt(2);
                }
            }
            // Because containsKey is used, a key present with a null value replaces the "" default
            // with null.
            if (map.containsKey("apse_degrade")) {
                reportResult.apseDegrade = map.get("apse_degrade");
            }
        }
        return reportResult;
    }

    public boolean matches(CharSequence charSequence) {
        return false;
    }

    @Override
    public String toString() {
        // Kind 17 has a fixed name, and every other kind falls back to Object's default text.
        switch (this.kind) {
            case 17:
                return "ReusedSlotId";
            default:
                return super.toString();
        }
    }

    @Override
    public Object get() {
        // Reads Settings.FLAG and wraps it in a new Boolean; a null flag value throws
        // NullPointerException when unboxed.
        Settings settings = (Settings) AppContext.instance.supplier.value;
        boolean booleanValue = (Boolean) Settings.FLAG.get();
        return new Boolean(booleanValue);
    }

    // Binary search over newline-separated entries for the labels joined with dots.
    public static final String binarySearchLabels(byte[] bytes, byte[][] labels, int labelIndex) {
        byte[] suffixData = PublicSuffixDatabase.e;
        // bytes must hold entries sorted by unsigned byte value, each ending in a newline byte,
        // the last one included. The forward scan depends on that terminator. The matching entry
        // is returned as UTF-8 text, or null if none matches.
        int high = bytes.length;
        int low = 0;
        while (low < high) {
            int mid;
            // Backs up from the midpoint to the newline before it, or to -1 at the start, so that
            // start lands on the first byte of an entry.
            for (mid = (low + high) / 2; mid > -1 && bytes[mid] != 10; mid--) {
            }
            int start = mid + 1;
            int length = 1;
            int end;
            // length starts at 1, so every entry is taken to be at least one byte long before its
            // newline.
            while (true) {
                end = start + length;
                if (bytes[end] == 10) {
                    break;
                }
                length++;
            }
            int entryLength = end - start;
            int currentLabelIndex = labelIndex;
            boolean expectDot = false;
            int labelByteIndex = 0;
            int entryByteIndex = 0;
            int compareResult;
            while (true) {
                int labelByte;
                // A dot is compared between labels. labelByteIndex was set to -1, so the increment
                // below brings it back to 0 for the next label's first byte.
                if (expectDot) {
                    labelByte = 46;
                    expectDot = false;
                } else {
                    byte value = labels[currentLabelIndex][labelByteIndex];
                    byte[] shared = ByteUtil.SHARED;
                    labelByte = value & 0xff;
                }
                byte entryByte = bytes[start + entryByteIndex];
                byte[] shared = ByteUtil.SHARED;
                // Bytes are compared as unsigned values 0 to 255, which matches the order the
                // entries must be sorted in.
                compareResult = labelByte - (entryByte & 0xff);
                if (compareResult != 0) {
                    break;
                }
                entryByteIndex++;
                labelByteIndex++;
                // The comparison stops at the first differing byte, at the end of the entry, or
                // after the last byte of the last label.
                if (entryByteIndex == entryLength) {
                    break;
                }
                if (labels[currentLabelIndex].length != labelByteIndex) {
                    continue;
                }
                if (currentLabelIndex == labels.length - 1) {
                    break;
                }
                currentLabelIndex++;
                labelByteIndex = -1;
                expectDot = true;
            }
            // A positive difference means the labels sort after this entry, so the search moves
            // right past its newline. A negative one moves the upper bound left to mid.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = end + 1;
                    continue;
                }
                // When all shared bytes are equal, the side with bytes left over sorts after the
                // other: extra label bytes move the search right and extra entry bytes move it
                // left. For labels {"ab","c"} and entry "ab.c", both counts are 0 and "ab.c" is
                // returned.
                int entryBytesLeft = entryLength - entryByteIndex;
                int labelBytesLeft = labels[currentLabelIndex].length - labelByteIndex;
                currentLabelIndex++;
                int labelCount = labels.length;
                for (; currentLabelIndex < labelCount; currentLabelIndex++) {
                    labelBytesLeft += labels[currentLabelIndex].length;
                }
                if (labelBytesLeft >= entryBytesLeft) {
                    if (labelBytesLeft <= entryBytesLeft) {
                        Charset charset = StandardCharsets.UTF_8;
                        charset.getClass();
                        return new String(bytes, start, entryLength, charset);
                    }
                    low = end + 1;
                    continue;
                }
            }
            high = mid;
        }
        return null;
    }

    public MultiHelper(float f, float f2) {
        this.kind = 19;
    }

    public MultiHelper(ContextHolder contextHolder) {
        this.kind = 4;
    }

    /**
     * Piecewise-linear lookup of |f| in keys, mapped to values, with the sign of f applied
     * afterwards. keys must be ascending for Arrays.binarySearch and must be no longer than values.
     */
    public static final float interpolateCurve(float f, float[] keys, float[] values) {
        float abs = Math.abs(f);
        float signum = Math.signum(f);
        int binarySearch = Arrays.binarySearch(keys, abs);
        // An exact key returns its own value. With keys {0,10,20}, values {0,5,8} and f=-10, the
        // result is -5.
        if (binarySearch >= 0) {
            return signum * values[binarySearch];
        }
        // This is the insertion point; lower is the index of the largest key below |f|.
        int upper = -(binarySearch + 1);
        int lower = upper - 1;
        // Past the last key, the curve continues as the line through the origin and the last
        // point. f keeps its own sign here, so signum is not applied again; with the keys above,
        // f=30 gives 8/20*30 = 12.
        if (lower >= keys.length - 1) {
            float lastKey = keys[keys.length - 1];
            float lastValue = values[keys.length - 1];
            if (lastKey == 0.0f) {
                return 0.0f;
            }
            return lastValue / lastKey * f;
        }
        float upperValue = 0.0f;
        float upperKey = 0.0f;
        float lowerKey = 0.0f;
        float lowerValue = 0.0f;
        // Below the first key, the lower point stays at (0,0), so the curve rises from the origin.
        // With keys {2,4}, values {1,3} and f=1, the result is 0.5.
        if (lower == -1) {
            upperKey = keys[0];
            upperValue = values[0];
        } else {
            lowerKey = keys[lower];
            upperKey = keys[upper];
            lowerValue = values[lower];
            upperValue = values[upper];
        }
        // The fraction is clamped to 0..1 and is 0 when both keys are equal. With keys {0,10,20},
        // values {0,5,8} and f=-15, the fraction is 0.5, giving (8-5)*0.5+5 = 6.5 and then -6.5.
        return ((upperValue - lowerValue) * Math.max(0.0f, Math.min(1.0f, lowerKey == upperKey ? 0.0f : (abs - lowerKey) / (upperKey - lowerKey))) + lowerValue) * signum;
    }

    /**
     * Returns the first map itself when the second is empty. Otherwise the second's entries are
     * put into it, and it is copied first only when isMutable is false, so a mutable first
     * argument is changed in place. Both arguments must be ImmutableMap instances, or the casts
     * throw ClassCastException.
     */
    public static final ImmutableMap mergeMaps(Object obj, Object obj2) {
        ImmutableMap immutableMap = (ImmutableMap) obj;
        AbstractMap abstractMap = (ImmutableMap) obj2;
        if (!abstractMap.isEmpty()) {
            if (!immutableMap.isMutable) {
                immutableMap = immutableMap.mutableCopy();
            }
            immutableMap.ensureMutable();
            if (!abstractMap.isEmpty()) {
                immutableMap.putAll(abstractMap);
            }
        }
        return immutableMap;
    }

    public static Typeface createTypeface(String familyName, FontRequest fontRequest, int style) {
        // Typeface.DEFAULT is returned only for style 0 with a request equal to FontRequest.NORMAL
        // and no family name. Otherwise the requested weight is applied to the named family, or to
        // the default when no name is given, and italic is set only when style is 1.
        if (style == 0 && StringEqualityKt.areEqual(fontRequest, FontRequest.NORMAL) && (familyName == null || familyName.length() == 0)) {
            return Typeface.DEFAULT;
        }
        return Typeface.create(familyName == null ? Typeface.DEFAULT : Typeface.create(familyName, 0), fontRequest.weight, style == 1);
    }

    public static String htmlTagToText(HtmlTag htmlTag) {
        String tagName = (String) htmlTag.name;
        // Maps a tag to the text that stands in for it: a newline for br, the alt text or U+FFFC
        // for img, a non-breaking space for iframe, and null for any other tag name.
        if ("br".equals(tagName)) {
            return "\n";
        }
        if ("img".equals(tagName)) {
            String alt = (String) htmlTag.attributes().get("alt");
            return (alt == null || alt.length() == 0) ? "\ufffc" : alt;
        }
        if ("iframe".equals(tagName)) {
            return "\u00a0";
        }
        return null;
    }

    public static int toPixels(TextSize textSize, float f) {
        // Em sizes are multiplied by f, and other units keep their value. Adding 0.5 before the
        // int cast rounds halves up for positive sizes, so 1.5em at f=16 gives 24 and 10.6 gives
        // 11.
        boolean equals = "em".equals(textSize.unit);
        float f2 = textSize.value;
        if (equals) {
            f2 *= f;
        }
        return (int) (f2 + 0.5f);
    }

    /**
     * Returns null when the session has neither required nor preferred features. Otherwise every
     * listed feature must have a defined state and every required feature must have its
     * combination present in the feature list, or IllegalArgumentException is thrown. Preferred
     * features that fail the same check are logged and dropped before resolveGroup runs.
     */
    public static MultiTypeHolder resolveFeatureGroup(LensFacing lensFacing, SessionConfig sessionConfig) {
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(24, lensFacing);
        List list = (List) sessionConfig.preferredFeatures;
        Logger.log("ResolvedFeatureGroup", "resolveFeatureGroup: sessionConfig = " + sessionConfig + ", lensFacing = " + lensFacing.getLensFacing());
        Set set = (Set) sessionConfig.requiredFeatures;
        if (set.isEmpty() && list.isEmpty()) {
            return null;
        }
        List list2 = (List) sessionConfig.features;
        if (set.isEmpty() && list.isEmpty()) {
            ErrorUtil.fail("Must have at least one required or preferred feature");
            return null;
        }
        Iterator it = list2.iterator();
        Object unsupportedFeature;
        outer:
        while (true) {
            if (!it.hasNext()) {
                Iterator it2 = ((Iterable) set).iterator();
                MissingFeature missingRequired;
                do {
                    if (!it2.hasNext()) {
                        ArrayList arrayList = new ArrayList();
                        Iterator it3 = list.iterator();
                        while (it3.hasNext()) {
                            Object next = it3.next();
                            MissingFeature findUnsupportedCombination = MultiTypeHolder.findUnsupportedCombination((SessionFeature) next, list2);
                            if (findUnsupportedCombination != null) {
                                Logger.log("DefaultFeatureGroupResolver", "resolveFeatureGroup: filtered out preferred feature due to " + findUnsupportedCombination);
                            } else {
                                findUnsupportedCombination = null;
                            }
                            if (findUnsupportedCombination == null) {
                                arrayList.add(next);
                            }
                        }
                        Logger.log("DefaultFeatureGroupResolver", "resolveFeatureGroup: filteredPreferredFeatures = " + arrayList);
                        unsupportedFeature = multiTypeHolder.resolveGroup(sessionConfig, arrayList, 0, ResolveOptions.DEFAULT);
                        break outer;
                    }
                    // The first required feature that reports a MissingFeature stops the search
                    // before any preferred feature is looked at.
                    missingRequired = MultiTypeHolder.findUnsupportedCombination((SessionFeature) it2.next(), list2);
                } while (missingRequired == null);
                unsupportedFeature = missingRequired;
                break;
            }
            Feature feature = (Feature) it.next();
            FeatureState.Companion.getClass();
            // The first feature whose state is UNDEFINED ends the scan and leads to the
            // not-supported exception below.
            if (FeatureStateMapper.stateOf(feature) == FeatureState.UNDEFINED) {
                unsupportedFeature = new UnsupportedFeature(feature);
                break;
            }
        }
        // A ResolvedGroup yields its group, a NotSupportedGroup goes to ErrorUtil.fail, and any
        // other result type goes to ErrorUtil.unreachable.
        if (unsupportedFeature instanceof ResolvedGroup) {
            MultiTypeHolder multiTypeHolder2 = ((ResolvedGroup) unsupportedFeature).group;
            Logger.log("ResolvedFeatureGroup", "resolvedFeatureGroup = " + multiTypeHolder2);
            return multiTypeHolder2;
        }
        if (unsupportedFeature instanceof NotSupportedGroup) {
            ErrorUtil.fail("Feature group is not supported");
            return null;
        }
        if (unsupportedFeature instanceof UnsupportedFeature) {
            throw new IllegalArgumentException(((UnsupportedFeature) unsupportedFeature).feature + " is not supported");
        }
        if (!(unsupportedFeature instanceof MissingFeature)) {
            ErrorUtil.unreachable();
            return null;
        }
        MissingFeature missingFeature = (MissingFeature) unsupportedFeature;
        throw new IllegalArgumentException(missingFeature.feature + " must be added for " + missingFeature.dependent);
    }
}
