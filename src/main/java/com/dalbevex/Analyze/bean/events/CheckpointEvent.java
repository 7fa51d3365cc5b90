/*
 * Stored row for table CheckpointEvent, holding start and out times, gameTime, result and reason
 * as separate columns; gameTime and currentLevel are Integer objects and may stay null.
 */
package com.dalbevex.Analyze.bean.events;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "CheckpointEvent")
public class CheckpointEvent extends BaseEvent{
		/**
		 * Sets type 6, which EventType.addAll copies onto the group holding these rows, so
		 * changing it changes the type reported in the upload.
		 */
		public CheckpointEvent() {
			type = 6;
		}
		
		@Column(name = "uid")
		public String uid;
		@Column(name = "nickname")
		public String nickname;
		@Column(name = "pointname")
		public String pointname;
		@Column(name = "pointType")
		public String pointType;
		@Column(name = "startTime")
		public String startTime;
		@Column(name = "outTime")
		public String outTime;		
		
		@Column(name = "gameTime")
		public Integer gameTime;
		@Column(name = "result")
		public String result;
		@Column(name = "reason")
		public String reason;
		@Column(name = "currentLevel")
		public Integer currentLevel;
}
