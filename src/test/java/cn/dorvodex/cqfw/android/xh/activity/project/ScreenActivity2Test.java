/*
 * Builds ScreenActivity2 on its own under Robolectric and checks its title and the text of each
 * tag in its flow strip, in order.
 */
package cn.dorvodex.cqfw.android.xh.activity.project;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.dorvodex.cqfw.android.xh.AppTestBase;
import cn.dorvodex.cqfw.android.xh.R;

/** ScreenActivity2 is declared but nothing starts it: built directly, it shows its own tags. */
@RunWith(RobolectricTestRunner.class)
public class ScreenActivity2Test extends AppTestBase {

    @Test
    public void opensWithTitleAndItsTags() {
        // setup() runs the activity through create, start and resume, so its layout and tags exist
        // before any view is looked up.
        ScreenActivity2 screen = Robolectric.buildActivity(ScreenActivity2.class).setup().get();
        assertEquals("筛  选", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        ViewGroup strip = screen.findViewById(R.id.flowlayout);
        List<String> tags = new ArrayList<>();
        // Each child of the strip is one tag view and its tv_tag text is read, so the expected
        // list fixes both how many tags there are and their order.
        for (int i = 0; i < strip.getChildCount(); i++) {
            tags.add(((TextView) strip.getChildAt(i).findViewById(R.id.tv_tag)).getText().toString());
        }
        assertEquals(Arrays.asList("国资", "产股权", "信息传输、软件和信息技术服务业XXXXXX", "示例单位", "500万--1000万"), tags);
    }
}
