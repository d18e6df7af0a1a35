/*
 * Command-line walk through the SDK. It logs in with the URL, username and password given in args,
 * and creates one item per row of the trucks table, each with a name, a fleet and a position. It
 * then sends a speed reading to the first item created, searches the items whose fleet is exactly
 * "north", prints them and logs out. The session id from login is passed to every later call until
 * logout.
 */
import com.mirivex.links.sdk.Item;
import com.mirivex.links.sdk.LiveValue;
import com.mirivex.links.sdk.LiveXY;
import com.mirivex.links.sdk.OYMLinks;
import com.mirivex.links.sdk.search.SearchRequest;
import com.mirivex.links.sdk.search.SearchResponse;
import com.mirivex.links.sdk.search.SearchResult;
import com.mirivex.links.sdk.search.Term;

import java.util.Collections;

/**
 * Example &lt;webServiceURL&gt; &lt;username&gt; &lt;password&gt;: logs in, creates two items,
 * sends live data to one, searches the items of one fleet and logs out.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		// args[0] is the web service URL and args[1..2] are the credentials; with fewer than three
		// arguments this throws ArrayIndexOutOfBoundsException.
		OYMLinks links = new OYMLinks(args[0]);
		String sessionId = links.Users.login(args[1], args[2]);

		String now = OYMLinks.getIso8601UTCDateString(null);
		// Each row holds name, fleet, x and y as strings; a malformed coordinate makes
		// Double.parseDouble throw NumberFormatException.
		String[][] trucks = { { "truck-1", "north", "2.35", "48.85" }, { "truck-2", "south", "5.37", "43.29" } };
		Item first = null;
		for (String[] truck : trucks) {
			Item item = new Item();
			item.properties.put("name", truck[0]);
			item.properties.put("fleet", truck[1]);
			item.xy = new LiveXY();
			item.xy.x = Double.parseDouble(truck[2]);
			item.xy.y = Double.parseDouble(truck[3]);
			item.xy.dateTime = now;
			links.Items.createOrUpdate(sessionId, item);
			// Only the first pass sets first, so after the loop it is truck-1 and first.id must be
			// filled in by then.
			first = first == null ? item : first;
		}

		LiveValue speed = new LiveValue();
		speed.value = "72";
		speed.dateTime = now;
		// The null position leaves xy untouched, and false keeps the item's other live properties
		// rather than erasing them.
		links.Items.liveDataUpdate(sessionId, first.id, null, Collections.singletonMap("speed", speed), false);

		SearchRequest search = new SearchRequest();
		search.typeMask = SearchRequest.ITEMS;
		// A single row with one exact term means only items whose fleet equals "north" match.
		search.terms = new Term[][] { { new Term(Term.STRING, "fleet", Term.MATCH_EXACT, "north") } };
		SearchResponse found = links.Searches.searchObjects(sessionId, search);
		System.out.println(found.count + " item(s) in the north fleet:");
		for (SearchResult result : found.searchResults) {
			// The cast holds because typeMask asks for items only.
			System.out.println(((SearchResult.Item) result).object);
		}

		links.Users.logout(sessionId);
	}
}
