/*
 * Request body for a security check carrying a token, identity, verifyId and verifyCode. The
 * four-argument constructor builds it from decoded fields, and the three-argument one builds it
 * from caller input. Both constructors can fetch the token themselves through GZlib.syncCall with
 * "getToken". Equality compares all four fields null-safely, and hashing combines all four.
 */
package unnamed;

import com.calbedex.gzapp.GZlib;

import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class SecurityCheckRequest {
    public static final SecurityCheckRequestCompanion Companion = new SecurityCheckRequestCompanion();

    public final String token;

    public final String identity;

    public final String verifyId;

    public final String verifyCode;

    /**
     * Deserialization constructor. Bit 0 of i marks token as present, and bits 1 to 3 mark the
     * other three fields. For example, i = 14 passes the check below and fetches the token, while
     * i = 15 passes and keeps the given token.
     */
    public SecurityCheckRequest(int i, String token, String identity, String verifyId, String verifyCode) {
        // identity, verifyId and verifyCode (bits 1..3) must all be present
        if (14 != (i & 14)) {
            // The mask and the serializer's descriptor are passed so the missing fields can be
            // named.
            PluginExceptionsKt.throwMissingFieldException(i, 14, SecurityCheckRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        // When bit 0 is clear, the token argument is ignored and a fresh token is fetched. The
        // three-argument constructor always does the same.
        if ((i & 1) == 0) {
            this.token = GZlib.syncCall("getToken");
        } else {
            this.token = token;
        }
        this.identity = identity;
        this.verifyId = verifyId;
        this.verifyCode = verifyCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SecurityCheckRequest)) {
            return false;
        }
        SecurityCheckRequest request = (SecurityCheckRequest) other;
        if (!Objects.equals(this.token, request.token)) {
            return false;
        }
        if (!Objects.equals(this.identity, request.identity)) {
            return false;
        }
        if (!Objects.equals(this.verifyId, request.verifyId)) {
            return false;
        }
        if (!Objects.equals(this.verifyCode, request.verifyCode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals ((token*31 + identity)*31 + verifyId)*31 + verifyCode over the field hashes, and
        // every field is dereferenced here.
        int t = ((this.token.hashCode() * 31 + this.identity.hashCode()) * 31 + this.verifyId.hashCode()) * 31;
        return t + this.verifyCode.hashCode();
    }

    @Override
    public final String toString() {
        return "securityCheckRequest(token=" + this.token + ", identity=" + this.identity + ", verifyId=" + this.verifyId + ", verifyCode=" + this.verifyCode + ")";
    }

    public SecurityCheckRequest(String identity, String verifyId, String verifyCode) {
        String token = GZlib.syncCall("getToken");
        // getClass throws NullPointerException on a null value, so a null token or null argument
        // fails here before any field is assigned.
        token.getClass();
        identity.getClass();
        verifyId.getClass();
        verifyCode.getClass();
        this.token = token;
        this.identity = identity;
        this.verifyId = verifyId;
        this.verifyCode = verifyCode;
    }
}
