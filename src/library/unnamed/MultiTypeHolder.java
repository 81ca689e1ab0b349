/*
 * One class plays many roles: the int kind fixed at construction decides what the shared value
 * field holds, and each interface method casts value to the type its role expects, so calling a
 * method meant for another kind throws ClassCastException. The kind-only constructor builds a
 * default value per kind, while the other constructors wrap a given object or build spline
 * segments. Methods that switch on kind (dispatch, getValue, getDelegate, toString) choose their
 * behaviour from it directly. Static helpers check use-case combinations for features, print
 * logging errors to standard error, and load a sign-in button creator from the Google Play
 * services package, caching it in the NO_SESSION holder.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.Image;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk;
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class MultiTypeHolder implements MenuCallback, ConfigSource, ConnectionReportCallbacks, ConfigHolder, PlaneAccess,
		ContentInfoAccess, FlowSource, InternalProvider, ColorSource {
	/**
	 * Fixed at construction; it selects what value holds and which branch the kind-switching
	 * methods take.
	 */
	public final int kind;
	
	/**
	 * Its runtime type depends on kind, and accessors cast it without checking, so a holder of the
	 * wrong kind fails with ClassCastException.
	 */
	public Object value;
	
	/**
	 * Used when value holds a RemoteClient (kind 12); a status code of 0 requests the service with
	 * the client's own scopes, and any other code goes to the failure listener.
	 */
	@Override public void onEvent(ConnectionOutcome event) {
		boolean b = event.statusCode == 0;
		RemoteClient session = (RemoteClient)this.value;
		if(b) session.requestService(null, session.getScopes());
		else {
			FailureListener callback = session.failureListener;
			// A missing failure listener means a failed outcome is dropped silently.
			if(callback != null) callback.onFailure(event);
		}
	}
	
	public static volatile MultiTypeHolder instance;
	
	/**
	 * Builds the default value for each known kind; any kind not listed gets an empty
	 * CopyOnWriteArrayList.
	 */
	public MultiTypeHolder(int kind) {
		this.kind = kind;
		switch(kind) {
			case 3: {
				int loaded = EntryDefaults.LOADED;
				value = new EntryGroup(11, new Entry[] { EntryRegistry.DEFAULT, EMPTY_SET });
				return;
			}
			case 5:
				// Devices at API 26 or higher get the NodeProviderApi26 variant; older ones get
				// the base provider, and both receive this holder.
				if(Build.VERSION.SDK_INT >= 26) {
					value = new NodeProviderApi26(this);
				}
				else {
					value = new NodeProviderBase(this);
				}
				return;
			case 11:
				value = new AtomicReference<>(null);
				return;
			case 13: {
				Object job = new Object();
				value = new LockedState(job);
				return;
			}
			case 17: {
				QuirkList quirks = QuirkRegistry.QUIRKS;
				value = (CloseCameraDeviceOnCameraGraphCloseQuirk)QuirkRegistry.current()
						.find(CloseCameraDeviceOnCameraGraphCloseQuirk.class);
				return;
			}
			case 20:
				value = new ValueStore();
				return;
			case 23: {
				GaloisField branchTargetOpcode = GaloisField.MAIN_FIELD;
				value = new SharedDelegate(14, branchTargetOpcode);
				return;
			}
			case 27: {
				QuirkList quirks = QuirkRegistry.QUIRKS;
				value = (SmallDisplaySizeQuirk)QuirkRegistry.current().find(SmallDisplaySizeQuirk.class);
				return;
			}
			default:
				value = new CopyOnWriteArrayList<>();
				return;
		}
	}
	
	/**
	 * Returns a MissingFeature naming the use case(s) the feature needs when none of them are in
	 * required, or null when the combination is fine. All four presence flags are computed up
	 * front so the switch only reads them. For example, a feature whose type ordinal is 4 with no
	 * video capture in the list yields MissingFeature("VIDEO_CAPTURE"-style name, useCase), and
	 * the same call with a video capture present returns null.
	 */
	public static MissingFeature findUnsupportedCombination(GroupableFeature useCase, List required) {
		boolean hasImageCapture = false;
		for(Feature feature : (List<Feature>)required) {
			if(feature instanceof ContextHolder) {
				hasImageCapture = true;
				break;
			}
		}
		boolean hasPreviewOrVideo = false;
		for(Feature feature : (List<Feature>)required) {
			if(feature instanceof PreviewUseCase || UseCaseChecks.isVideoCapture(feature)) {
				hasPreviewOrVideo = true;
				break;
			}
		}
		boolean hasPreviewVideoOrAnalysis = false;
		for(Feature feature : (List<Feature>)required) {
			if(feature instanceof PreviewUseCase || feature instanceof AnalysisUseCase
					|| UseCaseChecks.isVideoCapture(feature)) {
				hasPreviewVideoOrAnalysis = true;
				break;
			}
		}
		boolean hasVideo = false;
		for(Feature feature : (List<Feature>)required) {
			if(UseCaseChecks.isVideoCapture(feature)) {
				hasVideo = true;
				break;
			}
		}
		UseCaseType preview = UseCaseType.PREVIEW;
		UseCaseType video = UseCaseType.VIDEO_CAPTURE;
		UseCaseType analysis = UseCaseType.IMAGE_ANALYSIS;
		// name of the use case(s) the feature needs, or null when one is present
		String missing;
		switch(useCase.getType().ordinal()) {
			case 0:
				missing = preview + " or " + video;
				if(hasPreviewOrVideo) missing = null;
				break;
			case 1:
				missing = preview + " or " + video + " or " + analysis;
				if(hasPreviewVideoOrAnalysis) missing = null;
				break;
			case 2: {
				// Only modes 2 and 3 impose a requirement: mode 2 needs video capture, mode 3
				// needs any of preview, video or analysis, and every other mode passes.
				int mode = ((ModeFeature)useCase).mode.ordinal();
				if(mode == 2) {
					missing = video.toString();
					if(hasVideo) missing = null;
				}
				else if(mode == 3) {
					missing = preview + " or " + video + " or " + analysis;
					if(hasPreviewVideoOrAnalysis) missing = null;
				}
				else missing = null;
				break;
			}
			case 3:
				missing = UseCaseType.IMAGE_CAPTURE.toString();
				if(hasImageCapture) missing = null;
				break;
			case 4:
				missing = video.toString();
				if(hasVideo) missing = null;
				break;
			default:
				ErrorUtil.unreachable();
				return null;
		}
		if(missing != null) {
			return new MissingFeature(missing, useCase);
		}
		return null;
	}
	
	public static final MultiTypeHolder NO_SESSION;
	
	public static final EmptyEntry EMPTY_SET;
	
	public static final DefaultLogHandler NO_LISTENER;
	
	/**
	 * The timestamp is stored in nanoseconds and divided by 1,000,000 to get the milliseconds Date
	 * expects, so 1,500,000,000 ns prints as 1.5 seconds past the epoch. When the record has no
	 * log site, nothing is printed and ErrorUtil.fail is called instead.
	 */
	public static void logError(String msg, LogRecordData site) {
		StringBuilder sb = new StringBuilder();
		sb.append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date(site.timestampNanos / 1000000L)));
		sb.append(": logging error [");
		LogSite logSite = site.logSite;
		if(logSite != null) {
			LogSiteFormatter.appendTo(1, logSite, sb);
			sb.append("]: ").append(msg);
			System.err.println(sb.toString());
			// Flushed right away so the message is not lost if the process ends soon after.
			System.err.flush();
			return;
		}
		ErrorUtil.fail("cannot request log site information prior to postProcess()");
	}
	
	/**
	 * Returns null for a null binder; an in-process binder that already exposes a
	 * ButtonCreatorProxy is reused, and otherwise the binder is wrapped in a new proxy for that
	 * interface name.
	 */
	public static ButtonCreatorProxy asSignInButtonCreator(IBinder iBinder) {
		if(iBinder == null) return null;
		else {
			IInterface queryLocalInterface = iBinder.queryLocalInterface(
					"com.google.android.gms.common.internal.ISignInButtonCreator");
			return queryLocalInterface instanceof ButtonCreatorProxy ?
					(ButtonCreatorProxy) queryLocalInterface :
					new ButtonCreatorProxy(iBinder,
							"com.google.android.gms.common.internal.ISignInButtonCreator",
							0);
		}
	}
	
	/**
	 * Sets the provider once; a second call finds value non-null and throws IllegalStateException.
	 */
	public static void setBinderOnce(MultiTypeHolder multiTypeHolder, InternalProvider delegate) {
		if((InternalProvider)multiTypeHolder.value == null) {
			multiTypeHolder.value = delegate;
		}
		else throw new IllegalStateException();
	}
	
	/**
	 * Uses the shared NO_SESSION holder, whose value caches the creator after the first successful
	 * load. Any exception along the way, including a failed load in getCreator, is rewrapped in a
	 * CreatorException that names the requested size and colour.
	 */
	public static View getSignInButton(Context context, int buttonSize, int colorScheme) throws CreatorException {
		MultiTypeHolder noSession = NO_SESSION;
		try {
			ButtonConfig config = new ButtonConfig(1, buttonSize, colorScheme, null);
			WrappedObject wrapper = new WrappedObject(context);
			return (View)WrappedObject.unwrap(
					((ButtonCreatorProxy)noSession.getCreator(context)).createButton(wrapper, config));
		}
		catch(Exception e) {
			throw new CreatorException(
					"Could not get button with size " + buttonSize + " and color " + colorScheme,
					e);
		}
	}
	
	public MultiTypeHolder(int kind, boolean value) {
		this.kind = kind;
	}
	
	public void onConnected(int newState, NodeInfo take, String original, Bundle service) {
	}
	
	public boolean onTransact(int code, int src, Bundle preference) {
		return false;
	}
	
	/**
	 * Forwards to the provider installed by setBinderOnce and throws IllegalStateException if none
	 * has been set yet.
	 */
	@Override public Object get() {
		ValueProvider provider = (InternalProvider)this.value;
		if(provider != null) return provider.get();
		else {
			throw new IllegalStateException();
		}
	}
	
	/**
	 * Picks bytes into an int array, decodes them through the SharedDelegate in value, and writes
	 * them back in place. newStride 0 takes every byte; 1 takes even positions and 2 odd
	 * positions, each packed at half index. Example: extractHeight 6, dstOffset 4, newStride 1
	 * gives srcEnd 10 and a 5-element dst filled from positions 0, 2, 4, 6, 8; decode gets offset
	 * 2, and only positions 0, 2, 4 are written back.
	 */
	public int transformBytes(byte[] extractWidth, int start, int extractHeight, int dstOffset,
			int newStride) throws ChecksumError {
		int srcEnd = extractHeight + dstOffset;
		int divisor = newStride == 0 ? 1 : 2;
		int[] dst = new int[srcEnd / divisor];
		for(int y = 0; y < srcEnd; ++y) {
			if(newStride == 0 || y % 2 == newStride - 1) {
				dst[y / divisor] = extractWidth[y + start] & 255;
			}
		}
		int dstLength;
		try {
			dstLength = ((SharedDelegate)this.value).decode(dst, dstOffset / divisor);
		}
		catch(DecodingException e) {
			throw ChecksumError.getInstance();
		}
		for(int i = 0; i < extractHeight; ++i) {
			if(newStride == 0 || i % 2 == newStride - 1) {
				extractWidth[i + start] = (byte)dst[i / divisor];
			}
		}
		return dstLength;
	}
	
	/**
	 * Loads the creator lazily on first use and stores it in value, so later calls return the
	 * cached proxy. A missing services package leaves remoteContext null and ends in "Could not
	 * get remote context"; a class that cannot be loaded, instantiated or accessed ends in a
	 * CreatorException with the matching message.
	 */
	public Object getCreator(Context context) throws CreatorException {
		if(((ButtonCreatorProxy)this.value) == null) {
			ArgChecks.requireNonNull(context);
			int versionCode = ServicesAvailability.VERSION_CODE;
			Context remoteContext = null;
			try {
				remoteContext = context.createPackageContext("com.google.android.gms", 3);
			}
			catch(PackageManager.NameNotFoundException e) {
			}
			if(remoteContext != null) {
				ClassLoader classLoader = remoteContext.getClassLoader();
				try {
					// The class is created through its no-arg constructor and must be an IBinder,
					// or the cast throws ClassCastException.
					value = asSignInButtonCreator(
							(IBinder)classLoader.loadClass("com.google.android.gms.common.ui.SignInButtonCreatorImpl")
									.newInstance());
				}
				catch(ClassNotFoundException e) {
					throw new CreatorException("Could not load creator class.", e);
				}
				catch(InstantiationException e) {
					throw new CreatorException("Could not instantiate creator.", e);
				}
				catch(IllegalAccessException e) {
					throw new CreatorException("Could not access creator.", e);
				}
			}
			else throw new CreatorException("Could not get remote context.");
		}
		return (ButtonCreatorProxy)this.value;
	}
	
	public MultiTypeHolder(int kind, Object value) {
		this.kind = kind;
		this.value = value;
	}
	
	/**
	 * Both session lookups return null for every key.
	 */
	public NodeInfo getSessionOrNull(int keyId) {
		return null;
	}
	
	public NodeInfo getSession(int keyId) {
		return null;
	}
	
	/**
	 * Searches subsets of features starting at index optional, first with features[optional] added
	 * and then without it, and returns the first supported group. For features [A, B] the base
	 * case sees {A,B}, {A}, {B}, then {} in that order, so earlier features take priority. n
	 * optional features can cost up to 2^n base checks.
	 */
	public GroupResolution resolveFeatureGroup(SessionConfig required, ArrayList features,
			int optional, List groupFeatures) {
		if(optional >= features.size()) {
			// The base case merges the required feature set with the chosen features before
			// checking them.
			Iterable candidates = SetOps.plus((Set)required.featureSet, groupFeatures);
			Logger.debug("DefaultFeatureGroupResolver", "getFeatureListResolvedByPriority: features = "
					+ candidates + ", useCases = " + (List)required.useCases);
			ArrayList types = new ArrayList<>(CollectionUtil.sizeOrDefault(candidates, 10));
			for(GroupableFeature feature : (Iterable<GroupableFeature>)candidates) {
				types.add(feature.getType());
			}
			Iterator typeIterator = ListOps.toList(ListOps.toSet(types)).iterator();
			while(typeIterator.hasNext()) {
				FeatureType type = (FeatureType)typeIterator.next();
				ArrayList sameType = new ArrayList<>();
				for(Object candidate : candidates) {
					if(((GroupableFeature)candidate).getType() == type) {
						sameType.add(candidate);
					}
				}
				// two features of the same type cannot be combined
				if(sameType.size() > 1) {
					return NotSupportedGroup.INSTANCE;
				}
			}
			// Kind 1 wraps the candidate set, and the LensFacing in value decides support for it
			// together with the required config.
			if(((LensFacing)this.value).isSupported(new MultiTypeHolder(1, candidates), required)) {
				return new ResolvedGroup(new MultiTypeHolder(1, candidates));
			}
			return NotSupportedGroup.INSTANCE;
		}
		else {
			int next = optional + 1;
			GroupResolution resolved = this.resolveFeatureGroup(required, features,
					next,
					ListOps.plus(groupFeatures, features.get(optional)));
			if(resolved instanceof ResolvedGroup) {
				return resolved;
			}
			// Only reached when the branch that includes this feature found nothing.
			return resolveFeatureGroup(required, features, next, groupFeatures);
		}
	}
	
	public void ensureInitialized() {
		int loaded = ConfigHolderDefaults.LOADED;
		// Stores null under OPTION_KEY in the delegate; a non-null result from put triggers
		// JobCancel.raise().
		if(((OptionBundle)this.getDelegate()).put(ConfigHolder.OPTION_KEY, null) != null) JobCancel.raise();
	}
	
	/**
	 * getClass throws NullPointerException on a null value, and the cast fails if value is not an
	 * OwnerRef.
	 */
	public void requireOwner() {
		((OwnerRef)this.value).getClass();
	}
	
	@Override public void setListener(MenuModel menu) {
		SharedDelegate error = ((ActionMenuView)this.value).y0;
		
		// Skips forwarding when y0 is null.
		if(error != null) error.setListener(menu);
	}
	
	/**
	 * Shrinks the drawing size by the horizontal and vertical insets, then moves the origin to the
	 * top-left inset. Example: a 100x50 size with insets 10, 5, 10, 5 becomes 80x40 with a
	 * translation of (10, 5). A negative result, or NaN, fails the non-negative check because both
	 * comparisons are written as !(x >= 0).
	 */
	public void inset(float left, float top, float right, float bottom) {
		DrawingContext context = (DrawingContext)this.value;
		Transform transform = context.getTransform();
		// sizes are two floats packed into one long: width in the high bits, height in the low bits
		float width = Float.intBitsToFloat((int)(context.getSize() >> 32)) - (right + left);
		float height = Float.intBitsToFloat((int)(context.getSize() & 0xffffffffL)) - (bottom + top);
		long widthBits = Float.floatToRawIntBits(width);
		long size = Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32;
		if(!(Float.intBitsToFloat((int)(size >> 32)) >= 0.0F)
				|| !(Float.intBitsToFloat((int)(size & 0xffffffffL)) >= 0.0F)) {
			Requirements.fail("Width and height must be greater than or equal to zero");
		}
		context.setSize(size);
		transform.translate(left, top);
	}
	
	/**
	 * The pivot is packed like sizes (x in the high 32 bits). Translating to the pivot, rotating,
	 * then translating back turns the drawing about the pivot instead of the origin; with pivot
	 * (50, 50) that point stays in place.
	 */
	public void rotate(float degrees, long pivot) {
		Transform transform = ((DrawingContext)this.value).getTransform();
		int pivotX = (int)(pivot >> 32);
		int pivotY = (int)(pivot & 0xffffffffL);
		transform.translate(Float.intBitsToFloat(pivotX), Float.intBitsToFloat(pivotY));
		transform.rotate(degrees);
		transform.translate(-Float.intBitsToFloat(pivotX), -Float.intBitsToFloat(pivotY));
	}
	
	/**
	 * Uses the same translate-apply-translate-back order as rotate, so the pivot point is left
	 * unmoved by the scale.
	 */
	public void scale(float scaleX, float scaleY, long pivot) {
		Transform transform = ((DrawingContext)this.value).getTransform();
		int pivotX = (int)(pivot >> 32);
		int pivotY = (int)(pivot & 0xffffffffL);
		transform.translate(Float.intBitsToFloat(pivotX), Float.intBitsToFloat(pivotY));
		transform.scale(scaleX, scaleY);
		transform.translate(-Float.intBitsToFloat(pivotX), -Float.intBitsToFloat(pivotY));
	}
	
	public void translate(float left, float top) {
		((DrawingContext)this.value).getTransform().translate(left, top);
	}
	
	@Override public Object resolveValue(ConfigOption sn, OptionPriority hf) {
		return ConfigDefaults.resolveValue(this, sn, hf);
	}
	
	/**
	 * Kind 13 routes through ConfigDefaults with this holder; other kinds hand the callback to the
	 * wrapped OptionConfig.
	 */
	@Override public void dispatch(OptionCallback p) {
		switch(kind) {
			case 13:
				ConfigDefaults.dispatch(this, p);
				return;
			default:
				getDelegate().dispatch(p);
				return;
		}
	}
	
	@Override public boolean isAvailable(ConfigOption sn) {
		return ConfigDefaults.isAvailable(this, sn);
	}
	
	@Override public OptionPriority resolveBinding(ConfigOption sn) {
		return ConfigDefaults.resolveBinding(this, sn);
	}
	
	/**
	 * Any result equal to 16 falls through to the next source: the node's own colour source, then
	 * a ColorOverride local if present, then the content colour, which is returned as is.
	 */
	@Override public long getTimestamp() {
		TextNode state = (TextNode)this.value;
		long color = state.colorSource.getTimestamp();
		if(color != 16) return color;
		else {
			ColorOverride override = (ColorOverride)NodeLocals.readCompositionLocal(state, ColorOverrides.LOCAL);
			if (override != null) {
				long overrideColor = override.color;
				if (overrideColor != 16) return overrideColor;
			}
			
			ContentColorValue contentColor = (ContentColorValue)NodeLocals.readCompositionLocal(state, ContentColors.LOCAL);
			return contentColor.value;
		}
	}
	
	/**
	 * The ContentInfo accessors below assume kind 19, where value holds a ContentInfo.
	 */
	@Override public ContentInfo getContentInfo() {
		return (ContentInfo) value;
	}
	
	@Override public int getSource2() {
		return ((ContentInfo)this.value).getSource();
	}
	
	@Override public ClipData getClip2() {
		return ((ContentInfo)this.value).getClip();
	}
	
	@Override public int getFlags2() {
		return ((ContentInfo)this.value).getFlags();
	}
	
	/**
	 * The plane accessors assume value holds an Image.Plane.
	 */
	@Override public int getPixelStride2() {
		return ((Image.Plane)this.value).getPixelStride();
	}
	
	@Override public int getRowStride2() {
		return ((Image.Plane)this.value).getRowStride();
	}
	
	@Override public ByteBuffer getBuffer2() {
		return ((Image.Plane)this.value).getBuffer();
	}
	
	/**
	 * A COROUTINE_SUSPENDED result is passed back unchanged so the caller suspends; any other
	 * result is replaced with Unit.
	 */
	@Override public Object emit(ProfileEvent event, Continuation continuation) {
		Object result = ((ReportClient) this.value).emit(new CollectorAdapter(event, 2), continuation);
		return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
	}
	
	@Override public Object put(ConfigOption sn, Object o) {
		return ConfigDefaults.put(this, sn, o);
	}
	
	@Override public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
		MenuItemClickHandler contextRef = ((ActionMenuView)this.value).D0;
		
		// Returns false when D0 is null.
		return contextRef != null && ((Toolbar)((PlatformContext)contextRef).owner).K0.a();
	}
	
	/**
	 * Kind 1 prints the wrapped feature set, kind 19 the wrapped ContentInfo; other kinds use
	 * Object's default.
	 */
	@Override public String toString() {
		switch(kind) {
			case 1:
				return "ResolvedFeatureGroup(features=" + (LinkedHashSet) value + ")";
			case 19:
				return "ContentInfoCompat{" + ((ContentInfo)this.value) + "}";
			default:
				return super.toString();
		}
	}
	
	@Override public Object getValue(ConfigOption sn) {
		switch(kind) {
			case 13:
				return ConfigDefaults.getValue(this, sn);
			default:
				return getDelegate().getValue(sn);
		}
	}
	
	@Override public Set getEntries() {
		return ConfigDefaults.getEntries(this);
	}
	
	/**
	 * Kind 13 holds a LockedState rather than an options object, so it answers with
	 * OptionBundle.EMPTY; every other kind casts value to OptionConfig.
	 */
	@Override public OptionConfig getDelegate() {
		switch(kind) {
			case 13:
				return OptionBundle.EMPTY;
			default:
				return (OptionConfig) value;
		}
	}
	
	@Override public Set getMembers(ConfigOption sn) {
		return ConfigDefaults.getMembers(this, sn);
	}
	
	public MultiTypeHolder(boolean value) {
		this.kind = 10;
		this.value = new AtomicBoolean(value);
	}
	
	/**
	 * Builds one row of arc segments per interval between consecutive positions, so
	 * positions.length - 1 segments are made and types and coords must cover them. Each coords row
	 * holds x,y pairs, and each pair plus the matching pair in the next row forms one ArcSegment.
	 */
	public MultiTypeHolder(int[] types, float[] positions, float[][] coords) {
		this.kind = 9;
		int segCount = positions.length - 1;
		ArcSegment[][] splines = new ArcSegment[segCount][];
		int lastPriority = 1;
		// the mode carries over to the next segment for unknown types
		int mode = 1;
		for(int i = 0; i < segCount; ++i) {
			int priority = types[i];
			if(priority == 0) {
				mode = 3;
			}
			else if(priority == 1) {
				lastPriority = 1;
				mode = lastPriority;
			}
			else if(priority == 2) {
				lastPriority = 2;
				mode = lastPriority;
			}
			else if(priority == 3) {
				// Type 3 alternates with the last explicit choice: starting from 1, two type-3
				// segments in a row get modes 2 then 1.
				lastPriority = lastPriority != 1 ? 1 : 2;
				mode = lastPriority;
			}
			else if(priority == 4) {
				mode = 4;
			}
			else if(priority == 5) {
				mode = 5;
			}
			float[] y1 = coords[i];
			float[] y2 = coords[i + 1];
			float t1 = positions[i];
			float t2 = positions[i + 1];
			// One arc per coordinate pair, rounding up, so a 4-float row gives 2 arcs.
			int len = y1.length / 2 + y1.length % 2;
			ArcSegment[] curves = new ArcSegment[len];
			for(int k = 0; k < len; ++k) {
				int idx = k * 2;
				curves[k] = new ArcSegment(mode, t1, t2, y1[idx], y1[idx + 1], y2[idx], y2[idx + 1]);
			}
			splines[i] = curves;
		}
		this.value = splines;
	}
	
	public MultiTypeHolder(RemoteClient s) {
		this.kind = 12;
		// getClass is used as a null check so a null client fails at construction rather than on
		// first use; the two constructors below do the same.
		s.getClass();
		this.value = s;
	}
	
	public MultiTypeHolder(OptionConfig delegate) {
		this.kind = 16;
		delegate.getClass();
		this.value = delegate;
	}
	
	public MultiTypeHolder(ContentInfo clip) {
		this.kind = 19;
		clip.getClass();
		value = (ContentInfo)clip;
	}
	
	static {
		instance = null;
		// NO_SESSION starts with a null value, so its sign-in creator is loaded on first request.
		NO_SESSION = new MultiTypeHolder(2, false);
		EMPTY_SET = new EmptyEntry(29);
		NO_LISTENER = new DefaultLogHandler();
	}
}
