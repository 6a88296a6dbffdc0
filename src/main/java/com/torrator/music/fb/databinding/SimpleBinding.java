/*
 * Subclasses only look up views in their constructors and may override setVariable. The overrides
 * here turn every refresh into nothing more than scheduling.
 */
package com.torrator.music.fb.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Shared base of the hand-written bindings: no observable fields and no binding expressions, so
 * the generated abstract methods have nothing to do.
 */
public abstract class SimpleBinding extends ViewDataBinding {
    protected SimpleBinding(DataBindingComponent component, View root) {
        // Zero observable local fields, which matches onFieldChange always returning false.
        super(component, root, 0);
        // Tags the root view with this binding, so the binding can be found again from its root.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // requestRebind only schedules executeBindings, which does nothing here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
