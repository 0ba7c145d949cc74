/*
 * Contract for collecting widgets into a group, applying it to a ConstraintWidgetContainer and
 * emptying it.
 */
package app.layout;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

public interface WidgetGrouping {
    void addWidget(ConstraintWidget constraintWidget);

    void applyLayout(ConstraintWidgetContainer container);

    void clear();
}
