package com.mirivex.links.sdk.report;

import java.util.List;

/**
 * Holds the result of an alert history search: a count and a list of AlertReport entries.
 */
public class SearchAlertsDataHistoryResponse {
	public int count;
	public List<AlertReport> alertReports;
}
