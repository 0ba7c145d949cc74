package com.ixsavo.control.universal.forall.tv.TVGuide.model;

/**
 * The answer to a reminder toggle of the India guide: message "Added" or "Removed", the programme
 * (data.programme[0]) and the airings the reminder covers (data.list), as in ShowSeriesModel.
 */
public class ReminderModel extends ShowSeriesModel {
}
