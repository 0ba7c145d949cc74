/*
 * Abstract ConstraintWidget holding child widgets in a plain list and keeping parent links in step
 * with it. addChild detaches a widget from its previous container, which resets that widget,
 * before pointing it at this one. resetSolverVariables passes the same Cache to every child after
 * resetting itself.
 */
package app.layout;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public abstract class ContainerWidget extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public void addChild(ConstraintWidget constraintWidget) {
        // The widget is appended before it is detached. Re-adding a child of this same container
        // goes from [A] to [A, A], and removeChild then drops the first entry, leaving [A] with A
        // reset. The previous parent must be a ContainerWidget for the cast to succeed.
        this.children.add(constraintWidget);
        if (constraintWidget.getParent() != null) {
            ((ContainerWidget) constraintWidget.getParent()).removeChild(constraintWidget);
        }
        constraintWidget.setParent(this);
    }

    public ArrayList<ConstraintWidget> getChildren() {
        return this.children;
    }

    public abstract void prepareLayout();

    /**
     * Unlike removeChild, the children are neither reset nor given a new parent here.
     */
    public void removeAllChildren() {
        this.children.clear();
    }

    public void removeChild(ConstraintWidget constraintWidget) {
        this.children.remove(constraintWidget);
        constraintWidget.reset();
    }

    @Override
    public void reset() {
        this.children.clear();
        super.reset();
    }

    @Override
    public void resetSolverVariables(androidx.constraintlayout.core.Cache state) {
        super.resetSolverVariables(state);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).resetSolverVariables(state);
        }
    }
}
