package com.norratec.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * SimpleDateFormat is not thread-safe, so each thread keeps its own formatter.
 */
public class DateUtil {

	// date format 
	private static final ThreadLocal<SimpleDateFormat> fmtYYYYMMDDHH24MMSS = ThreadLocal.withInitial(
			() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));

	/**
	 * get Date
	 * 
	 * @param year
	 *            int
	 * @param month
	 *            int
	 * @param day
	 *            int
	 * @param hour
	 *            int
	 * @param min
	 *            int
	 * @return Date
	 */
	public static Date getDate(int year, int month, int day, int hour, int min) {
		Calendar cal = Calendar.getInstance();

		cal.set(Calendar.YEAR, year);
		// Calendar counts months from 0, so month is 1-based here: 3 means March.
		cal.set(Calendar.MONTH, month - 1);
		cal.set(Calendar.DATE, day);
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, min);
		// Seconds and milliseconds are set to zero, so equal arguments always give equal Dates.
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		return cal.getTime();
	}

	/**
	 * To format Date to String
	 * 
	 * @param date
	 *            Date
	 * @return String
	 */
	public static String formatYYYYMMDDHH24MMSS(Date date) {

		return fmtYYYYMMDDHH24MMSS.get().format(date);
	}
	
	/**
	 * Get format data to Query Statement of Oracle
	 * 
	 * @param time
	 *            Date
	 * @return String
	 */
	public static String getOracleTodateStr(Date time) {
		StringBuffer sb = new StringBuffer(100);
		sb.append("to_date('");
		sb.append(formatYYYYMMDDHH24MMSS(time));
		// The Oracle mask matches the Java pattern field by field, with HH24 for HH and mi for mm.
		sb.append("','yyyy-MM-dd HH24:mi:ss')");
		return sb.toString();
	}

	/**
	 * To get Date by the offset of a Date
	 * 
	 * @param time
	 *            Date
	 * @param minuteOffSet
	 *            int
	 * @return Date
	 */
	public static Date getDate(Date time, int minuteOffSet) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(time);

		// A negative offset moves the time back. Minutes carry into hours and days, so 90 adds 1 h
		// 30 min.
		cal.add(Calendar.MINUTE, minuteOffSet);

		return cal.getTime();
	}

	/**
	 * get week info
	 * 
	 * @param time
	 *            Date
	 * @return String
	 */
	public static String getWeekStr(Date time) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(time);

		// DAY_OF_WEEK runs from 1 = Sunday to 7 = Saturday, so those values never reach the
		// default.
		int i = cal.get(Calendar.DAY_OF_WEEK);
		String week = "星期一";
		
		switch (i) {
		case 1:
			week = "星期日";
			break;
		case 2:
			week = "星期一";
			break;
		case 3:
			week = "星期二";
			break;
		case 4:
			week = "星期三";
			break;
		case 5:
			week = "星期四";
			break;
		case 6:
			week = "星期五";
			break;
		case 7:
			week = "星期六";
			break;

		default:
			week = "星期一";
			break;
		}
		return week;
	}

	public static Date incDay (Date date){
		return addDay(date, 1);
	}
	/**
	 * 在原始时间上增加若干天
	 * 
	 * @param date
	 * @param days
	 * @return
	 */
	public static Date addDay(Date date, int days) {
		Calendar calArg = Calendar.getInstance();
		calArg.setTime(date);
		calArg.add(Calendar.DATE, days);
		return calArg.getTime();
	}
}
