/*
 * Holds a pair of View references, a parent and a child, with plain getters and setters; nothing
 * links, checks or copies the two.
 */
package com.minevia.model;

import android.view.View;

public class AllViewInstance {
    View Parent;
    View Child;

    public AllViewInstance() {
    }

    public View getParent() {
        return Parent;
    }

    public void setParent(View parent) {
        Parent = parent;
    }

    public View getChild() {
        return Child;
    }

    public void setChild(View child) {
        Child = child;
    }

}
