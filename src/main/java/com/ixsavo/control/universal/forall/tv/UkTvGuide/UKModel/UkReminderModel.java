package com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel;

/**
 * The answer to a UK reminder toggle: message "Added" or "Removed", the programme and the airings
 * the reminder covers, as in UkShowSeriesModel.
 */
public class UkReminderModel extends UkShowSeriesModel {
}
