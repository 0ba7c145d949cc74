package app.layout;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public abstract class ContainerWidget extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    /**
     * Any previous parent, including this one, removes and resets the child first. Since remove
     * drops the first match, re-adding moves the child to the end. The previous parent must be a
     * ContainerWidget.
     */
    public void addChild(ConstraintWidget constraintWidget) {
        this.children.add(constraintWidget);
        if (constraintWidget.M() != null) {
            ((ContainerWidget) constraintWidget.M()).removeChild(constraintWidget);
        }
        constraintWidget.h1(this);
    }

    public ArrayList<ConstraintWidget> getChildren() {
        return this.children;
    }

    public abstract void prepareLayout();

    public void removeAllChildren() {
        this.children.clear();
    }

    /**
     * The removed child is also reset through v0.
     */
    public void removeChild(ConstraintWidget constraintWidget) {
        this.children.remove(constraintWidget);
        constraintWidget.v0();
    }

    @Override
    public void v0() {
        this.children.clear();
        super.v0();
    }

    @Override
    public void z0(androidx.constraintlayout.core.c_2 state) {
        super.z0(state);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).z0(state);
        }
    }
}
