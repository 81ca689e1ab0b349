/*
 * Handles incoming binder transactions, acting only on code 1. For that code it reads a Bundle
 * from the request parcel through qs4.a, checks the parcel with enforceNoDataAvail, hands the
 * Bundle to the subclass's onBundleReceived and writes an exception-free reply. Any other code
 * returns false without touching either parcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Binder stub that passes a received Bundle to {@link #onBundleReceived(Bundle)}. */
public abstract class BundleCallbackStub extends os4 {

  public BundleCallbackStub(String descriptor) {
    super(descriptor);
  }

  @Override
  public final boolean dispatchTransaction(
      int code, Parcel data, Parcel reply, int flags) {
    if (code == 1) {
      Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
      Bundle arg = (Bundle) qs4.a(data);
      enforceNoDataAvail(data);
      onBundleReceived(arg);
      reply.writeNoException();
      return true;
    }
    return false;
  }

  public abstract void onBundleReceived(Bundle bundle);
}
