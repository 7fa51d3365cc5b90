/*
 * Groups events of one class for upload; addAll appends a list and takes type from that list's
 * first element, so type stays 0 if only empty lists were added.
 */
package com.dalbevex.Analyze.bean.events;

import java.util.ArrayList;
import java.util.List;

public class EventType<T extends BaseEvent> {
	public long type;
	public ArrayList<T> eventList;

	public EventType() {
		eventList = new ArrayList<T>();
	}

	private <T> T newTclass(Class<T> clazz) throws InstantiationException,
			IllegalAccessException {
		return clazz.newInstance();
	}

	public void addAll(List<T> list) {
		eventList.addAll(list);
		if (!list.isEmpty()) {
			type = list.get(0).type;
		}
	}

}
