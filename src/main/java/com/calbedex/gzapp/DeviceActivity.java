/*
 * Shows the user's device list. onCreate asks GZlib whether the user is a manager and for the
 * current device number. It then decodes the getUserDevs JSON into a DeviceItem array with
 * kotlinx.serialization and hands the array to the view model before setting the content.
 */
package com.calbedex.gzapp;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;
import androidx.lifecycle.ViewModelLazy;

import java.util.Objects;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import unnamed.BaseActivity;
import unnamed.DeviceScreens;
import unnamed.DeviceItem;
import unnamed.DeviceViewModel;
import unnamed.JsonHolder;
import unnamed.ViewModelStoreSupplier;

public final class DeviceActivity extends BaseActivity {
    public final ViewModelLazy viewModelLazy;

    public DeviceActivity() {
        ViewModelStoreSupplier factoryProducer = new ViewModelStoreSupplier(this, 0);
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DeviceViewModel.class), new ViewModelStoreSupplier(this, 1), factoryProducer, new ViewModelStoreSupplier(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        DeviceViewModel deviceViewModel = (DeviceViewModel) this.viewModelLazy.getValue();
        Object decoded = null;
        // Only the exact string "1" counts as manager; any other value, including null, gives
        // false.
        deviceViewModel.isManager = Objects.equals(GZlib.syncCall("isManager"), "1");
        deviceViewModel.devno = GZlib.syncCall("getDevno");
        String userDevs = GZlib.syncCall("getUserDevs");
        try {
            // ArraySerializer needs the element's KClass as well as its serializer to build a
            // typed array.
            decoded = JsonHolder.json.decodeFromString(BuiltinSerializersKt.ArraySerializer(Reflection.getOrCreateKotlinClass(DeviceItem.class), DeviceItem.Companion.serializer()), userDevs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceItem[] deviceItems = (DeviceItem[]) decoded;
        // A failed decode is printed, not rethrown, and leaves decoded null; the empty array then
        // replaces it, so the view model always receives a non-null array.
        DeviceItem[] deviceItemArr = deviceItems == null ? new DeviceItem[0] : deviceItems;
        deviceViewModel.devices.setValue(deviceItemArr);
        ComponentActivityKt.setContent(this, null, DeviceScreens.deviceScreen);
    }
}
