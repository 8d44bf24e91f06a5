// Stand-in for the Baidu Map SDK's MapStatusUpdate: a change of the map's status.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    private final MapStatus mChange;

    MapStatusUpdate(MapStatus change) {
        mChange = change;
    }

    /** The status after this change; unset values keep the current ones. */
    MapStatus applyTo(MapStatus current) {
        return new MapStatus(mChange.target != null ? mChange.target : current.target,
                Float.isNaN(mChange.zoom) ? current.zoom : mChange.zoom,
                Float.isNaN(mChange.overlook) ? current.overlook : mChange.overlook);
    }
}
