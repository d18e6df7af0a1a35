/*
 * Carries a search's result count and its list of results as public fields, with no logic.
 */
package com.mirivex.links.sdk.search;

import java.util.List;

public class SearchResponse {
	public int count;
	public List<SearchResult> searchResults;
}
