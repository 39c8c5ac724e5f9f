/*
 * Checks the encrypted request path end to end. DESedeUtil.encodeMapUrl yields the request url and
 * a codeKey, and the body is encrypted with that key. DeCodeGenericsCallback then uses the same
 * key to decode the reply before JsonGenericsSerializator turns it into a JsonAppConfig.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonAppConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import portal.PortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class DeCodeGenericsCallbackTest {

    @Test
    public void encryptedRequestAndReplyRoundTrip() throws Exception {
        PortalServer server = Portal.start("{\"menus\":[{\"menuName\":\"新闻\",\"typeId\":6}]}");
        Map<String, String> params = DESedeUtil.encodeMapUrl(Url.GET_APP_CONFIG_NEW);
        String body = DESedeUtil.encryptMode(params.get("codeKey"), "siteId=136");
        // The encrypted body must differ from the plain parameters, or nothing was encrypted.
        assertNotEquals("siteId=136", body);
        final JsonAppConfig[] reply = new JsonAppConfig[1];
        OkHttpUtils.postByte()
                .url(params.get("url"))
                .content(body)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonAppConfig>(new JsonGenericsSerializator(), params.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any transport or decode error fails the test instead of leaving reply
                        // empty.
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onResponse(JsonAppConfig response, int id) {
                        reply[0] = response;
                    }
                });
        // The reply arrives through the callback, so the test polls for it and only then stops the
        // server.
        Portal.await(() -> reply[0] != null);
        server.stop();
        assertEquals(200, reply[0].getCode());
        // The seed's menus list is read back through getData().getThreeMenus().
        assertEquals("新闻", reply[0].getData().getThreeMenus().get(0).getMenuName());
    }
}
