/*
 * Exercises each service of OYMLinks against a LinksServer started once for the class, with one
 * login session shared by most tests. Helpers build live values, positions, stored items and
 * stored events, so each test creates its own objects, calls the service and checks the result by
 * reading the objects back. Expected failures go through assertStatus, which requires a
 * LinksException with a given status code. Tests that need other version numbers or clean call
 * counts start their own LinksServer and OYMLinks.
 */
package com.mirivex.links.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mirivex.links.sdk.geometry.Box;
import com.mirivex.links.sdk.geometry.Circle;
import com.mirivex.links.sdk.geometry.Corridor;
import com.mirivex.links.sdk.report.AlertReport;
import com.mirivex.links.sdk.report.EventReport;
import com.mirivex.links.sdk.report.SearchAlertsDataHistoryRequest;
import com.mirivex.links.sdk.report.SearchEventsDataHistoryRequest;
import com.mirivex.links.sdk.report.SearchEventsDataHistoryResponse;
import com.mirivex.links.sdk.search.SearchRequest;
import com.mirivex.links.sdk.search.SearchResponse;
import com.mirivex.links.sdk.search.SearchResult;
import com.mirivex.links.sdk.search.Term;
import com.mirivex.links.sdk.statistic.WorkspaceStats;
import com.mirivex.links.sdk.view.Clusters;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import linksserver.LinksServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/**
 * One test per job of the SDK, through OYMLinks against the Links stand-in.
 */
public class JobsTest {
	/**
	 * Shared by every test, so objects created by one test stay visible to the others.
	 */
	private static LinksServer server;
	private static OYMLinks links;
	/**
	 * Opened once in startServer; tests that log out use their own session so this one stays
	 * valid.
	 */
	private static String session;

	@BeforeClass
	public static void startServer() throws Exception {
		// The last two arguments come back from getServerInfo as versionNumber 3 and
		// oldestCompatibleVersionNumber 1.
		server = LinksServer.start(0, "demo", "secret", 3, 1);
		links = new OYMLinks(server.base);
		session = links.Users.login("demo", "secret");
	}

	/**
	 * assertThrows returns the thrown exception, so its statusCode can be compared; no exception,
	 * or one of another type, fails the test.
	 */
	private static void assertStatus(String statusCode, ThrowingRunnable call) {
		assertEquals(statusCode, assertThrows(LinksException.class, call).statusCode);
	}

	/**
	 * Returns an immutable one-entry map stamped with a fresh timestamp, which is enough for the
	 * liveDataUpdate calls.
	 */
	private static Map<String, LiveValue> live(String name, String value) {
		LiveValue live = new LiveValue();
		live.value = value;
		live.dateTime = OYMLinks.getIso8601UTCDateString(null);
		return Collections.singletonMap(name, live);
	}

	private static LiveXY xy(double x, double y) {
		LiveXY xy = new LiveXY();
		xy.x = x;
		xy.y = y;
		xy.dateTime = OYMLinks.getIso8601UTCDateString(null);
		return xy;
	}

	/** A stored item with a name, a group and a position. */
	private static Item item(String name, String group, double x, double y) throws Exception {
		Item item = new Item();
		item.properties.put("name", name);
		item.properties.put("group", group);
		item.xy = xy(x, y);
		links.Items.createOrUpdate(session, item);
		return item;
	}

	/** A stored event with one row of triggers, one on each object. */
	private static Event event(String... objectIds) throws Exception {
		Event event = new Event();
		event.triggerRules = new EventTrigger[1][objectIds.length];
		for (int i = 0; i < objectIds.length; i++) {
			// Each trigger watches the "speed" property of an item, which the speed updates in the
			// history test change.
			event.triggerRules[0][i] = new EventTrigger(EventTrigger.OBJECT_CHANGE, EventTrigger.TYPE_ITEM,
					objectIds[i], "speed", null);
		}
		links.Events.createOrUpdate(session, event);
		return event;
	}

	@Test
	public void theServerVersionIsCheckedAgainstTheClient() throws Exception {
		OYMLinks.ServerInfo info = links.getServerInfo();
		assertEquals(3, info.versionNumber);
		assertEquals(1, info.oldestCompatibleVersionNumber);
		assertTrue(info.checkCompatibleWithClient());
		// A server reporting version 5 and oldest compatible version 2 is checked to be rejected
		// by this client.
		OYMLinks newer = new OYMLinks(LinksServer.start(0, "demo", "secret", 5, 2).base);
		assertFalse(newer.getServerInfo().checkCompatibleWithClient());
	}

	@Test
	public void theServiceIsReachedThroughAProxyWithDebugTraces() throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream traces = new ByteArrayOutputStream();
		System.setOut(new PrintStream(traces, true));
		try {
			// Removes everything through the last colon, so a base ending in ":8080" gives 8080; a
			// base with a path after the port would make parseInt fail.
			int port = Integer.parseInt(server.base.replaceAll(".*:", ""));
			// The host is under the reserved .invalid domain and cannot resolve, so the calls can
			// only succeed through the proxy, which is the test server's own port. The true
			// argument turns on the traces checked below.
			OYMLinks proxied = new OYMLinks("http://links.invalid", true, "127.0.0.1", port, "proxy-user", "proxy-pw");
			proxied.Users.refresh(proxied.Users.login("demo", "secret"));
		}
		finally {
			// Restored in finally so a failing call does not leave System.out redirected for later
			// tests.
			System.setOut(stdout);
		}
		// The proxy password must appear masked as ****, never in clear.
		assertTrue(traces.toString().contains("setting proxy credentials: proxy-user:****"));
		assertTrue(traces.toString().contains("calling oym-links-ws:http://links.invalid/users/refresh"));
	}

	@Test
	public void aSessionIsOpenedRefreshedAndClosed() throws Exception {
		// A separate session, so logging out here does not end the shared one.
		String opened = links.Users.login("demo", "secret");
		links.Users.refresh(opened);
		links.Users.logout(opened);
		// After logout the same id is refused with 403, while a wrong password at login gives 401.
		assertStatus("403", () -> links.Users.refresh(opened));
		assertStatus("401", () -> links.Users.login("demo", "wrong"));
	}

	@Test
	public void workspacesAreCreatedListedAndDeletedWithTheirSuperuser() throws Exception {
		// The returned superuser takes the workspace name as username and carries a password
		// usable for login.
		User north = links.Users.createWorkspaceAndSuperuser(session, "fleet-north");
		links.Users.createWorkspaceAndSuperuser(session, "fleet-south");
		assertEquals("fleet-north", north.username);
		links.Users.login(north.username, north.password);
		assertTrue(links.Users.getWorkspaces(session).containsAll(Arrays.asList("fleet-north", "fleet-south")));
		// Creating a workspace whose name already exists gives 409.
		assertStatus("409", () -> links.Users.createWorkspaceAndSuperuser(session, "fleet-north"));

		// Deleting returns the superuser removed with the workspace, whose id matches the one
		// created.
		assertEquals(north.id, links.Users.deleteWorkspaceAndSuperuser(session, "fleet-north").id);
		assertFalse(links.Users.getWorkspaces(session).contains("fleet-north"));
		assertStatus("401", () -> links.Users.login(north.username, north.password));
	}

	@Test
	public void usersAndTheirLiveDataAreManaged() throws Exception {
		User ann = new User();
		ann.username = "ann";
		ann.properties.put("team", "day");
		User bob = new User();
		bob.username = "bob";
		links.Users.createOrUpdate(session, ann);
		links.Users.createOrUpdate(session, bob);
		links.Users.liveDataUpdate(session, ann.id, live("mood", "calm"), false);

		// Results follow the order of the requested ids: bob first, then ann.
		List<User> users = links.Users.get(session, Arrays.asList(bob.id, ann.id));
		assertEquals("bob", users.get(0).username);
		assertEquals("day", users.get(1).properties.get("team"));
		assertEquals("calm", users.get(1).liveDataProperties.get("mood").value);
		Map<String, String> acl = links.Users.listIdsForACL(session);
		assertEquals("ann", acl.get(ann.id));
		assertEquals("bob", acl.get(bob.id));

		links.Users.delete(session, bob.id);
		// An id that no longer exists is skipped rather than failing, so two ids yield one user.
		assertEquals(1, links.Users.get(session, Arrays.asList(ann.id, bob.id)).size());
	}

	@Test
	public void itemsTheirPositionAndLiveDataAreManaged() throws Exception {
		Item van = item("van", "north", 1, 2);
		Item car = item("car", "south", 3, 4);
		links.Items.liveDataUpdate(session, van.id, xy(5, 6), live("speed", "40"), false);
		// A null position keeps the earlier one, which is why y reads back as 6 from the previous
		// call.
		links.Items.liveDataUpdate(session, van.id, null, live("fuel", "0.5"), false);

		List<Item> items = links.Items.get(session, Arrays.asList(van.id, car.id));
		assertEquals(6, items.get(0).xy.y, 0);
		// With eraseOlderData false, speed from the first update survives the fuel update.
		assertEquals(new HashSet<>(Arrays.asList("speed", "fuel")), items.get(0).liveDataProperties.keySet());
		assertEquals("car", items.get(1).properties.get("name"));

		// With true, older live data is erased and only fuel remains.
		links.Items.liveDataUpdate(session, van.id, null, live("fuel", "0.4"), true);
		assertEquals(Collections.singleton("fuel"),
				links.Items.get(session, Arrays.asList(van.id)).get(0).liveDataProperties.keySet());
		links.Items.delete(session, car.id);
		assertEquals(1, links.Items.get(session, Arrays.asList(van.id, car.id)).size());

		// This constructor sets the id chosen by the caller, so the item can be read back as
		// "truck-7".
		Item truck = new Item("truck-7");
		truck.properties.put("name", "truck");
		links.Items.createOrUpdate(session, truck);
		assertEquals("truck", links.Items.get(session, Arrays.asList("truck-7")).get(0).properties.get("name"));
	}

	@Test
	public void superItemsMergeTheirItemsThroughTheirShares() throws Exception {
		Item open = item("open", "north", 0, 0);
		Item closed = item("closed", "south", 0, 0);
		HashSet<String> group = new HashSet<>(Collections.singleton("group"));
		SuperItem.Definition definition = new SuperItem.Definition();
		// Both items have name and group properties; ALLOW_ALL minus {group} leaves open with only
		// name, DENY_ALL plus {group} leaves closed with only group, as the loop below checks.
		definition.shares.add(new SuperItem.Share(open.id, SuperItem.Share.ALLOW_ALL, group, new HashSet<String>()));
		definition.shares.add(new SuperItem.Share(closed.id, SuperItem.Share.DENY_ALL, group, new HashSet<String>()));
		links.SuperItems.createOrUpdateDefinition(session, definition);

		// With the id list null and an item id list given, the lookup finds the definitions that
		// share that item.
		assertEquals(definition.id, links.SuperItems.getDefinition(session, null, Arrays.asList(closed.id)).get(0).id);
		SuperItem merged = links.SuperItems.get(session, Arrays.asList(definition.id), null).get(0);
		assertEquals(2, merged.items.size());
		for (Item item : merged.items) {
			String kept = item.id.equals(open.id) ? "name" : "group";
			assertEquals(Collections.singleton(kept), item.properties.keySet());
		}

		links.SuperItems.deleteDefinition(session, definition.id);
		// A deleted definition yields an empty list rather than an error.
		assertTrue(links.SuperItems.getDefinition(session, Arrays.asList(definition.id), null).isEmpty());
	}

	@Test
	public void shapesKeepTheirGeometry() throws Exception {
		Shape depot = new Shape();
		// marshal stores the geometry in the shape's own form; unmarshal turns it back into the
		// concrete class, hence the casts below.
		depot.geometry = Shape.marshal(new Circle(1, 2, 50));
		Shape road = new Shape();
		road.geometry = Shape.marshal(new Corridor(new double[][] { { 0, 0 }, { 1, 1 } }, 10));
		links.Shapes.createOrUpdate(session, depot);
		links.Shapes.createOrUpdate(session, road);
		links.Shapes.liveDataUpdate(session, depot.id, live("occupancy", "3"), true);

		List<Shape> shapes = links.Shapes.get(session, Arrays.asList(depot.id, road.id));
		assertEquals(50, ((Circle) Shape.unmarshal(shapes.get(0).geometry)).radius, 0);
		assertEquals("3", shapes.get(0).liveDataProperties.get("occupancy").value);
		// Index 1 is the corridor's second point, {1, 1}.
		assertArrayEquals(new double[] { 1, 1 }, ((Corridor) Shape.unmarshal(shapes.get(1).geometry)).coordinates[1], 0);

		links.Shapes.delete(session, road.id);
		assertEquals(1, links.Shapes.get(session, Arrays.asList(depot.id, road.id)).size());
	}

	@Test
	public void eventsKeepTheirTriggerRules() throws Exception {
		Event late = event("bus-1", "bus-2");
		Event early = event("bus-3");
		links.Events.liveDataUpdate(session, late.id, live("state", "armed"), true);

		List<Event> events = links.Events.get(session, Arrays.asList(late.id, early.id));
		assertEquals("bus-2", events.get(0).triggerRules[0][1].objectId);
		assertEquals(EventTrigger.TYPE_ITEM, (short) events.get(0).triggerRules[0][1].objectType);
		assertEquals("armed", events.get(0).liveDataProperties.get("state").value);
		assertEquals("bus-3", events.get(1).triggerRules[0][0].objectId);

		links.Events.delete(session, early.id);
		assertEquals(1, links.Events.get(session, Arrays.asList(late.id, early.id)).size());
	}

	@Test
	public void alertsAreManagedAndARaisedOneIsAcknowledged() throws Exception {
		Item truck = item("truck", "north", 0, 0);
		Alert alert = new Alert();
		// The alert fires on the event that watches this truck's items.
		alert.triggeringEvents.add(event(truck.id).id);
		Alert other = new Alert();
		links.Alerts.createOrUpdate(session, alert);
		links.Alerts.createOrUpdate(session, other);
		links.Alerts.liveDataUpdate(session, alert.id, live("note", "seen"), false);
		assertEquals("seen", links.Alerts.get(session, Arrays.asList(alert.id, other.id)).get(0).liveDataProperties.get("note").value);

		links.Items.liveDataUpdate(session, truck.id, xy(1, 1), null, false);
		SearchAlertsDataHistoryRequest raised = new SearchAlertsDataHistoryRequest();
		raised.alertIds.add(alert.id);
		AlertReport report = links.Reports.searchAlertsDataHistory(session, raised).alertReports.get(0);
		// After the truck's position changes, the alert's history holds a report that is not yet
		// acknowledged.
		assertFalse(report.ack);
		// One more than the 128 pooled connections per route, each of which an ack must hand back.
		for (int i = 0; i <= 128; i++) {
			// ack takes a full URL built from the base and the report offset, with no session, and
			// answers true.
			assertTrue(links.Alerts.ack(server.base + "/alerts/ack/" + report.offset));
		}
		// The acknowledgement is kept: a fresh history search shows ack set.
		assertTrue(links.Reports.searchAlertsDataHistory(session, raised).alertReports.get(0).ack);

		links.Alerts.delete(session, other.id);
		assertEquals(1, links.Alerts.get(session, Arrays.asList(alert.id, other.id)).size());
	}

	@Test
	public void anItemIsSharedThroughAMaskedTrackingLink() throws Exception {
		Item bike = item("bike", "north", 0, 0);
		Item scooter = item("scooter", "north", 0, 0);
		// The third argument is a lifetime; the URL is the given viewer base, a slash and the
		// masked id, as the assert below shows.
		TrackingResult link = links.Tracking.create(session, bike.id, 60, "https://viewer.example/track");
		TrackingResult expired = links.Tracking.create(session, scooter.id, 0, "viewer");
		assertEquals("https://viewer.example/track/" + link.maskedId, link.url);
		assertEquals("bike", links.Tracking.get(link.maskedId).properties.get("name"));
		// The link created with 0 has expired after this pause, so reading it gives 404.
		Thread.sleep(5);
		assertStatus("404", () -> links.Tracking.get(expired.maskedId));

		// delete answers with the masked id it removed, after which the link is gone.
		assertEquals(link.maskedId, links.Tracking.delete(session, link.maskedId));
		assertStatus("404", () -> links.Tracking.get(link.maskedId));
	}

	@Test
	public void manyTypedRequestsGoInOneBatch() throws Exception {
		Item kept = new Item();
		Item dropped = new Item();
		User user = new User();
		user.username = "carl";
		Shape shape = new Shape();
		Event event = new Event();
		Alert alert = new Alert();
		SuperItem.Definition definition = new SuperItem.Definition();
		definition.shares.add(new SuperItem.Share(kept.id));
		// One call carries requests of many kinds, told apart by each subclass's type string.
		// Order counts: dropped is created then deleted, and kept is moved to (7, 8) after its
		// creation.
		links.Bulk.batch(session, Arrays.<Request>asList(new Item.CreateOrUpdateRequest(kept),
				new Item.CreateOrUpdateRequest(dropped), new Item.LiveDataUpdateRequest(kept.id, xy(7, 8), null, false),
				new Item.DeleteRequest(dropped.id), new User.CreateOrUpdateRequest(user),
				new Shape.CreateOrUpdateRequest(shape), new Event.CreateOrUpdateRequest(event),
				new Alert.CreateOrUpdateRequest(alert), new SuperItem.CreateOrUpdateDefinitionRequest(definition)));

		List<Item> items = links.Items.get(session, Arrays.asList(kept.id, dropped.id));
		assertEquals(1, items.size());
		assertEquals(7, items.get(0).xy.x, 0);
		assertEquals("carl", links.Users.get(session, Arrays.asList(user.id)).get(0).username);
		assertEquals(1, links.Shapes.get(session, Arrays.asList(shape.id)).size());
		assertEquals(1, links.Events.get(session, Arrays.asList(event.id)).size());
		assertEquals(1, links.Alerts.get(session, Arrays.asList(alert.id)).size());
		assertEquals(1, links.SuperItems.getDefinition(session, Arrays.asList(definition.id), null).size());
	}

	@Test
	public void objectsAreSearchedAndCounted() throws Exception {
		for (String[] loaded : new String[][] { { "search-alpha", "12" }, { "search-beta", "30" }, { "search-gamma", "45" } }) {
			Item item = new Item();
			item.properties.put("name", loaded[0]);
			item.properties.put("load", loaded[1]);
			links.Items.createOrUpdate(session, item);
		}
		User delta = new User();
		delta.properties.put("name", "search-delta");
		links.Users.createOrUpdate(session, delta);
		// Rows are combined with AND and the terms inside a row with OR. All four names match the
		// prefix; the second row keeps beta (30 > 20), gamma (45) and delta (fuzzy name), and
		// drops alpha (12), giving 3.
		SearchRequest search = new SearchRequest((short) (SearchRequest.ITEMS | SearchRequest.USERS), null,
				new Term[][] { { new Term(Term.STRING, "name", Term.MATCH_PREFIX, "search-") },
						{ new Term(Term.NUMERICAL, "load", Term.HIGHER_THAN, "20"),
								new Term(Term.STRING, "name", Term.MATCH_FUZZY, "DELTA") } },
				null, 0, 1);

		// With offset 0 and limit 1 only the first match, search-beta, is returned, while count
		// still reports all 3.
		SearchResponse found = links.Searches.searchObjects(session, search);
		assertEquals(3, found.count);
		assertEquals("search-beta", ((SearchResult.Item) found.searchResults.get(0)).object.properties.get("name"));
		// Offset 2 reaches the third match, the user, hence the cast to SearchResult.User.
		search.offset = 2;
		assertEquals(delta.id, ((SearchResult.User) links.Searches.searchObjects(session, search).searchResults.get(0)).object.id);
		// countObjects ignores offset and limit and reports all 3 matches.
		assertEquals(3, links.Searches.countObjects(session, search));
	}

	@Test
	public void objectsAreSeenAsClustersInAViewport() throws Exception {
		item("red", "clusters", 10, 10);
		item("blue", "clusters", 12, 11);
		Item far = item("red", "clusters", 90, 90);
		item("red", "clusters", 150, 150);
		Clusters.ViewRequest view = new Clusters.ViewRequest();
		// Box(0, 0, 100, 100) is the viewport, so the red item at (150, 150) lies outside it.
		view.setViewInfo(5, new Box(0, 0, 100, 100), 4);
		// The group term limits the view to the four items created here.
		view.searchRequest = new SearchRequest(SearchRequest.ITEMS, null,
				new Term[][] { { new Term(Term.STRING, "group", Term.MATCH_EXACT, "clusters") } }, null, 0, 100);
		view.regroupByField = "name";
		view.doGetItemId = true;

		Clusters.ViewResponse seen = links.Searches.visualizeObjects(session, view);
		assertEquals(view.viewId, seen.viewId);
		// (10, 10) and (12, 11) form one cluster of 2 whose x is their mean, 11; (90, 90) is a
		// cluster of its own.
		assertEquals(2, seen.clusters.size());
		Clusters.Cluster pair = seen.clusters.get(0);
		assertEquals(2, pair.count);
		assertEquals(11, pair.x, 1e-9);
		// A cluster of several items has no itemId; the single-item cluster carries far's id
		// because doGetItemId is set.
		assertNull(pair.itemId);
		assertEquals(2, pair.regroupByFieldValues.size());
		assertEquals(far.id, seen.clusters.get(1).itemId);
		assertEquals("red", seen.totalRegroupByFieldValues.get(1).fieldValue);
		// Red counts 2, not 3, because the item outside the viewport is left out.
		assertEquals(2, seen.totalRegroupByFieldValues.get(1).count);
	}

	@Test
	public void eventAndAlertHistoryIsReadAndCounted() throws Exception {
		Item ship = item("ship", "sea", 0, 0);
		Item boat = item("boat", "sea", 0, 0);
		Event watch = event(ship.id, boat.id);
		Alert alarm = new Alert();
		alarm.triggeringEvents.add(watch.id);
		links.Alerts.createOrUpdate(session, alarm);
		// The ship changes both position and speed, the boat only speed, giving two event reports
		// with xy true only for the first.
		links.Items.liveDataUpdate(session, ship.id, xy(1, 1), live("speed", "12"), false);
		links.Items.liveDataUpdate(session, boat.id, null, live("speed", "3"), false);

		SearchEventsDataHistoryRequest events = new SearchEventsDataHistoryRequest();
		events.eventIds.add(watch.id);
		SearchEventsDataHistoryResponse history = links.Reports.searchEventsDataHistory(session, events);
		assertEquals(2, history.count);
		EventReport.Item first = (EventReport.Item) history.eventReports.get(0);
		assertEquals(ship.id, first.object.id);
		assertTrue(first.changes.xy);
		assertEquals("12", first.changes.liveDataProperties.get("speed"));
		assertFalse(history.eventReports.get(1).changes.xy);
		// Adding an object id filter keeps only the boat's report, so the count falls to 1.
		events.objectIds.add(boat.id);
		assertEquals(1, links.Reports.countEventsDataHistory(session, events));

		SearchAlertsDataHistoryRequest alerts = new SearchAlertsDataHistoryRequest();
		alerts.alertIds.add(alarm.id);
		// A bucket size of 1 limits the search to one report, while the count below still sees 2.
		alerts.bucketSize = 1;
		assertEquals(1, links.Reports.searchAlertsDataHistory(session, alerts).alertReports.size());
		assertEquals(watch.id, links.Reports.searchAlertsDataHistory(session, alerts).alertReports.get(0).eventReport.event.id);
		assertEquals(2, links.Reports.countAlertsDataHistory(session, alerts));
	}

	@Test
	public void devicesAreMappedToItemsAndMessaged() throws Exception {
		Item tractor = item("tractor", "farm", 0, 0);
		Item trailer = item("trailer", "farm", 0, 0);
		// The mapping's id is a random UUID assigned at construction, usable at once in
		// getMapping.
		DeviceMappingAndSettings gps = new DeviceMappingAndSettings();
		gps.deviceId = "gps-17";
		gps.itemId = tractor.id;
		gps.settings.put("rate", "10s");
		DeviceMappingAndSettings tag = new DeviceMappingAndSettings();
		tag.deviceId = "tag-4";
		tag.itemId = trailer.id;
		links.Devices.createOrUpdateMapping(session, gps);
		links.Devices.createOrUpdateMapping(session, tag);

		assertEquals("10s", links.Devices.getMapping(session, Arrays.asList(gps.id, tag.id)).get(0).settings.get("rate"));
		// Only the mapping whose itemId is the trailer comes back.
		List<DeviceMappingAndSettings> byItem = links.Devices.getMappingByItemIds(session, Arrays.asList(trailer.id));
		assertEquals(1, byItem.size());
		assertEquals("tag-4", byItem.get(0).deviceId);
		Message position = new Message();
		position.type = "INCOMING";
		position.deviceId = "gps-17";
		position.content = "lat=48.85;lon=2.35";
		// message needs no session; the server locates the item through the device id.
		links.Devices.message(position);

		links.Devices.deleteMapping(session, gps.id);
		// Once the mapping is deleted, the same message gets 404.
		assertStatus("404", () -> links.Devices.message(position));
		assertEquals(1, links.Devices.getMapping(session, Arrays.asList(gps.id, tag.id)).size());
	}

	@Test
	public void callStatisticsAreReadAndSummed() throws Exception {
		// A separate server so the counts hold only this test's calls: one login, two creates and
		// one count.
		OYMLinks counted = new OYMLinks(LinksServer.start(0, "stats", "pw", 1, 1).base);
		String statsSession = counted.Users.login("stats", "pw");
		counted.Items.createOrUpdate(statsSession, new Item());
		counted.Items.createOrUpdate(statsSession, new Item());
		counted.Searches.countObjects(statsSession, new SearchRequest());
		long now = System.currentTimeMillis();

		// The window runs from one hour before to one hour after now and is split into hourly
		// buckets, whose times end in ":00Z".
		WorkspaceStats stats = counted.Statistics.getWorkspaceStatistics(statsSession, "fleet",
				OYMLinks.getIso8601UTCDateString(new Date(now - 3600000)),
				OYMLinks.getIso8601UTCDateString(new Date(now + 3600000)), WorkspaceStats.HOUR);
		assertEquals("fleet", stats.workspace);
		assertTrue(stats.counts.get(0).dateTime.endsWith(":00Z"));
		WorkspaceStats.Count sum = new WorkspaceStats.Count();
		for (WorkspaceStats.Count count : stats.counts) {
			// addStats accumulates each bucket into sum, whose totals must match globalCount.
			sum.addStats(count);
		}
		assertEquals(1, sum.userLogin);
		assertEquals(2, sum.itemCreateOrUpdate);
		assertEquals(1, sum.searchCountObjects);
		assertEquals(2, stats.globalCount.itemCreateOrUpdate);
	}

	@Test
	public void anyObjectIsPostedToTheBaseUrl() throws Exception {
		// post sends any object and returns the raw JSON envelope, whose data echoes the posted
		// map.
		String raw = links.post(Collections.singletonMap("ping", Arrays.asList(1, 2)));
		assertEquals("{\"statusCode\":\"200\",\"data\":{\"ping\":[1,2]}}", raw);
	}

	@Test
	public void errorAnswersComeBackAsLinksException() throws Exception {
		// A null session is refused with 403, and deleting an unknown item gives 404.
		assertStatus("403", () -> links.Items.get(null, Arrays.asList("any")));
		assertStatus("404", () -> links.Items.delete(session, "no-such-item"));
		// A failure to reach the server also comes back as LinksException, here with status "500".
		Message ping = new Message();
		ping.type = "PING";
		ping.deviceId = "gps-17";
		// Nothing listens at port 1, so a request that was sent would fail to connect instead.
		assertStatus("500", () -> new OYMLinks("http://127.0.0.1:1").Devices.message(ping));
	}
}
