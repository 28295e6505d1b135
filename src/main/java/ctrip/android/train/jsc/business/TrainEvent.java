package ctrip.android.train.jsc.business;

/**
 * Pairs an event type with its payload and any number of extra values, giving read-only access to
 * them.
 */
public class TrainEvent {
    private Object eventData;
    private String eventType;
    private Object[] extraInfos;

    public TrainEvent(Object eventData, String eventType, Object... extraInfos) {
        this.eventData = eventData;
        this.eventType = eventType;
        // The extras are copied into a new array, so later changes to the caller's array do not
        // show; null or no extras leave getExtraInfos() returning null.
        if (extraInfos != null && extraInfos.length > 0) {
            this.extraInfos = new Object[extraInfos.length];
            for (int i = 0; i < extraInfos.length; i++) {
                this.extraInfos[i] = extraInfos[i];
            }
        }
    }

    public Object getEventData() {
        return eventData;
    }

    public String getEventType() {
        return eventType;
    }

    public Object[] getExtraInfos() {
        return extraInfos;
    }
}
