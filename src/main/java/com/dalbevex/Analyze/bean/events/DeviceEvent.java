/*
 * Stored row for table DeviceEvent; every column it adds is a string, and the constructor fixes
 * type 5, so uploaded groups of these rows report 5.
 */
package com.dalbevex.Analyze.bean.events;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "DeviceEvent")
public class DeviceEvent extends BaseEvent{
		public DeviceEvent() {
			type = 5;
		}

		@Column(name = "eventTime")
		public String eventTime;
		@Column(name = "resolution")
		public String resolution;
		@Column(name = "operator")
		public String operator;
		@Column(name = "networking")
		public String networking;
		@Column(name = "system")
		public String system;
		@Column(name = "model")
		public String model;
}
