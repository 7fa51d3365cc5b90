/*
 * Columns common to every event table; id is the key column, and each subclass constructor sets
 * type.
 */
package com.dalbevex.Analyze.bean.events;

import org.xutils.db.annotation.Column;

public class BaseEvent {
    @Column(name = "id",isId = true)
    public String id;
    @Column(name = "type")
    public long type;
    @Column(name = "deviceId")
    public String deviceId;
    @Column(name = "channel")
    public String channel;
}
