/*
 * Delayed task that UserCenterctivity posts when no new version is flagged. When it runs, it
 * dismisses the search progress dialog and shows an already-latest toast through the activity's
 * context.
 */
package com.lormerio.shequ.activity.user;

import android.app.ProgressDialog;

import com.lormerio.shequ.ui.toast.ToastUtils;

class LatestVersionRunnable implements Runnable {
    final UserCenterctivity activity;
    private final ProgressDialog dialog;

    LatestVersionRunnable(UserCenterctivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        ToastUtils.show(activity.context, "当前已是最新版");
    }
}
