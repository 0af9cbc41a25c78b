/*
 * Checks that printMap writes every entry into the first message under its tag as "key" = "value"
 * pairs with no separator. The TreeMap fixes the order a, b, so the expected text is stable.
 */
package com.om.googlesigninunityplugin.fragment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInFragmentTest {
    @Test
    public void printMapLogsEachEntry() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("a", "1");
        map.put("b", "2");
        GoogleSignInFragment.printMap(map);
        assertEquals("\"a\" = \"1\"\"b\" = \"2\"", ShadowLog.getLogsForTag("GoogleSignInFragment").get(0).msg);
    }
}
