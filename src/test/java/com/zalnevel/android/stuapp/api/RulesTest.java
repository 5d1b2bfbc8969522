/*
 * Unit tests, run under Robolectric, of helpers the screens share: CommonUtils' duration,
 * time-ago, phone and JSON checks, LruCache and FragmentFactory's cached screens, and the two
 * callbacks that turn a server answer into ResultData. parse feeds a body, or a network error for
 * null, to one of the callbacks and returns what reaches the inner onSuccess, so every outcome,
 * failures included, is checked as a ResultData.
 */
package com.zalnevel.android.stuapp.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalnevel.android.stuapp.common.CommonUtils;
import com.zalnevel.android.stuapp.common.LruCache;
import com.zalnevel.android.stuapp.fragment.BaseFragment;
import com.zalnevel.android.stuapp.fragment.FragmentFactory;
import com.zalnevel.android.stuapp.vo.ResultData;
import com.zalnevel.android.stuapp.vo.User;

import java.io.IOException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.common.Callback;

/** The rules the jobs rest on: durations and times, phone numbers, JSON values, the screen cache, answer parsing. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void durationsAndTimesAgo() {
        // Negative seconds count as elapsed time: 86400 + 3600 + 60 + 59 = 90119 gives one day,
        // one hour and one minute, with the last 59 seconds dropped.
        assertEquals("1天1小时1分钟", CommonUtils.formatDuration(-(86400 + 3600 + 60 + 59)));
        // Under a minute formats to an empty string.
        assertEquals("", CommonUtils.formatDuration(59));
        // 3725 seconds = 1 hour (3600) + 2 minutes (120) + 5 seconds, given as days, hours,
        // minutes, seconds.
        assertArrayEquals(new int[] {0, 1, 2, 5}, CommonUtils.toDurationParts(-3725));
        long now = System.currentTimeMillis() / 1000;
        // A time in the future reads as just now; 300 and 7200 seconds back give minutes and
        // hours.
        assertEquals("刚刚", CommonUtils.formatTimeAgo(now + 600));
        assertEquals("5分钟前", CommonUtils.formatTimeAgo(now - 300));
        assertEquals("2小时前", CommonUtils.formatTimeAgo(now - 7200));
        // Three days and a minute still reads as days; at four days the date itself, as
        // yyyy-MM-dd, is shown.
        assertEquals("3天前", CommonUtils.formatTimeAgo(now - 3 * 86400 - 60));
        assertEquals(CommonUtils.formatDate("yyyy-MM-dd", (now - 4 * 86400) * 1000), CommonUtils.formatTimeAgo(now - 4 * 86400));
    }

    @Test
    public void mobileNumbersAndJsonValues() throws Exception {
        // A number starting 170 passes and one starting 160 fails; ten digits are too short.
        assertTrue(CommonUtils.isMobileNumber("17012345678"));
        assertFalse(CommonUtils.isMobileNumber("16012345678"));
        assertFalse(CommonUtils.isMobileNumber("1381234567"));
        JSONObject json = new JSONObject("{\"a\":\"null\",\"b\":\"\",\"c\":0}");
        // The string "null", an empty string and a missing key all count as no value, while the
        // number 0 counts.
        assertFalse(CommonUtils.hasJsonValue(json, "a") || CommonUtils.hasJsonValue(json, "b") || CommonUtils.hasJsonValue(json, "d"));
        assertTrue(CommonUtils.hasJsonValue(json, "c"));
    }

    @Test
    public void leastRecentlyUsedScreenIsBuiltAnew() {
        // Capacity 2: reading a makes b the least recently used, so putting c evicts b and keeps
        // a.
        LruCache<String, String> cache = new LruCache<>(2);
        cache.put("a", "A");
        cache.put("b", "B");
        cache.get("a");
        cache.put("c", "C");
        assertNull(cache.get("b"));
        assertEquals("A", cache.get("a"));

        // Clearing first keeps screens from other tests out of the cache; the guide (0) is reused
        // while cached, and building five other types pushes it out, so the next call builds a new
        // one.
        FragmentFactory.clearCache();
        BaseFragment guide = FragmentFactory.createFragment(0);
        assertSame(guide, FragmentFactory.createFragment(0));
        for (int type = 1; type <= 5; type++) FragmentFactory.createFragment(type);
        assertNotSame(guide, FragmentFactory.createFragment(0));
    }

    private static ResultData parse(String body, java.lang.reflect.Type type) {
        // A one-element array lets the anonymous callback hand its result out.
        ResultData[] out = new ResultData[1];
        Callback.CommonCallback<Object> into = new Callback.CommonCallback<Object>() {
            public void onSuccess(Object result) { out[0] = (ResultData) result; }
            public void onError(Throwable ex, boolean isOnCallback) { }
            public void onCancelled(Callback.CancelledException cex) { }
            public void onFinished() { }
        };
        // no type: a study task's answer
        Callback.CommonCallback<String> callback = type == null ? new TaskResultCallback(null, into) : new JsonResultCallback(into, type);
        // Only the inner onSuccess records anything, so a network error must come back through it
        // as a ResultData.
        if (body == null) callback.onError(new IOException("offline"), false); else callback.onSuccess(body);
        return out[0];
    }

    @Test
    public void answersAreParsedIntoResultData() {
        // ok with data: data is parsed into the given type.
        assertEquals("张三", ((User) parse("{\"result\":\"ok\",\"data\":{\"realName\":\"张三\"}}", User.class).data).realName);
        // fail keeps errcode and errmsg and leaves data null.
        ResultData fail = parse("{\"result\":\"fail\",\"errcode\":\"105\",\"errmsg\":\"密码错误\"}", User.class);
        assertEquals("105", fail.errcode);
        assertEquals("密码错误", fail.errmsg);
        assertNull(fail.data);
        assertEquals("empty", parse("{\"result\":\"empty\"}", User.class).result);
        // A body that is not JSON becomes errcode 400 and a network error network_error, the same
        // for both callbacks.
        assertEquals("400", parse("<html>", User.class).errcode);
        assertEquals("network_error", parse(null, User.class).errcode);
        assertEquals("400", parse("<html>", null).errcode);
        assertEquals("network_error", parse(null, null).errcode);
    }
}
