/*
 * Checks DateUtil's date building, formatting and shifting, its week-day names, and that
 * formatting from several threads at once gives each thread the right text.
 */
package com.norratec.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class DateUtilTest {

	@Test
	public void buildsFormatsAndShiftsDates() {
		Date date = DateUtil.getDate(2026, 1, 31, 23, 30);
		assertEquals("2026-01-31 23:30:00", DateUtil.formatYYYYMMDDHH24MMSS(date));
		// The second argument adds minutes: 23:30 plus 45 rolls over midnight to 00:15 of the next
		// day.
		assertEquals("2026-02-01 00:15:00", DateUtil.formatYYYYMMDDHH24MMSS(DateUtil.getDate(date, 45)));
		assertEquals("2026-02-01 23:30:00", DateUtil.formatYYYYMMDDHH24MMSS(DateUtil.incDay(date)));
		// From the 31st of the first month, 30 days cross a 28-day second month and land on the
		// 2nd of the third.
		assertEquals("2026-03-02 23:30:00", DateUtil.formatYYYYMMDDHH24MMSS(DateUtil.addDay(date, 30)));
	}

	@Test
	public void formatsRightFromSeveralThreads() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<Boolean>> results = new ArrayList<Future<Boolean>>();
		// Each of four tasks formats its own date 20,000 times and returns false at the first
		// wrong text, which would show state shared between threads leaking into the output.
		for (int t = 1; t <= 4; t++) {
			Date date = DateUtil.getDate(2020 + t, t, t, t, t);
			// t runs from 1 to 4, so prefixing 0 gives two-digit month, day, hour and minute
			// fields.
			String text = "202" + t + "-0" + t + "-0" + t + " 0" + t + ":0" + t + ":00";
			results.add(pool.submit(() -> {
				for (int i = 0; i < 20000; i++) {
					if (!text.equals(DateUtil.formatYYYYMMDDHH24MMSS(date))) {
						return false;
					}
				}
				return true;
			}));
		}
		for (Future<Boolean> result : results) {
			assertTrue(result.get());
		}
		pool.shutdown();
	}

	@Test
	public void namesTheWeekDay() {
		assertEquals("星期日", DateUtil.getWeekStr(DateUtil.getDate(2026, 12, 6, 12, 0)));
		assertEquals("星期一", DateUtil.getWeekStr(DateUtil.getDate(2026, 12, 7, 12, 0)));
		assertEquals("星期六", DateUtil.getWeekStr(DateUtil.getDate(2026, 12, 12, 12, 0)));
	}
}
