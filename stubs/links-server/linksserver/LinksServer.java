// Stand-in for the Links web service, which can't be had here: a small in-memory server that
// answers every call of the SDK from what it was given. It works on JSON trees (maps), so it sees
// what the SDK really sends.
package linksserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.codehaus.jackson.map.ObjectMapper;

public class LinksServer implements HttpHandler {
	/** The collections that SearchRequest's typeMask bits name, bit 0 first. */
	private static final String[] SEARCHED = { "items", "superitems", "users", "events", "alerts", "shapes" };
	/** EventReport's objectType codes. */
	private static final Map<String, String> OBJECT_TYPES = new HashMap<>();
	/** The WorkspaceStats.Count field that counts each call, by its first two path segments. */
	private static final Map<String, String> COUNTED = new HashMap<>();
	private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm'Z'");
	private static final DateTimeFormatter MILLISECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

	static {
		String[] kinds = { "item", "user", "shape", "alert", "event" };
		for (int i = 0; i < kinds.length; i++) {
			OBJECT_TYPES.put(kinds[i] + "s", String.valueOf(i + 1));
			for (String op : new String[] { "createOrUpdate", "get", "delete", "liveDataUpdate" }) {
				COUNTED.put(kinds[i] + "s/" + op, kinds[i] + Character.toUpperCase(op.charAt(0)) + op.substring(1));
			}
		}
		String[] others = { "users/login", "userLogin", "users/logout", "userLogout", "alerts/ack", "alertAck",
				"tracking/create", "trackingCreate", "tracking/get", "trackingGet", "tracking/delete", "trackingDelete",
				"reports/searchAlertsDataHistory", "reportGetAlertsDataHistory",
				"reports/searchEventsDataHistory", "reportGetEventsDataHistory",
				"searches/countObjects", "searchCountObjects", "searches/searchObjects", "searchObjects",
				"searches/visualizeObjects", "searchVisualizeObjets" };
		for (int i = 0; i < others.length; i += 2) {
			COUNTED.put(others[i], others[i + 1]);
		}
	}

	/** An error answer: its status code and message. */
	private static class Failure extends RuntimeException {
		final String statusCode;

		Failure(String statusCode, String message) {
			super(message);
			this.statusCode = statusCode;
		}
	}

	public final String base;
	private final int versionNumber, oldestCompatibleVersionNumber;
	private final ObjectMapper mapper = new ObjectMapper();
	/** username to password of the accounts that can log in */
	private final Map<String, String> accounts = new HashMap<>();
	private final Map<String, String> sessions = new HashMap<>();
	/** workspace name to its superuser */
	private final Map<String, Map<String, Object>> workspaces = new TreeMap<>();
	/** collection name to id to object */
	private final Map<String, Map<String, Map<String, Object>>> store = new HashMap<>();
	/** masked id to {item id, expiry in epoch milliseconds} */
	private final Map<String, Object[]> tracking = new HashMap<>();
	private final List<Map<String, Object>> eventReports = new ArrayList<>();
	private final List<Map<String, Object>> alertReports = new ArrayList<>();
	private final List<Map<String, Object>> messages = new ArrayList<>();
	/** {Count field, Instant} of each counted call */
	private final List<Object[]> calls = new ArrayList<>();

	private LinksServer(String base, String username, String password, int versionNumber,
			int oldestCompatibleVersionNumber) {
		this.base = base;
		this.versionNumber = versionNumber;
		this.oldestCompatibleVersionNumber = oldestCompatibleVersionNumber;
		accounts.put(username, password);
	}

	/**
	 * Listens on 127.0.0.1 at the port (0 picks a free one) with one account that can log in.
	 */
	public static LinksServer start(int port, String username, String password, int versionNumber,
			int oldestCompatibleVersionNumber) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		LinksServer server = new LinksServer("http://127.0.0.1:" + http.getAddress().getPort(), username, password,
				versionNumber, oldestCompatibleVersionNumber);
		http.createContext("/", server);
		http.start();
		return server;
	}

	/**
	 * LinksServer port username password [versionNumber oldestCompatibleVersionNumber]
	 */
	public static void main(String[] args) throws IOException {
		boolean versions = args.length > 4;
		LinksServer server = start(Integer.parseInt(args[0]), args[1], args[2],
				versions ? Integer.parseInt(args[3]) : 1, versions ? Integer.parseInt(args[4]) : 1);
		System.out.println("Links stand-in listening at " + server.base);
	}

	public void handle(HttpExchange exchange) throws IOException {
		// "/tracking/create/<itemId>/<ttl>/<url...>" splits into "", group, op, and at most three more
		String path = exchange.getRequestURI().getPath();
		String[] p = path.split("/", 6);
		String call = p.length > 2 ? p[1] + "/" + p[2] : p.length > 1 ? p[1] : "";
		String statusCode = "200";
		Object data;
		try {
			if (COUNTED.containsKey(call)) {
				calls.add(new Object[] { COUNTED.get(call), Instant.now() });
			}
			byte[] in = readAll(exchange.getRequestBody());
			Object json = in.length == 0 ? new LinkedHashMap<String, Object>() : mapper.readValue(in, Object.class);
			String sessionId = exchange.getRequestHeaders().getFirst("sessionId");
			if (!call.matches("|info|users/login|tracking/get|devices/message|alerts/ack")
					&& !sessions.containsKey(sessionId)) {
				throw new Failure("403", "missing or unknown session");
			}
			data = answer(p, sessionId, json);
		}
		catch (Failure f) {
			statusCode = f.statusCode;
			data = f.getMessage();
		}
		catch (Exception e) {
			statusCode = "500";
			data = String.valueOf(e);
		}
		Map<String, Object> envelope = new LinkedHashMap<>();
		envelope.put("statusCode", statusCode);
		envelope.put("data", data);
		byte[] out = mapper.writeValueAsBytes(envelope);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	private Object answer(String[] p, String sessionId, Object json) throws Exception {
		String group = p.length > 1 ? p[1] : "", op = p.length > 2 ? p[2] : "";
		Map<String, Object> body = json instanceof Map ? map(json) : new HashMap<String, Object>();
		switch (group) {
		case "":
			return json;
		case "info":
			Map<String, Object> info = new LinkedHashMap<>();
			info.put("versionNumber", versionNumber);
			info.put("oldestCompatibleVersionNumber", oldestCompatibleVersionNumber);
			return info;
		case "users":
			return users(op, sessionId, body);
		case "items":
		case "shapes":
		case "events":
		case "alerts":
			if (group.equals("alerts") && op.equals("ack")) {
				int offset = Integer.parseInt(p[3]);
				if (offset < 0 || offset >= alertReports.size()) {
					throw new Failure("404", "unknown alert report: " + offset);
				}
				alertReports.get(offset).put("ack", true);
				return "ok";
			}
			return objects(group, op, body);
		case "superitems":
			return superItems(op, body);
		case "tracking":
			return tracking(p);
		case "bulk":
			for (Object request : list(body.get("requests"))) {
				Map<String, Object> r = map(request);
				String[] type = ((String) r.get("type")).split("\\.");
				String action = type[1].equals("cur") ? "createOrUpdate" : type[1].equals("ldr") ? "liveDataUpdate" : "delete";
				answer(new String[] { "", type[0] + "s", action + (type[0].equals("superitem") ? "Definition" : "") },
						sessionId, r);
			}
			return "ok";
		case "searches":
			if (op.equals("visualizeObjects")) {
				return visualize(body);
			}
			List<Map<String, Object>> results = new ArrayList<>();
			int typeMask = number(body.get("typeMask"));
			for (int bit = 0; bit < SEARCHED.length; bit++) {
				if ((typeMask & 1 << bit) != 0) {
					Collection<Map<String, Object>> objects = bit == 1
							? superItems(collection("superitems").values()) : collection(SEARCHED[bit]).values();
					for (Map<String, Object> object : objects) {
						if (matches(object, body.get("terms"))) {
							Map<String, Object> result = new LinkedHashMap<>();
							result.put("objectType", SEARCHED[bit]);
							result.put("object", object);
							results.add(result);
						}
					}
				}
			}
			return op.equals("countObjects") ? results.size() : page(results, body, "searchResults");
		case "reports":
			boolean alerts = op.contains("Alerts");
			List<Map<String, Object>> reports = history(alerts, body);
			return op.startsWith("count") ? reports.size() : page(reports, body, alerts ? "alertReports" : "eventReports");
		case "devices":
			return devices(op, body);
		case "stats":
			return statistics(body);
		}
		throw new Failure("404", "unknown path: " + String.join("/", p));
	}

	private Object users(String op, String sessionId, Map<String, Object> body) {
		String workspace = (String) body.get("workspaceName");
		switch (op) {
		case "login":
			String password = accounts.get(body.get("username"));
			if (password == null || !password.equals(body.get("password"))) {
				throw new Failure("401", "wrong username or password");
			}
			String session = UUID.randomUUID().toString();
			sessions.put(session, (String) body.get("username"));
			return session;
		case "logout":
			sessions.remove(sessionId);
			return "ok";
		case "refresh":
			return "ok";
		case "createWorkspaceAndSuperuser":
			if (workspaces.containsKey(workspace)) {
				throw new Failure("409", "workspace exists: " + workspace);
			}
			Map<String, Object> superuser = new LinkedHashMap<>();
			superuser.put("id", UUID.randomUUID().toString());
			superuser.put("active", true);
			superuser.put("username", workspace);
			superuser.put("password", UUID.randomUUID().toString());
			superuser.put("properties", new HashMap<String, Object>());
			superuser.put("liveDataProperties", new HashMap<String, Object>());
			workspaces.put(workspace, superuser);
			accounts.put(workspace, (String) superuser.get("password"));
			return superuser;
		case "deleteWorkspaceAndSuperuser":
			Map<String, Object> deleted = known(workspaces, workspace);
			workspaces.remove(workspace);
			accounts.remove(deleted.get("username"));
			return deleted;
		case "getWorkspaces":
			return new ArrayList<>(workspaces.keySet());
		case "listIdsForACL":
			Map<String, Object> ids = new LinkedHashMap<>();
			for (Map<String, Object> user : collection("users").values()) {
				ids.put((String) user.get("id"), user.get("username"));
			}
			return ids;
		}
		return objects("users", op, body);
	}

	/** users, items, shapes, events and alerts, each request naming its object by the singular */
	private Object objects(String group, String op, Map<String, Object> body) {
		Map<String, Map<String, Object>> objects = collection(group);
		String kind = group.substring(0, group.length() - 1);
		switch (op) {
		case "createOrUpdate":
			return put(objects, body.get(kind));
		case "get":
			return select(objects, body.get(kind + "Ids"));
		case "delete":
			return remove(objects, body.get(kind + "Id"));
		case "liveDataUpdate":
			Map<String, Object> updated = known(objects, body.get(kind + "Id"));
			Map<String, Object> live = map(updated.get("liveDataProperties"));
			if (live == null) {
				updated.put("liveDataProperties", live = new LinkedHashMap<>());
			}
			if (Boolean.TRUE.equals(body.get("eraseOlderData"))) {
				live.clear();
			}
			Map<String, Object> values = body.get("liveDataProperties") == null
					? Collections.<String, Object>emptyMap() : map(body.get("liveDataProperties"));
			live.putAll(values);
			if (body.get("xy") != null) {
				updated.put("xy", body.get("xy"));
			}
			record(group, updated, body.get("xy") != null, values);
			return "ok";
		}
		throw new Failure("404", "unknown path: " + group + "/" + op);
	}

	/**
	 * Records an event report for each event with a trigger on the object, and an alert report for
	 * each alert that the event triggers.
	 */
	private void record(String group, Map<String, Object> object, boolean moved, Map<String, Object> values) {
		for (Map<String, Object> event : collection("events").values()) {
			boolean triggered = false;
			for (Object rule : list(event.get("triggerRules"))) {
				for (Object trigger : list(rule)) {
					triggered |= object.get("id").equals(map(trigger).get("objectId"));
				}
			}
			if (!triggered) {
				continue;
			}
			Map<String, Object> changed = new LinkedHashMap<>();
			for (Map.Entry<String, Object> value : values.entrySet()) {
				changed.put(value.getKey(), map(value.getValue()).get("value"));
			}
			Map<String, Object> changes = new LinkedHashMap<>();
			changes.put("xy", moved);
			changes.put("liveDataProperties", changed);
			Map<String, Object> report = new LinkedHashMap<>();
			report.put("objectType", OBJECT_TYPES.get(group));
			report.put("datetime", now());
			report.put("event", copy(event));
			report.put("object", copy(object));
			report.put("changes", changes);
			report.put("offset", eventReports.size());
			eventReports.add(report);
			for (Map<String, Object> alert : collection("alerts").values()) {
				if (list(alert.get("triggeringEvents")).contains(event.get("id"))) {
					Map<String, Object> alertReport = new LinkedHashMap<>();
					alertReport.put("datetime", now());
					alertReport.put("alert", copy(alert));
					alertReport.put("eventReport", report);
					alertReport.put("ack", false);
					alertReport.put("offset", alertReports.size());
					alertReports.add(alertReport);
					System.out.println("alert raised, acknowledge at " + base + "/alerts/ack/" + alertReport.get("offset"));
				}
			}
		}
	}

	private Object superItems(String op, Map<String, Object> body) {
		Map<String, Map<String, Object>> definitions = collection("superitems");
		switch (op) {
		case "createOrUpdateDefinition":
			return put(definitions, body.get("definition"));
		case "deleteDefinition":
			return remove(definitions, body.get("superItemId"));
		}
		List<Object> superItemIds = list(body.get("superItemIds")), itemIds = list(body.get("itemIds"));
		List<Map<String, Object>> selected = new ArrayList<>();
		for (Map<String, Object> definition : definitions.values()) {
			boolean shared = false;
			for (Object share : list(definition.get("shares"))) {
				shared |= itemIds.contains(map(share).get("itemId"));
			}
			if (shared || superItemIds.contains(definition.get("id"))) {
				selected.add(definition);
			}
		}
		return op.equals("get") ? superItems(selected) : selected;
	}

	/**
	 * Each definition as a SuperItem holding a copy of each shared item, its properties and live
	 * data filtered by the share.
	 */
	private List<Map<String, Object>> superItems(Collection<Map<String, Object>> definitions) {
		List<Map<String, Object>> superItems = new ArrayList<>();
		for (Map<String, Object> definition : definitions) {
			List<Object> items = new ArrayList<>();
			for (Object s : list(definition.get("shares"))) {
				Map<String, Object> share = map(s), item = collection("items").get(share.get("itemId"));
				if (item != null) {
					item = copy(item);
					boolean allowAll = number(share.get("defaultFilter")) == 1;
					filter(item.get("properties"), list(share.get("filteredProperties")), allowAll);
					filter(item.get("liveDataProperties"), list(share.get("filteredLiveDataProperties")), allowAll);
					items.add(item);
				}
			}
			Map<String, Object> superItem = new LinkedHashMap<>();
			superItem.put("id", definition.get("id"));
			superItem.put("active", definition.get("active"));
			superItem.put("acl", definition.get("acl"));
			superItem.put("items", items);
			superItems.add(superItem);
		}
		return superItems;
	}

	/** Under ALLOW_ALL drops the filtered names, under DENY_ALL keeps only them. */
	private static void filter(Object values, List<Object> filtered, boolean allowAll) {
		if (values != null) {
			map(values).keySet().removeIf(name -> filtered.contains(name) == allowAll);
		}
	}

	private Object tracking(String[] p) {
		switch (p[2]) {
		case "create":
			known(collection("items"), p[3]);
			String maskedId = UUID.randomUUID().toString();
			tracking.put(maskedId, new Object[] { p[3], System.currentTimeMillis() + 1000 * Long.parseLong(p[4]) });
			Map<String, Object> result = new LinkedHashMap<>();
			result.put("maskedId", maskedId);
			result.put("url", p[5] + "/" + maskedId);
			return result;
		case "get":
			Object[] link = tracking.get(p[3]);
			if (link == null || (Long) link[1] < System.currentTimeMillis()) {
				throw new Failure("404", "unknown or expired masked id: " + p[3]);
			}
			return known(collection("items"), link[0]);
		case "delete":
			if (tracking.remove(p[3]) == null) {
				throw new Failure("404", "unknown masked id: " + p[3]);
			}
			return p[3];
		}
		throw new Failure("404", "unknown path: tracking/" + p[2]);
	}

	/**
	 * Groups the matching items in the viewport on a square grid of about maxClusterCount cells.
	 */
	private Object visualize(Map<String, Object> body) {
		Map<String, Object> viewport = map(body.get("viewport"));
		Map<String, Object> search = body.get("searchRequest") == null
				? Collections.<String, Object>emptyMap() : map(body.get("searchRequest"));
		double left = decimal(viewport.get("bottomLeftX")), bottom = decimal(viewport.get("bottomLeftY"));
		double width = decimal(viewport.get("upperRightX")) - left, height = decimal(viewport.get("upperRightY")) - bottom;
		int side = Math.max(1, (int) Math.round(Math.sqrt(number(body.get("maxClusterCount")))));
		Map<String, List<Map<String, Object>>> cells = new TreeMap<>();
		for (Map<String, Object> item : collection("items").values()) {
			Map<String, Object> xy = map(item.get("xy"));
			if (xy == null || !matches(item, search.get("terms"))) {
				continue;
			}
			double x = (decimal(xy.get("x")) - left) / width, y = (decimal(xy.get("y")) - bottom) / height;
			if (x >= 0 && x <= 1 && y >= 0 && y <= 1) {
				String cell = Math.min(side - 1, (int) (x * side)) + "," + Math.min(side - 1, (int) (y * side));
				cells.computeIfAbsent(cell, k -> new ArrayList<>()).add(item);
			}
		}
		String field = (String) body.get("regroupByField");
		Map<String, Integer> totals = new TreeMap<>();
		List<Object> clusters = new ArrayList<>();
		for (Map.Entry<String, List<Map<String, Object>>> cell : cells.entrySet()) {
			List<Map<String, Object>> members = cell.getValue();
			double x = 0, y = 0;
			Map<String, Integer> values = new TreeMap<>();
			for (Map<String, Object> member : members) {
				x += decimal(map(member.get("xy")).get("x"));
				y += decimal(map(member.get("xy")).get("y"));
				Object value = field == null ? null : map(member.get("properties")).get(field);
				if (value != null) {
					values.merge(value.toString(), 1, Integer::sum);
					totals.merge(value.toString(), 1, Integer::sum);
				}
			}
			Map<String, Object> cluster = new LinkedHashMap<>();
			cluster.put("id", cell.getKey());
			cluster.put("x", x / members.size());
			cluster.put("y", y / members.size());
			cluster.put("count", members.size());
			if (members.size() == 1 && Boolean.TRUE.equals(body.get("doGetItemId"))) {
				cluster.put("itemId", members.get(0).get("id"));
			}
			cluster.put("regroupByFieldValues", field == null ? null : stats(values));
			clusters.add(cluster);
		}
		Map<String, Object> view = new LinkedHashMap<>();
		view.put("viewId", body.get("viewId"));
		view.put("clusters", clusters);
		view.put("totalRegroupByFieldValues", field == null ? null : stats(totals));
		return view;
	}

	private static List<Object> stats(Map<String, Integer> values) {
		List<Object> stats = new ArrayList<>();
		for (Map.Entry<String, Integer> value : values.entrySet()) {
			Map<String, Object> stat = new LinkedHashMap<>();
			stat.put("fieldValue", value.getKey());
			stat.put("count", value.getValue());
			stats.add(stat);
		}
		return stats;
	}

	private List<Map<String, Object>> history(boolean alerts, Map<String, Object> body) {
		List<Object> ids = list(body.get(alerts ? "alertIds" : "eventIds")), objectIds = list(body.get("objectIds"));
		Object start = body.get("startDateTime"), end = body.get("endDateTime");
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> report : alerts ? alertReports : eventReports) {
			Object id = map(report.get(alerts ? "alert" : "event")).get("id");
			Map<String, Object> object = map(map(alerts ? report.get("eventReport") : report).get("object"));
			Instant datetime = instant(report.get("datetime"));
			if ((ids.isEmpty() || ids.contains(id)) && (objectIds.isEmpty() || objectIds.contains(object.get("id")))
					&& (start == null || !datetime.isBefore(instant(start)))
					&& (end == null || !datetime.isAfter(instant(end))) && matches(object, body.get("terms"))) {
				found.add(report);
			}
		}
		return found;
	}

	private Object devices(String op, Map<String, Object> body) {
		Map<String, Map<String, Object>> mappings = collection("devices");
		switch (op) {
		case "createOrUpdateMapping":
			return put(mappings, body.get("deviceMappingAndSettings"));
		case "getMapping":
			return select(mappings, body.get("deviceMappingIds"));
		case "getMappingByItemIds":
			List<Object> mapped = new ArrayList<>();
			for (Map<String, Object> m : mappings.values()) {
				if (list(body.get("itemIds")).contains(m.get("itemId"))) {
					mapped.add(m);
				}
			}
			return mapped;
		case "deleteMapping":
			return remove(mappings, body.get("deviceMappingId"));
		case "message":
			Map<String, Object> message = map(body.get("message"));
			for (Map<String, Object> m : mappings.values()) {
				if (m.get("deviceId").equals(message.get("deviceId"))) {
					messages.add(message);
					System.out.println("device message: " + message);
					return "ok";
				}
			}
			throw new Failure("404", "unknown device: " + message.get("deviceId"));
		}
		throw new Failure("404", "unknown path: devices/" + op);
	}

	/**
	 * One Count per period of the granularity (WorkspaceStats.YEAR 0 to HOUR 3) that had calls.
	 */
	private Object statistics(Map<String, Object> body) {
		Object workspace = body.get("workspace");
		int granularity = number(body.get("granularity"));
		Instant start = instant(body.get("startDateTime")), end = instant(body.get("endDateTime"));
		Map<String, Map<String, Object>> counts = new TreeMap<>();
		Map<String, Object> globalCount = new LinkedHashMap<>();
		globalCount.put("workspace", workspace);
		for (Object[] call : calls) {
			Instant time = (Instant) call[1];
			if (time.isBefore(start) || time.isAfter(end)) {
				continue;
			}
			ZonedDateTime period = time.atZone(ZoneOffset.UTC).truncatedTo(granularity == 3 ? ChronoUnit.HOURS : ChronoUnit.DAYS);
			period = granularity < 2 ? period.withDayOfMonth(1) : period;
			period = granularity < 1 ? period.withMonth(1) : period;
			Map<String, Object> count = counts.computeIfAbsent(period.format(MINUTES), dateTime -> {
				Map<String, Object> c = new LinkedHashMap<>();
				c.put("workspace", workspace);
				c.put("dateTime", dateTime);
				return c;
			});
			count.merge((String) call[0], 1, (a, b) -> (Integer) a + (Integer) b);
			globalCount.merge((String) call[0], 1, (a, b) -> (Integer) a + (Integer) b);
		}
		Map<String, Object> stats = new LinkedHashMap<>();
		stats.put("workspace", workspace);
		stats.put("counts", new ArrayList<>(counts.values()));
		stats.put("globalCount", globalCount);
		return stats;
	}

	/**
	 * Kept when each row of terms has a matching term on the object's properties.
	 */
	private static boolean matches(Map<String, Object> object, Object terms) {
		Map<String, Object> properties = map(object.get("properties"));
		for (Object row : list(terms)) {
			boolean any = false;
			for (Object t : list(row)) {
				Map<String, Object> term = map(t);
				Object property = properties == null ? null : properties.get(term.get("propertyName"));
				any |= property != null && matches(property.toString(), (String) term.get("operator"), (String) term.get("value"));
			}
			if (!any) {
				return false;
			}
		}
		return true;
	}

	private static boolean matches(String value, String operator, String wanted) {
		switch (operator) {
		case "MATCH_EXACT":
			return value.equals(wanted);
		case "MATCH_PREFIX":
			return value.startsWith(wanted);
		case "MATCH_FUZZY":
			return value.toLowerCase().contains(wanted.toLowerCase());
		case "LOWER":
			return Double.parseDouble(value) < Double.parseDouble(wanted);
		case "HIGHER":
			return Double.parseDouble(value) > Double.parseDouble(wanted);
		case "BEFORE":
			return instant(value).isBefore(instant(wanted));
		case "AFTER":
			return instant(value).isAfter(instant(wanted));
		}
		return false;
	}

	/** count, and the page from offset, bucketSize long, under the name given */
	private static Map<String, Object> page(List<Map<String, Object>> all, Map<String, Object> body, String name) {
		int from = Math.min(all.size(), number(body.get("offset")));
		Map<String, Object> page = new LinkedHashMap<>();
		page.put("count", all.size());
		page.put(name, all.subList(from, Math.min(all.size(), from + number(body.get("bucketSize")))));
		return page;
	}

	private static List<Object> select(Map<String, Map<String, Object>> objects, Object ids) {
		List<Object> found = new ArrayList<>();
		for (Object id : list(ids)) {
			if (objects.containsKey(id)) {
				found.add(objects.get(id));
			}
		}
		return found;
	}

	/** stores the object under its id, replacing an older one */
	private static String put(Map<String, Map<String, Object>> objects, Object object) {
		objects.put((String) map(object).get("id"), map(object));
		return "ok";
	}

	private static String remove(Map<String, Map<String, Object>> objects, Object id) {
		known(objects, id);
		objects.remove(id);
		return "ok";
	}

	private static Map<String, Object> known(Map<String, Map<String, Object>> objects, Object id) {
		if (!objects.containsKey(id)) {
			throw new Failure("404", "unknown id: " + id);
		}
		return objects.get(id);
	}

	private Map<String, Map<String, Object>> collection(String name) {
		return store.computeIfAbsent(name, k -> new LinkedHashMap<>());
	}

	/** a deep copy, so that a stored report keeps the object as it was */
	private Map<String, Object> copy(Map<String, Object> object) {
		try {
			return map(mapper.readValue(mapper.writeValueAsBytes(object), Map.class));
		}
		catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String now() {
		return OffsetDateTime.now(ZoneOffset.UTC).format(MILLISECONDS);
	}

	private static Instant instant(Object iso8601) {
		return OffsetDateTime.parse((String) iso8601).toInstant();
	}

	private static int number(Object value) {
		return value == null ? 0 : ((Number) value).intValue();
	}

	private static double decimal(Object value) {
		return ((Number) value).doubleValue();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> map(Object value) {
		return (Map<String, Object>) value;
	}

	@SuppressWarnings("unchecked")
	private static List<Object> list(Object value) {
		return value == null ? Collections.emptyList() : (List<Object>) value;
	}
}
