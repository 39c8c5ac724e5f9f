// Stand-in for the Alibaba auth SDK's KernelContext (not served by any registry): hands back the application context.
package com.ali.auth.third.core.context;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

public class KernelContext {

    /** The running application (read each time, so a new Application in a new test is seen). */
    public static Context getApplicationContext() {
        return AppContext.getApp();
    }
}
