/*
 * Checks that each of OYMLinks' three ISO 8601 UTC formats reads back as the date cut to its
 * precision. Also checks that ServerInfo accepts a client version lying between its second and
 * first arguments, ends included, but not one below or above that range.
 */
package com.mirivex.links.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class OYMLinksTest {

	@Test
	public void eachDateFormatIsReadBack() throws Exception {
		// 2023-11-14T22:13:20.123Z
		Date date = new Date(1700000000123L);
		assertEquals("2023-11-14T22:13Z", OYMLinks.getIso8601UTCDateString(date));
		// The minute string drops 20.123 s: 1700000000123 less 20123 ms is 1699999980000.
		assertEquals(new Date(1699999980000L),
				OYMLinks.getDateFromIso8601UTCString(OYMLinks.getIso8601UTCDateString(date)));
		assertEquals(new Date(1700000000000L),
				OYMLinks.getDateFromIso8601UTCString(OYMLinks.getIso8601UTCDateStringWithSeconds(date)));
		assertEquals(date,
				OYMLinks.getDateFromIso8601UTCString(OYMLinks.getIso8601UTCDateStringWithMilliSeconds(date)));
	}

	@Test
	public void theClientIsCompatibleOnlyWithinTheServerRange() {
		int client = OYMLinks.clientInfo.versionNumber;
		assertTrue(new OYMLinks.ServerInfo(client + 2, client).checkCompatibleWithClient());
		assertTrue(new OYMLinks.ServerInfo(client, client - 1).checkCompatibleWithClient());
		assertFalse(new OYMLinks.ServerInfo(client + 2, client + 1).checkCompatibleWithClient());
		assertFalse(new OYMLinks.ServerInfo(client - 1, client - 1).checkCompatibleWithClient());
	}
}
