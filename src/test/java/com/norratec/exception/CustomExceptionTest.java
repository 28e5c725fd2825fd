/*
 * Checks that an exception of this family writes to the given log4j logger on each log call, and
 * that a wrapper whose cause was already logged adds nothing. An anonymous appender collects every
 * event in a list so the test can count them.
 */
package com.norratec.exception;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

import com.norratec.code.exception.CodeException;
import com.norratec.packet.exception.PacketException;

public class CustomExceptionTest {

	@Test
	public void logsOnceAndNotAgainWhenWrapped() {
		final List<LoggingEvent> events = new ArrayList<LoggingEvent>();
		Logger log = Logger.getLogger(CustomExceptionTest.class);
		log.setLevel(Level.DEBUG);
		log.addAppender(new AppenderSkeleton() {
			protected void append(LoggingEvent event) {
				events.add(event);
			}

			public void close() {
			}

			public boolean requiresLayout() {
				return false;
			}
		});

		PacketException cause = new PacketException("bad packet");
		// Two calls on the same exception give two events, the second at WARN.
		cause.log(log);
		cause.log(log);
		assertEquals(2, events.size());
		assertEquals(Level.WARN, events.get(1).getLevel());

		// The wrapper's log call is expected to add no event, since its cause was logged.
		CodeException wrapper = new CodeException("CODE_", "failed", cause);
		wrapper.log(log);
		assertEquals(2, events.size());
		assertEquals(cause, wrapper.getCause());

		// A new exception with an unlogged cause adds two events.
		new CustomException("fresh", new IllegalStateException()).log(log);
		assertEquals(4, events.size());
	}
}
