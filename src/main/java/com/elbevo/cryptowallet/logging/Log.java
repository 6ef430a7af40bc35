/*
 * Declares what every logger offers at five levels: printf-style, plain-text and
 * heading-plus-object messages, plus stack-trace printing.
 */
package com.elbevo.cryptowallet.logging;

/**
 * 기본적인 로깅 메소드를 정의하고 있는 Interface
 *
 */
public interface Log {

	public final static int LOG_NONE = 0;
	public final static int LOG_ERROR = 1;
	public final static int LOG_WARN = 3;
	public final static int LOG_INFO = 5;
	public final static int LOG_DEBUG = 7;
	public final static int LOG_TRACE = 9;

	void debug(String format, Object... args);
	void info(String format, Object... args);
	void trace(String format, Object... args);
	void warn(String format, Object... args);
	void error(String format, Object... args);

	void debug(String s);

	void info(String s);

	void trace(String s);

	void warn(String s);

	void error(String s);

	/**
	 * A call with one argument after the text, such as debug("id=%s", id), binds here rather than
	 * to the varargs form, since Java tries fixed-arity overloads first, so id is shown as JSON
	 * instead of filling %s.
	 */
	void debug(String head, Object map);

	void info(String head, Object map);

	void trace(String head, Object map);

	void warn(String head, Object map);

	void error(String head, Object map);

	void printStackTrace(int nLogLevel, Exception e);

	void printStackTrace();
}
