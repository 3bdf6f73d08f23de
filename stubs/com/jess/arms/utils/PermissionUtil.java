// Stand-in for MVPArms' PermissionUtil (me.jessyan:arms, not served): asks through RxPermissions for what is not
// granted yet and reports the answer to the caller.
package com.jess.arms.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PermissionUtil {
    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure();
    }

    public static void requestPermission(final RequestPermission request, RxPermissions rxPermissions,
                                         RxErrorHandler errorHandler, String... permissions) {
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) needRequest.add(permission);
        }
        if (needRequest.isEmpty()) {
            request.onRequestPermissionSuccess();
            return;
        }
        rxPermissions.request(needRequest.toArray(new String[0]))
                .subscribe(new ErrorHandleSubscriber<Boolean>(errorHandler) {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) request.onRequestPermissionSuccess();
                        else request.onRequestPermissionFailure();
                    }
                });
    }

    public static void launchCamera(RequestPermission request, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        requestPermission(request, rxPermissions, errorHandler,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    public static void externalStorage(RequestPermission request, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        requestPermission(request, rxPermissions, errorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
