package com.dralanix.uniwebview;

import android.app.Activity;
import android.app.ProgressDialog;

// Progress dialog that ignores the back button.
public final class h0 extends ProgressDialog {
    @Override
    public final void onBackPressed() {
    }

    public h0(Activity activity) {
        super(activity);
    }
}
