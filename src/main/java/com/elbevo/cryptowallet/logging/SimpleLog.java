/*
 * Writes log messages to standard output for one class name and an optional client ip. Each
 * plain-string or heading method adds the caller's file and line and the ip, asks the shared
 * LogUtil to apply the level check and prefix, and prints the result only when it comes back
 * non-empty. The format-and-arguments methods first have LogUtil fill the pattern, then pass the
 * text to the matching plain-string method, which checks the same level again.
 */
package com.elbevo.cryptowallet.logging;

import com.elbevo.cryptowallet.utils.StringUtils;

import java.io.Serializable;
import java.util.Formatter;

/**
 * 로그 메시지를 표준 출력으로 내보내는 Log 구현
 *
 */
public class SimpleLog implements Log, Serializable {

    private static final long serialVersionUID = 2466356932934204525L;

    private String className = null;

    private String ip = null;

    private LogUtil logUtil = null;

    public SimpleLog(String className) {
        setClassName(className);
        // addIpInfo treats "unissued" like an empty ip and adds nothing.
        this.ip = "unissued";
        logUtil =LogUtil.getInstance();
    }

    public SimpleLog(String className, String ip) {
        setClassName(className);
        this.ip = ip;
        logUtil =LogUtil.getInstance();
    }

    /**
     * 로그 메시지에 로그를 작성하는 곳의 라인 정보를 붙인다
     *
     * @param s 라인정보를 붙일 스트링
     * @return 라인정보가 붙은 스트링
     */
    private StringBuilder addLineInfo(String s) {
        // The first frame outside SimpleLog is the caller of error/warn/info and so on, however
        // many SimpleLog methods lie between.
        StackTraceElement st = callerFrame();
        return new StringBuilder().append(s).append(" (").append(st.getFileName()).append(":").append(st.getLineNumber()).append(")");
    }

    private StringBuilder addLineInfo(StringBuilder sb) {
        StackTraceElement st = callerFrame();
        return sb.append(" (").append(st.getFileName()).append(":").append(st.getLineNumber()).append(")");
    }

    /**
     * Starts at this method's own frame, which belongs to SimpleLog, and steps past every
     * SimpleLog frame. The result stays right whether the call came through one public method or
     * through a format method that calls another.
     */
    private StackTraceElement callerFrame() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        int i = 0;
        while (stack[i].getClassName().equals(SimpleLog.class.getName())) {
            i++;
        }
        return stack[i];
    }

    /**
     * For ip "gw", "msg" becomes "msg (From: gw)"; an empty or "unissued" ip leaves the text
     * unchanged.
     */
    private StringBuilder addIpInfo(String s) {
        if (!StringUtils.isEmpty(ip) && !ip.equals("unissued")) {
            return new StringBuilder().append(s).append(" (From: ").append(ip).append(")");
        }
        return new StringBuilder().append(s);
    }

    private StringBuilder addIpInfo(StringBuilder sb) {
        if (!StringUtils.isEmpty(ip) && !ip.equals("unissued")) {
            return sb.append(" (From: ").append(ip).append(")");
        }
        return sb;
    }

    private String errorFormatter(String format, Object... args) {
        Formatter  formatter = new Formatter();
        String  s = formatter.format(format, args).toString();
        formatter.close();
        return s;
    }

    @Override
    public void error(String format, Object... args) {
        // When ERROR is suppressed, serviceFormatter returns null and the text "null" still gets
        // line info, but error(String) checks the same level and prints nothing.
        error(logUtil.serviceFormatter(LOG_ERROR, format, args));
    }

    @Override
    public void warn(String format, Object... args) {
        warn(logUtil.serviceFormatter(LOG_WARN, format, args));
    }

    @Override
    public void info(String format, Object... args) {
        info(logUtil.serviceFormatter(LOG_INFO, format, args));
    }

    @Override
    public void debug(String format, Object... args) {
        debug(logUtil.serviceFormatter(LOG_DEBUG, format, args));
    }

    @Override
    public void trace(String format, Object... args) {
        trace(logUtil.serviceFormatter(LOG_TRACE, format, args));
    }

    @Override
    public void error(String s) {
        // Line info comes before the ip here, e.g. "msg (Foo.java:12) (From: gw)", and servicelog
        // then puts the time, class name and [ERROR] in front.
        String logMessage = logUtil.servicelog(LOG_ERROR, addIpInfo(addLineInfo(s)).toString(), className);
        if (false == StringUtils.isEmpty(logMessage)) {
            System.out.println(logMessage);
        }
    }

    @Override
    public void error(String head, Object map) {
        // The heading form starts with the ip and then the line info, so the message reads "
        // (From: gw) (Foo.java:12)" followed directly by head, a newline, a tab and the JSON of
        // map.
        String logMessage = logUtil.servicelog(LOG_ERROR, head, addLineInfo(addIpInfo("")), map, className);
        if (false == StringUtils.isEmpty(logMessage)) {
            System.out.println(logMessage);
        }
    }

    @Override
    public void warn(String s) {
        String logMessage = logUtil.servicelog(LOG_WARN, addIpInfo(addLineInfo(s)).toString(), className);
        if (false == StringUtils.isEmpty(logMessage)) {
            System.out.println(logMessage);
        }
    }

    @Override
    public void warn(String head, Object map) {
        String logMessage = logUtil.servicelog(LOG_WARN, head, addLineInfo(addIpInfo("")), map, className);
        if (false == StringUtils.isEmpty(logMessage)) {
            System.out.println(logMessage);
        }
    }

    @Override
    public void info(String s) {
        String logMessage = logUtil.servicelog(LOG_INFO, addIpInfo(addLineInfo(s)).toString(), className);
        if (false == StringUtils.isEmpty(logMessage)) {
            System.out.println(logMessage);
        }
    }

    @Override
    public void info(String head, Object map) {
        String logMessage = logUtil.servicelog(LOG_INFO, head, addLineInfo(addIpInfo("")), map, className);
        if (false == StringUtils.isEmpty(logMessage)) {
            System.out.println(logMessage);
        }
    }

    @Override
    public void debug(String s) {
        // LOG_DEBUG is 7, so a configured INFO (5) drops this; only a DEBUG or TRACE setting
        // prints it.
        String logMessage = logUtil.servicelog(LOG_DEBUG, addIpInfo(addLineInfo(s)).toString(), className);
        if (false == StringUtils.isEmpty(logMessage)) {
            System.out.println(logMessage);
        }
    }

    @Override
    public void debug(String head, Object map) {
        String logMessage = logUtil.servicelog(LOG_DEBUG, head, addLineInfo(addIpInfo("")), map, className);
        if (false == StringUtils.isEmpty(logMessage)) {
            System.out.println(logMessage);
        }
    }

    @Override
    public void trace(String s) {
        // TRACE is the most verbose level, so this prints only when LogUtil's level is at least
        // LOG_TRACE (9).
        String logMessage = logUtil.servicelog(LOG_TRACE, addIpInfo(addLineInfo(s)).toString(), className);
        if (false == StringUtils.isEmpty(logMessage)) {
            System.out.println(logMessage);
        }
    }

    @Override
    public void trace(String head, Object map) {
        String logMessage = logUtil.servicelog(LOG_TRACE, head, addLineInfo(addIpInfo("")), map, className);
        if (false == StringUtils.isEmpty(logMessage)) {
            System.out.println(logMessage);
        }
    }

    /**
     * This name appears in every line as the logger name that LogUtil places after the timestamp.
     */
    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    @Override
    public void printStackTrace() {
        StringBuilder sb = new StringBuilder();
        // Prints the current thread's call stack, not an exception, straight to standard output
        // without LogUtil, so no level check, timestamp or class name applies. Starting at index 2
        // skips the frames of Thread.getStackTrace and of this method.
        StackTraceElement[] stElements = Thread.currentThread().getStackTrace();
        for (int i=2; i<stElements.length; i++) {
            sb.append("\t\t").append(stElements[i].toString()).append("\n");
        }
        String logMessage = sb.toString();
        if (false == StringUtils.isEmpty(logMessage)) {
            System.out.println(logMessage);
        }
    }

    @Override
    public void printStackTrace(int nlevel, Exception e) {
        // The level is whatever the caller passes, e.g. LOG_ERROR, which shows under LogUtil's
        // default level; a suppressed trace comes back as an empty string, and the isEmpty check
        // skips it.
        String logMessage = logUtil.printStackTrace(nlevel, e, className);
        if (false == StringUtils.isEmpty(logMessage)) {
            System.out.println(logMessage);
        }
    }
}
