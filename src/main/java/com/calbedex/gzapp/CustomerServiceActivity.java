/*
 * Runs the customer service chat screen, with image picking and photo capture. The constructor
 * registers three activity-result launchers for the photo picker, camera capture and camera
 * permission, answered by ResultCallback selectors 0, 1 and 2. launchCamera stores a FileProvider
 * URI for the capture target in pendingUri and starts the camera. onCreate deletes the files that
 * TempFileFilter accepts in the internal files directory, gives the view model the user id, loads
 * messages, starts the CustomerServicePoll coroutine and then sets the content.
 */
package com.calbedex.gzapp;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import java.io.File;

import kotlin.jvm.internal.Reflection;
import unnamed.BaseActivity;
import unnamed.Coroutines;
import unnamed.CustomerServicePoll;
import unnamed.CustomerServiceScreens;
import unnamed.ResultCallback;
import unnamed.TempFileFilter;
import unnamed.ViewModelStoreSupplier;

public final class CustomerServiceActivity extends BaseActivity {
    public Uri pendingUri;
    public final ViewModelLazy viewModelLazy;
    public final ActivityResultLauncher pickImageLauncher;
    public final ActivityResultLauncher takePictureLauncher;
    public final ActivityResultLauncher cameraPermissionLauncher;

    public CustomerServiceActivity() {
        ViewModelStoreSupplier factoryProducer = new ViewModelStoreSupplier(this, 0);
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CustomerServiceViewModel.class), new ViewModelStoreSupplier(this, 1), factoryProducer, new ViewModelStoreSupplier(this, 2));
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why all three launchers are created in the constructor.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ResultCallback(this, 0));
        takePictureLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ResultCallback(this, 1));
        cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultCallback(this, 2));
    }

    public final CustomerServiceViewModel getViewModel() {
        return (CustomerServiceViewModel) this.viewModelLazy.getValue();
    }

    public final void launchCamera() {
        // The file name is fixed, so each capture overwrites the previous picture in the external
        // Pictures directory.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "gzapp_picture.jpg");
        // The authority is the package name plus ".fileprovider". It must match the provider's
        // declared authority. A file outside every configured root cannot be shared:
        // getUriForFile throws IllegalArgumentException.
        // pendingUri is replaced on every capture.
        this.pendingUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Uri uri = this.pendingUri;
        if (uri != null) {
            this.takePictureLauncher.launch(uri, null);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // listFiles returns null when the directory cannot be read, hence the check; the results
        // of delete are ignored.
        File[] files = this.getFilesDir().listFiles(new TempFileFilter());
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        CustomerServiceViewModel viewModel = getViewModel();
        viewModel.userId = GZlib.syncCall("getUid");
        viewModel.loadMessages(this);
        // Messages are loaded before polling begins; the poll lives in viewModelScope, so it stops
        // when the view model is cleared.
        Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new CustomerServicePoll(viewModel, this), 3);
        ComponentActivityKt.setContent(this, null, CustomerServiceScreens.customerServiceScreen);
    }
}
