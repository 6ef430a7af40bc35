/*
 * Hands out Log objects: each getLog call builds a new SimpleLog for a class name, taken from a
 * Class when one is given, and an optional client ip. Before the first one is built, it makes a
 * single attempt to read /LogSetting.properties from the classpath and passes its Level entry to
 * the shared LogUtil, which decides what SimpleLog prints. It also keeps its own severity scale,
 * current level and level-name table, which isLevelEnable reads.
 */
package com.elbevo.cryptowallet.logging;

import com.elbevo.cryptowallet.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public abstract class LogFactory {

    private static Properties properties = new Properties();
    private static  boolean loadProperties = false;


    public static Log getLog(String className) {
        return newLogInstance(className);
    }

    public static Log getLog(String className, String ip) {
        return newLogInstance(className, ip);
    }


    public static Log getLog(Class clazz) {
        String className = clazz.getName();
        return newLogInstance(className);
    }


    public static Log getLog(Class clazz, String ip) {
        String className = clazz.getName();
        return newLogInstance(className, ip);
    }


    /**
     * The flag is set after the try even when the file is missing (getResourceAsStream then
     * returns null and load throws NullPointerException) or unreadable, so the load is tried only
     * once and LogUtil keeps its default level.
     */
    private static void LoadProperties() {
        if (false == loadProperties) {
            String resourceFile = "/LogSetting.properties";
            try (InputStream in = LogFactory.class.getResourceAsStream(resourceFile)) {
                properties.load(in);
                initLog();
            } catch (IOException | NullPointerException e) {
                // 파일 로딩에 실패할 경우 기본값으로 동작
            }
            loadProperties = true;
        }
    }

    /**
     * A Level of WARN lets LogUtil print only error and warn messages; a value LogUtil does not
     * recognise maps to its none level, which silences all five SimpleLog levels.
     */
    private static void initLog() {
        String level = properties.getProperty("Level");

        if (false == StringUtils.isEmpty(level)) {
            LogUtil logUtil = LogUtil.getInstance();
            logUtil.init(level);
        }
    }


    private static Log newLogInstance(String className) {
        LoadProperties();
        Log log = new SimpleLog(className);
        return log;
    }


    private static Log newLogInstance(String className, String ip) {
        LoadProperties();
        Log log = new SimpleLog(className, ip);
        return log;
    }


    /**
     * 현재 설정된 로그 레벨이 인자로 입력된 로그레벨과 같거나 상위레벨인지 확인한다
     *
     * @param logLevel 확인하고자 하는 로그 레벨
     * @return 인자로 입력된 로그 레벨이 현재 설정된 로그 레벨과 같거나 더 상위 레벨일 경우 true, 아닐 경우 false
     */
    public static boolean isLevelEnable(int logLevel) {
        // Larger LOG_LEVEL_* numbers are more severe, the reverse of Log's scale: with the default
        // INFO (3), WARN (4) gives true and DEBUG (2) gives false.
        if (currentLogLevel <= logLevel) {
            return true;
        }
        else {
            return false;
        }
    }


    public static final int LOG_LEVEL_TRACE = 1;
    public static final int LOG_LEVEL_DEBUG = 2;
    public static final int LOG_LEVEL_INFO = 3;
    public static final int LOG_LEVEL_WARN = 4;
    public static final int LOG_LEVEL_ERROR = 5;
    public static final int LOG_LEVEL_FATAL = 6;


    protected static int currentLogLevel = LOG_LEVEL_INFO;


    protected static boolean cacheMode = false;


    /**
     * Index i holds the display name of the LOG_LEVEL_* constant equal to i, with 0 as None.
     */
    protected static Vector<String> logLevelName;


    protected static Hashtable logtable = new Hashtable();


    static {
        // log level 이름 초기화. 0~6
        logLevelName = new Vector<>();
        logLevelName.add(0, "None");
        logLevelName.add(1, "Trace");
        logLevelName.add(2, "Debug");
        logLevelName.add(3, "Info");
        logLevelName.add(4, "Warn");
        logLevelName.add(5, "Error");
        logLevelName.add(6, "Fatal");
    }
}
