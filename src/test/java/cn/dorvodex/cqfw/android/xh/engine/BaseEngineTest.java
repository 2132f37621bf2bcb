/*
 * Tests BaseEngine's answer checks and GET URL building through an empty anonymous subclass,
 * passing null as the context. Flag answers pass on flag T; result answers pass on result success.
 * A failing answer copies msg into GlobalParams.resultDesc and its flag or result into resultcode.
 * An answer without msg leaves the earlier message in place. addParamsByGet appends the map in
 * iteration order and returns the URL unchanged for a null or empty map.
 */
package cn.dorvodex.cqfw.android.xh.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import cn.dorvodex.cqfw.android.xh.global.GlobalParams;

@RunWith(RobolectricTestRunner.class)
public class BaseEngineTest {

    /**
     * The empty anonymous subclass lets the tests call BaseEngine's own checks directly.
     */
    private final BaseEngine engine = new BaseEngine() {
    };

    @Test
    public void flagAnswersPassOnlyOnTAndKeepTheFailureMessage() throws Exception {
        assertTrue(engine.checkOKWithoutToast(null, new JSONObject("{\"flag\":\"T\",\"msg\":\"\"}")));
        assertTrue(engine.checkOKWithToast(null, new JSONObject("{\"flag\":\"T\",\"msg\":\"\"}")));

        // Even with a toast requested and a null context, the failing answer still returns false
        // and records its message and code.
        assertFalse(engine.checkOKWithToast(null, new JSONObject("{\"flag\":\"F\",\"msg\":\"项目不存在\"}")));
        assertEquals("项目不存在", GlobalParams.resultDesc);
        assertEquals("F", GlobalParams.resultcode);

        // a success style answer is no flag answer
        assertFalse(engine.checkOKWithoutToast(null, new JSONObject("{\"result\":\"success\",\"msg\":\"\"}")));
    }

    @Test
    public void resultAnswersPassOnlyOnSuccess() throws Exception {
        assertTrue(engine.checkOKWithoutToast_Y(null, new JSONObject("{\"result\":\"success\",\"msg\":\"\"}")));

        assertFalse(engine.checkOKWithoutToast_Y(null, new JSONObject("{\"result\":\"fail\",\"msg\":\"密码错误\"}")));
        assertEquals("密码错误", GlobalParams.resultDesc);
        assertEquals("fail", GlobalParams.resultcode);
    }

    @Test
    public void answerWithoutMsgFailsAndLeavesTheLastMessage() throws Exception {
        // resultDesc is seeded so the test can see that failures without msg do not overwrite it.
        GlobalParams.resultDesc = "before";
        assertFalse(engine.checkOKWithoutToast_Y(null, new JSONObject("{\"result\":\"fail\"}")));
        assertFalse(engine.checkOKWithoutToast(null, new JSONObject("{\"flag\":\"F\"}")));
        assertEquals("before", GlobalParams.resultDesc);
    }

    @Test
    public void addParamsByGetJoinsInMapOrderAndLeavesEmptyAlone() {
        // A TreeMap sorts its keys, so the query comes out as name, page, pageSize. 张三 is expected
        // unencoded.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("pageSize", "10");
        params.put("page", "1");
        params.put("name", "张三");
        assertEquals("http://u.example/credits?name=张三&page=1&pageSize=10",
                engine.addParamsByGet("http://u.example/credits", params));

        // Neither a null nor an empty map adds a "?" to the URL.
        assertEquals("http://u.example/a", engine.addParamsByGet("http://u.example/a", null));
        assertEquals("http://u.example/a", engine.addParamsByGet("http://u.example/a", new LinkedHashMap<String, String>()));
    }
}
