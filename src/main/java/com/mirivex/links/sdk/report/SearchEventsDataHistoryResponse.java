package com.mirivex.links.sdk.report;

import java.util.List;

/**
 * Holds the result of an event history search: a count and a list of polymorphic EventReport
 * entries.
 */
public class SearchEventsDataHistoryResponse {
	public int count;
	public List<EventReport> eventReports;
}
