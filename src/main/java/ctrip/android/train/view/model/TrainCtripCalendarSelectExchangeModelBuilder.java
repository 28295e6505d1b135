package ctrip.android.train.view.model;

import ctrip.base.ui.ctcalendar.CtripCalendarModel;

/** The train's single-date calendar request: the host's, plus the ticket type (for the tip) and whether the rob marks show. */
public class TrainCtripCalendarSelectExchangeModelBuilder extends CtripCalendarModel.CalendarSelectExchangeModelBuilder {
    private int trainTicketsType;
    private boolean showRobText = true;

    public TrainCtripCalendarSelectExchangeModelBuilder setTrainTicketsType(int trainTicketsType) {
        this.trainTicketsType = trainTicketsType;
        return this;
    }

    public TrainCtripCalendarSelectExchangeModelBuilder setShowRobText(boolean showRobText) {
        this.showRobText = showRobText;
        return this;
    }

    public int getTrainTicketsType() {
        return trainTicketsType;
    }

    public boolean getShowRobText() {
        return showRobText;
    }
}
