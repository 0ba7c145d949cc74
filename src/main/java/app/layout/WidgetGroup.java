/*
 * ConstraintWidget carrying a growable array of member widgets for the core layout analyzer.
 * addToSolver feeds every member into a collector before Grouping.findDependents walks each
 * member's dependents. findAnchorPosition reports the first group index already assigned in a
 * given orientation. copy rebuilds the member list through an old-to-new widget map, and
 * applyLayout does nothing.
 */
package app.layout;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.Grouping;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;


public class WidgetGroup extends ConstraintWidget implements WidgetGrouping {
    public int widgetCount = 0;
    /**
     * Starting capacity of 4; only the first widgetCount slots hold members.
     */
    public ConstraintWidget[] widgets = new ConstraintWidget[4];

    /**
     * Every member is placed in the collector before any dependent search starts, so each search
     * runs with the full group already collected.
     */
    public void addToSolver(ArrayList arrayList, int orientation, androidx.constraintlayout.core.widgets.analyzer.WidgetGroup collector) {
        for (int i = 0; i < this.widgetCount; i++) {
            collector.add(this.widgets[i]);
        }
        for (int i = 0; i < this.widgetCount; i++) {
            Grouping.findDependents(this.widgets[i], orientation, arrayList, collector);
        }
    }

    @Override
    public void addWidget(ConstraintWidget constraintWidget) {
        // Null and the group itself are silently ignored; duplicates are not checked, so the same
        // widget can be stored twice.
        if (constraintWidget != this && constraintWidget != null) {
            int newCount = this.widgetCount + 1;
            ConstraintWidget[] constraintWidgetArr = this.widgets;
            // From the starting capacity of 4, adding a fifth widget gives newCount 5 > 4, so the
            // array is copied to length 8 and existing entries keep their slots.
            if (newCount > constraintWidgetArr.length) {
                this.widgets = (ConstraintWidget[]) Arrays.copyOf(constraintWidgetArr, constraintWidgetArr.length * 2);
            }
            ConstraintWidget[] constraintWidgetArr2 = this.widgets;
            int count = this.widgetCount;
            constraintWidgetArr2[count] = constraintWidget;
            this.widgetCount = count + 1;
        }
    }

    @Override
    public void applyLayout(ConstraintWidgetContainer container) {
    }

    @Override
    public void clear() {
        // Capacity is kept; the slots are nulled so the array no longer references the removed
        // widgets.
        this.widgetCount = 0;
        Arrays.fill(this.widgets, (Object) null);
    }

    /**
     * Scans members in insertion order and returns the first index other than -1: horizontalGroup
     * for orientation 0, verticalGroup for 1. Any other orientation, or no assigned member, gives
     * -1.
     */
    public int findAnchorPosition(int orientation) {
        for (int i = 0; i < this.widgetCount; i++) {
            ConstraintWidget constraintWidget = this.widgets[i];
            if (orientation == 0) {
                int horizontal = constraintWidget.horizontalGroup;
                if (horizontal != -1) {
                    return horizontal;
                }
            }
            if (orientation == 1) {
                int vertical = constraintWidget.verticalGroup;
                if (vertical != -1) {
                    return vertical;
                }
            }
        }
        return -1;
    }

    @Override
    public void copy(ConstraintWidget constraintWidget, HashMap hashMap) {
        super.copy(constraintWidget, hashMap);
        WidgetGroup widgetGroup = (WidgetGroup) constraintWidget;
        // A widget missing from hashMap maps to null, and addWidget drops it, so the copy can hold
        // fewer members than the source.
        this.widgetCount = 0;
        int count = widgetGroup.widgetCount;
        for (int i = 0; i < count; i++) {
            addWidget((ConstraintWidget) hashMap.get(widgetGroup.widgets[i]));
        }
    }
}
