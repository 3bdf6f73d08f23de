// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served): asks the activity for permissions
// through a fragment without a view, which receives the answer and hands it back.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        this.mActivity = activity;
    }

    public boolean isGranted(String permission) {
        // This stub asks the activity on every API level, while RxPermissions answers true below
        // Android 6.0 without asking.
        return mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true when all of the permissions are granted, false when one is refused. */
    public Observable<Boolean> request(String... permissions) {
        // An empty permission list is not refused here, while RxPermissions throws
        // IllegalArgumentException when no permission is given.
        return Observable.create(emitter -> {
            FragmentManager manager = mActivity.getFragmentManager();
            RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RxPermissionsFragment();
                manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            }
            fragment.ask(permissions, emitter);
        });
    }

    public static class RxPermissionsFragment extends Fragment {
        private final SparseArray<ObservableEmitter<Boolean>> mEmitters = new SparseArray<>();
        private final SparseArray<String[]> mWaiting = new SparseArray<>();
        private int mLastCode;

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            mEmitters.put(++mLastCode, emitter);
            if (isAdded()) requestPermissions(permissions, mLastCode);
            else mWaiting.put(mLastCode, permissions);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            for (int i = 0; i < mWaiting.size(); i++) requestPermissions(mWaiting.valueAt(i), mWaiting.keyAt(i));
            mWaiting.clear();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Boolean> emitter = mEmitters.get(requestCode);
            if (emitter == null) return;
            mEmitters.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
