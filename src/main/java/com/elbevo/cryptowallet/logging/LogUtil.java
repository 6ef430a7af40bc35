/*
 * Builds the text of each log line and decides, from one process-wide level, whether a message is
 * shown at all. SimpleLog gets the single instance through getInstance and calls serviceFormatter,
 * servicelog or printStackTrace. Each returns null, or an empty string for stack traces, when the
 * message's number is above the configured level, and the caller then prints nothing. init sets
 * that level from a number or a name and can also store a path and a name.
 */
package com.elbevo.cryptowallet.logging;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Formatter;

public class LogUtil implements Serializable {

    private static final long serialVersionUID = 6789026378095959094L;

    private static LogUtil _instance = null;
    private static final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static DateFormat fileFormatter = null;

    /**
     * Static, so it is shared by all callers and read on every call; until init runs, only error
     * messages pass, e.g. LOG_WARN (3) is above LOG_ERROR (1) and is dropped.
     */
    private static int LOGLEVEL = Log.LOG_ERROR;
    private String logPath = null;
    private int logLevel = 0;
    private String logName = null;

    private LogUtil() {
        // The line timestamps use a thread-safe DateTimeFormatter; fileFormatter is a
        // SimpleDateFormat, which is not thread-safe, and is shared by every caller.
        fileFormatter = new SimpleDateFormat("yyyyMMdd");
    }

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized LogUtil getInstance() {
        if (_instance == null)
            _instance = new LogUtil();
        return _instance;
    }

    public void init(String logLevel) {
        int level = LogLevel(logLevel);
        init(level);
    }

    public void init(int logLevel) {
        LOGLEVEL = logLevel;
    }

    public void init(String logLevel, String logPath, String logName) {
        int level = LogLevel(logLevel);
        init(level, logPath, logName);
    }

    public void init(int logLevel, String logPath, String logName) {
        this.logPath = logPath;
        this.logName = logName;
        LOGLEVEL = logLevel;
    }

    /**
     * Matches case-insensitively, so "warn" gives LOG_WARN; any other text stays LOG_NONE (0),
     * which every SimpleLog level exceeds. A null name throws NullPointerException from
     * equalsIgnoreCase.
     */
    private int LogLevel(String s) {
        int level = Log.LOG_NONE;
        if (s.equalsIgnoreCase("TRACE")) {
            level = Log.LOG_TRACE;
        }
        else if(s.equalsIgnoreCase("DEBUG")) {
            level = Log.LOG_DEBUG;
        }
        else if(s.equalsIgnoreCase("INFO")) {
            level = Log.LOG_INFO;
        }
        else if(s.equalsIgnoreCase("WARN")) {
            level = Log.LOG_WARN;
        }
        else if(s.equalsIgnoreCase("ERROR")) {
            level = Log.LOG_ERROR;
        }
        return level;
    }

    /**
     * Serves the heading-plus-object form. map becomes JSON through a new Jackson ObjectMapper,
     * falling back to toString when serialisation fails. The message is sb's existing text, then
     * head, a newline and a tab, then the JSON, and the three-argument servicelog adds the prefix.
     */
    public String servicelog(int nLogLevel, String head, StringBuilder sb, Object map, String logName) {
        if (nLogLevel <= LOGLEVEL) {
            String json;
            try { // map json string처리를 위한 변환 (null 포함)
                ObjectMapper mapper = new ObjectMapper();
                json = mapper.writeValueAsString(map);
            } catch (JsonProcessingException e) {
                json = map.toString();
            }
            return servicelog(nLogLevel, sb.append(head).append("\n\t").append(json).toString(), logName);
        }
        return null;
    }

    /**
     * Fills the java.util.Formatter pattern only when the level passes, so a suppressed call skips
     * the formatting work; e.g. ("%d items", 3) gives "3 items".
     */
    public String serviceFormatter(int nLogLevel, String format, Object... args) {
        if (nLogLevel <= LOGLEVEL) {
            Formatter formatter = new Formatter();
            String s = formatter.format(format, args).toString();
            formatter.close();
            return s;
        }
        return null;
    }

    /**
     * Prefixes the message with a yyyy-MM-dd HH:mm:ss timestamp, the logger name and a level tag.
     */
    public String servicelog(int nLogLevel, Object message, String logName) {
        if (nLogLevel <= LOGLEVEL) {
            StringBuffer buf = new StringBuffer();
            buf.append(dateFormat.format(LocalDateTime.now()));
            buf.append(" ");
            buf.append(logName);
            buf.append(" ");

            // Each tag also covers the next number up, so 4 prints [WARN] and 8 prints [DEBUG]; 9
            // and every value outside 1 to 8 print [TRACE].
            switch (nLogLevel) {
                case Log.LOG_ERROR:
                case Log.LOG_ERROR+1:
                    buf.append("[ERROR] ");
                    break;
                case Log.LOG_WARN:
                case Log.LOG_WARN+1:
                    buf.append("[WARN] ");
                    break;
                case Log.LOG_INFO:
                case Log.LOG_INFO+1:
                    buf.append("[INFO] ");
                    break;
                case Log.LOG_DEBUG:
                case Log.LOG_DEBUG+1:
                    buf.append("[DEBUG] ");
                    break;
                case Log.LOG_TRACE:
                default:
                    buf.append("[TRACE] ");
                    break;
            }
            buf.append(message);
            return buf.toString();
        }
        return null;
    }

    /**
     * Every line, each frame included, starts with the current timestamp. It then walks the
     * getCause links and adds a Caused By block for each cause, leaving out causes whose stack
     * trace is empty.
     */
    public String printStackTrace(int nLogLevel, Exception e, String logName) {
        if (nLogLevel <= LOGLEVEL) {
            StringBuffer builder = new StringBuffer();
            builder.append(dateFormat.format(LocalDateTime.now())).append(" ").append(logName).append(" [Exception] ").append(e.toString()).append('\n');
            for (final StackTraceElement stackTrace : e.getStackTrace()) {
                builder.append(dateFormat.format(LocalDateTime.now())).append("        at ").append(stackTrace).append('\n');
            }
            for (Throwable cause = e.getCause(); cause != null; cause = cause.getCause()) {
                final StackTraceElement[] causeTraces = cause.getStackTrace();
                if (causeTraces != null && causeTraces.length > 0) {
                    builder.append(dateFormat.format(LocalDateTime.now())).append(" ").append("Caused By: ").append(cause.getClass()).append(": ").append(cause.getMessage()).append('\n');
                    for (final StackTraceElement causeTrace : causeTraces) {
                        builder.append(dateFormat.format(LocalDateTime.now())).append("        at ").append(causeTrace).append('\n');
                    }
                }
            }
            String exception = builder.toString();
            return exception;
        }
        return "";
    }

    public DateFormat getFileFormatter() {
        return fileFormatter;
    }

    /**
     * Assigns the static field, so the new formatter is seen through every reference to the
     * singleton.
     */
    public void setFileFormatter(DateFormat fileFormatter) {
        LogUtil.fileFormatter = fileFormatter;
    }
}
