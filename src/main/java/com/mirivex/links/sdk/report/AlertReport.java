/*
 * Holds one alert occurrence: its time string, the Alert, the linked EventReport, an acknowledged
 * flag that starts false, and an offset. toString prints only the time, the alert and the event
 * report, leaving out ack and offset.
 */
package com.mirivex.links.sdk.report;

import com.mirivex.links.sdk.Alert;

public class AlertReport {
	@Override
	public String toString() {
		return "AlertReport [datetime=" + datetime + ", alert=" + alert
				+ ", eventReport=" + eventReport + "]";
	}

	public String datetime;
	public Alert alert;
	public EventReport eventReport;
	public boolean ack = false;
	public int offset;

	public boolean isAck() {
		return ack;
	}

	public void setAck(boolean ack) {
		this.ack = ack;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public String getDatetime() {
		return datetime;
	}

	public EventReport getEventReport() {
		return eventReport;
	}

	public void setEventReport(EventReport eventReport) {
		this.eventReport = eventReport;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public Alert getAlert() {
		return alert;
	}

	public void setAlert(Alert alert) {
		this.alert = alert;
	}

}
