package com.norratec.util;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class DateUtilTest {

	@Test
	public void buildsFormatsAndShiftsDates() {
		Date date = DateUtil.getDate(2026, 1, 31, 23, 30);
		assertEquals("2026-01-31 23:30:00", DateUtil.formatYYYYMMDDHH24MMSS(date));
		assertEquals("2026-02-01 00:15:00", DateUtil.formatYYYYMMDDHH24MMSS(DateUtil.getDate(date, 45)));
		assertEquals("2026-02-01 23:30:00", DateUtil.formatYYYYMMDDHH24MMSS(DateUtil.incDay(date)));
		assertEquals("2026-03-02 23:30:00", DateUtil.formatYYYYMMDDHH24MMSS(DateUtil.addDay(date, 30)));
	}

	@Test
	public void namesTheWeekDay() {
		assertEquals("星期日", DateUtil.getWeekStr(DateUtil.getDate(2026, 12, 6, 12, 0)));
		assertEquals("星期一", DateUtil.getWeekStr(DateUtil.getDate(2026, 12, 7, 12, 0)));
		assertEquals("星期六", DateUtil.getWeekStr(DateUtil.getDate(2026, 12, 12, 12, 0)));
	}
}
