/*
 * Holds a marker's id and name as a pair of mutable strings, set together by the constructor and
 * changeable one at a time through the setters.
 */
package com.garvoro.dd.wz.UI.store;

//存储标记佩带的属性值
public class MarkerSign {
    public MarkerSign(String markerId, String markerName){
        this.markerId=markerId;this.markerName=markerName;
    }
    private String markerId;
    private String markerName;
    public String getMarkerId() {
        return markerId;
    }
    public void setMarkerId(String markerId) {
        this.markerId = markerId;
    }
    public String getMarkerName() {
        return markerName;
    }
    public void setMarkerName(String markerName) {
        this.markerName = markerName;
    }


}
