/*
 * Tag-and-message logging entry points called from the other utilities, such as getLocalIpAddress
 * and StringUtil.
 */
package hs.hst.education.util;

/**
 * 日志输出在此版本中已关闭，所有方法均不做任何操作
 */
public class LogUtil
{
	public static void info(String tag, String message)
	{
	}

	public static void error(String tag, String message)
	{
	}

	public static void debug(String tag, String message)
	{
	}
}
