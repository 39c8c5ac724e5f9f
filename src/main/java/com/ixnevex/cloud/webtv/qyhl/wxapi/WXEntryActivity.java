/*
 * Empty subclass of WXCallbackActivity in the wxapi package; all its behavior is inherited.
 */
package com.ixnevex.cloud.webtv.qyhl.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
