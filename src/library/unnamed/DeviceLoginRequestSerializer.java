/*
 * Converts DeviceLoginRequest objects to and from a three-field form: device, clientVer and
 * devInfos. Method a reads field indices until it gets -1 and records which fields arrived in a
 * bit mask that it passes to the constructor. Method b writes each field only when the encoder's r
 * check forces it or when it fails the comparison against a GZlib.syncCall reply. Method c returns
 * one entry per field in field order, with the same entry for both string fields.
 */
package unnamed;

import com.calbedex.gzapp.GZlib;

public final class DeviceLoginRequestSerializer implements fe1 {
    public static final DeviceLoginRequestSerializer INSTANCE;
    private static final ob3 descriptor;

    static {
        DeviceLoginRequestSerializer serializer = new DeviceLoginRequestSerializer();
        INSTANCE = serializer;
        // The order of the k calls fixes the indices 0, 1 and 2 that a and b use for device,
        // clientVer and devInfos.
        ms2 generated = new ms2("com.calbedex.gzapp.deviceLoginRequest", serializer, 3);
        generated.k("device", true);
        generated.k("clientVer", true);
        generated.k("devInfos", true);
        descriptor = generated;
    }

    @Override
    public final Object a(nh decoder) {
        ob3 desc = descriptor;
        nh composite = decoder.b(desc);
        boolean reading = true;
        // Bits record which fields were read: device sets 1, clientVer sets 2 and devInfos sets 4.
        // If only device and devInfos arrive, the mask is 5, and clientVer stays 0.
        int mask = 0;
        int clientVer = 0;
        String device = null;
        String devInfos = null;
        while (reading) {
            int index = composite.e(desc);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            // Any index other than -1, 0, 1 or 2 goes to throwUnknownIndex, and
                            // decoding yields null only if that call returns.
                            AsyncCallback.throwUnknownIndex(index);
                            return null;
                        }
                        devInfos = composite.o(desc, 2);
                        mask |= 4;
                    } else {
                        clientVer = composite.i(desc, 1);
                        mask |= 2;
                    }
                } else {
                    device = composite.o(desc, 0);
                    mask |= 1;
                }
            } else {
                reading = false;
            }
        }
        composite.p(desc);
        return new DeviceLoginRequest(device, mask, devInfos, clientVer);
    }

    @Override
    public final void b(zq0 encoder, Object obj) {
        DeviceLoginRequest value = (DeviceLoginRequest) obj;
        ob3 desc = descriptor;
        zq0 composite = encoder.a(desc);
        // Each field is written when the encoder asks for it or when it differs from the value GZlib reports
        boolean forceDevice = composite.r(desc);
        String device = value.device;
        if (forceDevice || !rs1.f(device, GZlib.syncCall("getDevice"))) {
            composite.n(desc, 0, device);
        }
        boolean forceClientVer = composite.r(desc);
        int clientVer = value.clientVer;
        // Because || short-circuits, parseInt runs only when the field is not forced. A reply that
        // is not a decimal int then throws NumberFormatException.
        if (forceClientVer || clientVer != Integer.parseInt(GZlib.syncCall("getClientVer"))) {
            composite.h(1, clientVer, desc);
        }
        boolean forceDevInfos = composite.r(desc);
        String devInfos = value.devInfos;
        if (forceDevInfos || !rs1.f(devInfos, GZlib.syncCall("getDevInfos"))) {
            composite.n(desc, 2, devInfos);
        }
        composite.o(desc);
    }

    @Override
    public final dv1[] c() {
        return new dv1[]{wi3.a, tr1.a, wi3.a};
    }

    @Override
    public final ob3 d() {
        return descriptor;
    }
}
