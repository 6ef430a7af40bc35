/*
 * Checks the console logger by swapping System.out for an in-memory stream before each test and
 * restoring it after. Each test first sets the threshold on the LogUtil instance shared through
 * getInstance, so one test's level does not carry into the next. It then logs and matches the
 * captured text for line layout, level filtering, map output, stack traces and settings reload.
 */
package com.elbevo.cryptowallet.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LogTest {

    private final PrintStream original = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Log log;

    @Before
    public void captureOutput() {
        System.setOut(new PrintStream(out, true));
        log = LogFactory.getLog(LogTest.class, "127.0.0.1");
    }

    @After
    public void restoreOutput() {
        System.setOut(original);
    }

    /**
     * Returns everything printed since the last call and clears the buffer, so each assertion sees
     * only the lines just logged.
     */
    private String printed() {
        String s = out.toString();
        out.reset();
        return s;
    }

    @Test
    public void plainLineNamesCallerAndIpAndDropsLowerLevels() {
        LogUtil.getInstance().init("INFO");
        // This frame's own line plus one, so the warn call must stay directly below.
        int line = new Throwable().getStackTrace()[0].getLineNumber() + 1;
        log.warn("plain");
        assertTrue(printed().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d " + LogTest.class.getName()
                + " \\[WARN\\] plain \\(LogTest.java:" + line + "\\) \\(From: 127.0.0.1\\)\\R"));
        // DEBUG is below the INFO threshold, so nothing is printed.
        log.debug("dropped");
        assertEquals("", printed());
    }

    @Test
    public void formattedLineNamesCaller() {
        LogUtil.getInstance().init("TRACE");
        log.warn("%s and %d", "a", 2);
        String s = printed();
        assertTrue(s, s.contains("[WARN] a and 2 (LogTest.java:"));
        // The caller named must be the test file, not the logger's source, on the format-argument
        // path too.
        assertFalse(s, s.contains("SimpleLog.java"));
    }

    @Test
    public void headAndMapPrintJsonAndIp() {
        LogUtil.getInstance().init("TRACE");
        log.info("head", Collections.singletonMap("k", 1));
        String s = printed();
        assertTrue(s, s.contains("[INFO]  (From: 127.0.0.1) (LogTest.java:"));
        // The head text follows the closing parenthesis, and the map is printed as JSON on a
        // tab-indented next line.
        assertTrue(s, s.contains(")head\n\t{\"k\":1}"));
    }

    @Test
    public void printStackTraceShowsFramesAndCause() {
        LogUtil.getInstance().init("ERROR");
        log.printStackTrace(Log.LOG_ERROR, new Exception("outer", new IllegalStateException("inner")));
        String s = printed();
        assertTrue(s, s.contains(" [Exception] java.lang.Exception: outer\n"));
        assertTrue(s, s.contains("        at " + LogTest.class.getName() + ".printStackTraceShowsFramesAndCause"));
        assertTrue(s, s.contains("Caused By: class java.lang.IllegalStateException: inner\n"));
    }

    @Test
    public void levelNamesSetTheThreshold() {
        LogUtil.getInstance().init("WARN");
        log.warn("passes");
        log.info("dropped");
        String s = printed();
        assertTrue(s, s.contains("passes"));
        assertFalse(s, s.contains("dropped"));
        // An unrecognised level name is expected to suppress even error output.
        LogUtil.getInstance().init("NONSENSE");
        log.error("dropped");
        assertEquals("", printed());
    }

    @Test
    public void settingsFileIsReadOnFirstGetLog() throws Exception {
        LogUtil.getInstance().init("ERROR");
        // Clears the private static loadProperties flag so the next getLog reads the settings file
        // again; the assertions expect it to enable info but not debug.
        Field loaded = LogFactory.class.getDeclaredField("loadProperties");
        loaded.setAccessible(true);
        loaded.setBoolean(null, false);
        Log fresh = LogFactory.getLog(LogTest.class);
        fresh.info("info passes");
        fresh.debug("debug dropped");
        String s = printed();
        assertTrue(s, s.contains("info passes"));
        assertFalse(s, s.contains("debug dropped"));
    }
}
