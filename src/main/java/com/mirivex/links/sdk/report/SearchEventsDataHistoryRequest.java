/*
 * Holds the criteria for an event history search: start and end time strings, event and object id
 * lists (empty by default), term groups and sort properties (none by default). Paging starts at
 * offset 0 with a bucketSize of 100, and ASCENDING and DESCENDING give "asc" and "dsc".
 */
package com.mirivex.links.sdk.report;

import com.mirivex.links.sdk.search.Term;

import java.util.ArrayList;
import java.util.List;

public class SearchEventsDataHistoryRequest {
	public String startDateTime;
	public String endDateTime;
	public List<String> eventIds = new ArrayList<>();
	public List<String> objectIds = new ArrayList<>();
	public static final String ASCENDING = "asc";
	public static final String DESCENDING = "dsc";
	public int offset = 0;
	public int bucketSize = 100;
	public Term[][] terms;
	public String[][] sortProperties = new String[0][];
}
