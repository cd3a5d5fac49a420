/*
 * Checks JsonLog.printJson by reading back, through Robolectric's ShadowLog, the messages logged
 * under each tag. A JSON object or array comes out re-indented with four spaces under its header
 * line. Text that is not JSON, or JSON cut short, comes out unchanged. A message too long for one
 * log entry is split into 4000-character pieces. setUp clears the shadow log so every test sees
 * only its own entries.
 */
package com.dranoren.travel.logger;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class JsonLogTest {

    /**
     * The header is joined to the body with the platform line separator, while the pretty-printed
     * JSON inside the body always uses "\n".
     */
    private static final String NL = System.getProperty("line.separator");

    @Before
    public void setUp() {
        ShadowLog.clear();
    }

    /**
     * Keeps only the message text of each entry, in the order the entries were logged.
     */
    private static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void printsJsonIndentedUnderItsHeader() {
        JsonLog.printJson("api", "{\"code\":1,\"data\":[\"a\"]}", "answer");
        assertEquals(1, logged("api").size());
        assertEquals("answer" + NL + "{\n    \"code\": 1,\n    \"data\": [\n        \"a\"\n    ]\n}", logged("api").get(0));

        JsonLog.printJson("api2", "[1,2]", "list");
        assertEquals("list" + NL + "[\n    1,\n    2\n]", logged("api2").get(0));
    }

    @Test
    public void textThatIsNotJsonIsPrintedAsGiven() {
        JsonLog.printJson("plain", "not json", "head");
        JsonLog.printJson("broken", "{\"code\":", "head");
        assertEquals("head" + NL + "not json", logged("plain").get(0));
        assertEquals("head" + NL + "{\"code\":", logged("broken").get(0));
    }

    @Test
    public void longTextIsPrintedIn4000CharacterPieces() {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < 9000; i++) {
            // Cycles a to z, so the 9000 characters come out as "abc…zabc…".
            body.append((char) ('a' + i % 26));
        }
        JsonLog.printJson("long", body.toString(), "h");
        List<String> pieces = logged("long");
        // The whole message is "h", the separator and 9000 letters; with a one-character separator
        // that is 9002 characters, which splits as 4000, 4000 and 1002.
        assertEquals(3, pieces.size());
        assertEquals(4000, pieces.get(0).length());
        assertEquals(4000, pieces.get(1).length());
        // Joining the pieces gives the full message back, so the split neither drops nor repeats
        // characters.
        assertEquals("h" + NL + body, String.join("", pieces));
    }
}
