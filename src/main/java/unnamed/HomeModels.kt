package unnamed

import com.calbedex.gzapp.GZlib
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Request and reply bodies of the launcher and home calls, and the speed-test reading.

/**
 * Body of deviceLogin1/2. Each field defaults to what the library reports for this device; the
 * serialization plugin generates the serializer that src/library/unnamed/DeviceLoginRequestSerializer.java
 * shows compiled.
 */
@Serializable
@SerialName("com.calbedex.gzapp.deviceLoginRequest")
class DeviceLoginRequest(
    val device: String = GZlib.syncCall("getDevice"),
    val clientVer: Int = GZlib.syncCall("getClientVer").toInt(),
    val devInfos: String = GZlib.syncCall("getDevInfos"),
)

/** Reply of requireFree: the VIP level given and its expiry in ms. */
@Serializable
class FreeVipResponse(val level: Int = 0, val expireTime: Long = 0L)

/** Body of exchangeProduct: the code typed in the exchange sheet. */
@Serializable
class ExchangeProductRequest(val exchangeId: String)

/** One speed-test reading: progress 0..100 and the value (ms for latency, Mbps otherwise); negative until the first. */
class SignalInfo(val progress: Int = -1, val speed: Float = -1f)
