package com.calbedex.gzapp;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import unnamed.BaseActivity;
import unnamed.ComposeHost;
import unnamed.CoroutineBuilders;
import unnamed.CustomerServiceProducer;
import unnamed.CustomerServiceScreens;
import unnamed.CustomerServiceSuspendLambda;
import unnamed.ErrorUtil;
import unnamed.LazyViewModel;
import unnamed.Logger;
import unnamed.PathStrategy;
import unnamed.Reflection;
import unnamed.ResultCallback;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.StringBuilderUtil;
import unnamed.SystemBarStyler;
import unnamed.TempFileFilter;
import unnamed.ViewModelScopes;

public final class CustomerServiceActivity extends BaseActivity {
    public static final int $stable;
    public Uri pendingUri;
    public final LazyViewModel viewModel;
    public final ResultLauncher pickImageLauncher;
    public final ResultLauncher takePictureLauncher;
    public final ResultLauncher pickFileLauncher;

    static {
        $stable = 0;
    }

    public CustomerServiceActivity() {
        CustomerServiceProducer factoryProducer = new CustomerServiceProducer(this, 0);
        viewModel = new LazyViewModel(Reflection.getOrCreateKotlinClass(CustomerServiceViewModel.class), new CustomerServiceProducer(this, 1), factoryProducer, new CustomerServiceProducer(this, 2));
        // Result launchers must be registered before the activity reaches STARTED. Registering
        // them in the constructor meets that rule.
        pickImageLauncher = registerForActivityResult(new ResultContract(0), new ResultCallback(this, 0));
        takePictureLauncher = registerForActivityResult(new ResultContract(5), new ResultCallback(this, 1));
        pickFileLauncher = registerForActivityResult(new ResultContract(2), new ResultCallback(this, 2));
    }

    public final CustomerServiceViewModel getViewModel() {
        return (CustomerServiceViewModel) this.viewModel.getValue();
    }

    public final void launchCamera() {
        // The camera always writes to the same file name, so each capture replaces the previous
        // picture.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "gzapp_picture.jpg");
        // The authority is the package name plus ".fileprovider". It must match the provider's
        // declared authority.
        PathStrategy pathStrategy = FileProvider.c(0, this, getPackageName() + ".fileprovider");
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            Logger.warn("Failed to resolve canonical path for ", file);
            return;
        }
        // Pick the most specific configured root that contains the file.
        Map.Entry entry = null;
        // Example: roots /a and /a/b both contain /a/b/c.jpg, and the longer /a/b wins. The
        // appended "/" keeps root /a/b from matching /a/bc.
        for (Map.Entry entry2 : (Set<Map.Entry>) pathStrategy.roots.entrySet()) {
            String path = ((File) entry2.getValue()).getPath();
            if (FileProvider.a(canonicalPath).startsWith(FileProvider.a(path).concat("/")) && (entry == null || path.length() > ((File) entry.getValue()).getPath().length())) {
                entry = entry2;
            }
        }
        if (entry != null) {
            String path2 = ((File) entry.getValue()).getPath();
            // Strip the root and its separator: root /x/pics and file /x/pics/p.jpg give p.jpg. A
            // root that already ends in "/" has no separator to skip.
            String substring = path2.endsWith("/") ? canonicalPath.substring(path2.length()) : canonicalPath.substring(path2.length() + 1);
            StringBuilder sb = new StringBuilder();
            sb.append(Uri.encode((String) entry.getKey()));
            sb.append('/');
            // The root name is fully escaped. Slashes in the relative part stay unescaped so that
            // its path segments survive.
            sb.append(Uri.encode(substring, "/"));
            String str = pathStrategy.authority;
            // pendingUri is replaced on every capture.
            this.pendingUri = new Uri.Builder().scheme("content").authority(str).encodedPath(sb.toString()).build();
            Uri uri = this.pendingUri;
            if (uri != null) {
                this.takePictureLauncher.launch(uri, null);
                return;
            }
            return;
        }
        // A file outside every configured root cannot be shared and is reported through
        // ErrorUtil.fail.
        ErrorUtil.fail(StringBuilderUtil.concat("Failed to find configured root that contains ", canonicalPath));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarStyler.enableEdgeToEdge(this);
        // Leftover files matching TempFileFilter are deleted on every create. A null listing, from
        // a missing or unreadable directory, is skipped.
        File[] files = this.getFilesDir().listFiles(new TempFileFilter());
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        CustomerServiceViewModel viewModel = getViewModel();
        // userId is set before messages are loaded and before the coroutine starts.
        viewModel.userId = GZlibUtils.syncCall$default(GZlib.Companion, "getUid", null, 6);
        viewModel.loadMessages(this);
        CoroutineBuilders.launch$default(ViewModelScopes.viewModelScope(viewModel), null, null, new CustomerServiceSuspendLambda(viewModel, this, null, 8), 3);
        ComposeHost.setContent(this, CustomerServiceScreens.customerServiceScreen);
    }
}
