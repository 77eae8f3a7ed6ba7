/*
 * Static date, list and validation helpers, where dates travel as yyyyMMdd strings or yyyyMM
 * integers. getYearMonthRange turns two yyyyMMdd strings into the yyyyMM values between them, and
 * buildDayList turns one such value plus a yyyyMMdd today into day numbers. The rest format the
 * current date, test for null or empty, check email and phone formats, and map grade ids to names.
 */
package hs.hst.education.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil
{
	private final static String TAG = "StringUtil";
	
	/**
	 * 获取当前时间
	 * @return String 返回当前日期
	 */
	public static String getCurrentDateCompact()
	{
		// Formats now in the default time zone, e.g. 20131222.
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd");
		String result = simpleDate.format(Calendar.getInstance().getTime());
		return result;
	}
	
	/**
	 * 根据年月生成list
	 * @param yearMonth
	 * @param startDay
	 * @param flag
	 * @return
	 */
	public static List buildDayList(int yearMonth, int startDay, int flag, String today)
	{
		// Expects yearMonth as yyyyMM, e.g. 201302 gives 28 days. flag 99 lists every day;
		// otherwise today must be yyyyMMdd and flag 0 lists today to month end, 1 lists 1 to
		// today, and any other value lists startDay to today. With today 20130215 and flag 0 the
		// result is 15..28.
		Calendar calendar = Calendar.getInstance();
		// clear() drops today's day-of-month; otherwise setting February on the 31st would roll
		// the date into March and report 31 days.
		calendar.clear();
		calendar.set(Calendar.YEAR, Integer.parseInt(String.valueOf(yearMonth).substring(0,4)));
		calendar.set(Calendar.MONTH, Integer.parseInt(String.valueOf(yearMonth).substring(4,6)) - 1);
		int maxCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		List day_list = new ArrayList();
		if(99 == flag)
		{
			for(int i = 1; i <= maxCount; i++)
			{
				day_list.add(i);
			}
		}
		else
		{
			int todayOfMonth = Integer.parseInt(today.substring(6,8));
			LogUtil.debug(TAG, "curDay:" + todayOfMonth + " startDay:" + startDay);
			if(0 == flag)
			{
				for(int i = todayOfMonth; i <= maxCount; i++)
				{
					day_list.add(i);
				}
			}
			else if(1 == flag)
			{
				for(int i = 1; i <= todayOfMonth; i++)
				{
					day_list.add(i);
				}
			}
			else
			{
				for(int i = startDay; i <= todayOfMonth; i++)
				{
					day_list.add(i);
				}
			}
		}
		
		return day_list;
	}
	
	/**
	 * 当前时间与起始时间之间的年月
	 * @param startTime 20130425
	 * @param endTime 20131222
	 * @return list
	 */
	public static List getYearMonthRange(String startTime, String endTime)
	{
		// Returns null if either argument is null or empty, and a possibly empty list if parsing
		// fails.
		List year_month = null;
		if(!isEmpty(startTime) && !isEmpty(endTime))
		{
			LogUtil.debug(TAG, "start:" + startTime + " end:" + endTime);
			year_month = new ArrayList();
			try
			{
				SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd");
				Date endDate = simpleDate.parse(endTime);
				// Parsing then reformatting normalizes lenient input, so 20130231 becomes 20130303
				// before the yyyyMM prefixes are taken.
				endTime = simpleDate.format(endDate);
				
				Date startDate = simpleDate.parse(startTime);
				startTime = simpleDate.format(startDate);
				
				int curTime = Integer.parseInt(endTime.substring(0,6));
				int yearMonth = Integer.parseInt(startTime.substring(0,6));
				LogUtil.debug(TAG, "curTime:" + curTime + " startTime:" + yearMonth);
				Calendar month = Calendar.getInstance();
				month.setTime(startDate);
				// Steps a Calendar one month at a time so year rollover is handled: 20131125 to
				// 20140205 yields 201311, 201312, 201401, 201402, both ends inclusive.
				for(int i = 0; yearMonth <= curTime; i++)
				{
					year_month.add(yearMonth);
					LogUtil.debug(TAG, year_month.get(i)+"");
					month.add(Calendar.MONTH, 1);
					yearMonth = month.get(Calendar.YEAR) * 100 + month.get(Calendar.MONTH) + 1;
				}
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
		}
		return year_month;
	}

	/**
	 * 判断字符串是否为空
	 * @param string
	 * @return
	 */
	public static boolean isEmpty(String string) {
		// Only null and "" count as empty; whitespace does not.
		boolean result = false;
		if (string == null) {
			result = true;
		} else {
			if ("".equals(string)) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * 获取当前时间
	 * @return String 返回当前日期
	 */
	public static String getCurrentDate() {
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
		String result = simpleDate.format(Calendar.getInstance().getTime());
		return result;
	}
	
	/**
	 * 根据正则表达式校验 email地址
	 * @param email
	 * @return true:有效 false:无效
	 */
	public static boolean isEmailValid(String email)
	{
		boolean result = false;
		try
		{
			String regexString = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
			Pattern r = Pattern.compile(regexString);
			// A null email throws inside this block and is reported as invalid.
			Matcher matcher = r.matcher(email);
			result = matcher.matches();
		} catch (Exception e)
		{
			LogUtil.error(TAG, "邮箱判别出错");
		}
		return result;
	}

	/**
	 * 根据正则表达式校验 手机号码
	 * @param phone
	 * @return true:有效 false:无效
	 */
	public static boolean isPhoneValid(String phone) {
		boolean result = false;
		try {
			// Requires a 13, 15 or 18 prefix, one more character from the listed class, then
			// exactly eight digits; a null phone is caught and reported as invalid.
			String regexString = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
			Pattern r = Pattern.compile(regexString);
			Matcher matcher = r.matcher(phone);
			result = matcher.matches();
		} catch (Exception e) {
			LogUtil.error(TAG, "手机判别出错");
		}
		return result;

	}
	
	/**
	 * 根据年级编号获取年级名称
	 * @param gradeId
	 * @return
	 */
	public static String getGradeName(String gradeId)
	{
		// Ids are cn, a grade digit, then 0 for the first term (上) or 1 for the second (下), then
		// an edition suffix; unknown or null ids return "".
		String gradeName = "";
		if("cn60bsd".equals(gradeId))//北师大
		{
			gradeName = "小学六年级上（北师大版）";
		}
		else if("cn61bsd".equals(gradeId))
		{
			gradeName = "小学六年级下（北师大版）";
		}
		else if("cn40bsd".equals(gradeId))
		{
			gradeName = "小学四年级上（北师大版）";
		}
		else if("cn41bsd".equals(gradeId))
		{
			gradeName = "小学四年级下（北师大版）";
		}
		else if("cn50bsd".equals(gradeId))
		{
			gradeName = "小学五年级上（北师大版）";
		}
		else if("cn51bsd".equals(gradeId))
		{
			gradeName = "小学五年级下（北师大版）";
		}
		else if("cn60rj".equals(gradeId))//人教版
		{
			gradeName = "小学六年级上（人教版）";
		}
		else if("cn61rj".equals(gradeId))
		{
			gradeName = "小学六年级下（人教版）";
		}
		else if("cn40rj".equals(gradeId))
		{
			gradeName = "小学四年级上（人教版）";
		}
		else if("cn41rj".equals(gradeId))
		{
			gradeName = "小学四年级下（人教版）";
		}
		else if("cn50rj".equals(gradeId))
		{
			gradeName = "小学五年级上（人教版）";
		}
		else if("cn51rj".equals(gradeId))
		{
			gradeName = "小学五年级下（人教版）";
		}
		else if("cn60sj".equals(gradeId))//苏教版
		{
			gradeName = "小学六年级上（苏教版）";
		}
		else if("cn61sj".equals(gradeId))
		{
			gradeName = "小学六年级下（苏教版）";
		}
		else if("cn40sj".equals(gradeId))
		{
			gradeName = "小学四年级上（苏教版）";
		}
		else if("cn41sj".equals(gradeId))
		{
			gradeName = "小学四年级下（苏教版）";
		}
		else if("cn50sj".equals(gradeId))
		{
			gradeName = "小学五年级上（苏教版）";
		}
		else if("cn51sj".equals(gradeId))
		{
			gradeName = "小学五年级下（苏教版）";
		}

		return gradeName;
	}

}
