/*
 * Turns a layout id or a layout tag into the matching binding for the two invite screens; any
 * other layout yields null from getDataBinder and 0 from getLayoutId.
 */
package com.teldero.wisewalk;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldero.wisewalk.databinding.InviteBinding;
import com.teldero.wisewalk.databinding.InviteListBinding;

/**
 * Maps the layouts whose bindings live in com.teldero.wisewalk.databinding to those bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray LAYOUTS = new SparseIntArray(2);
    static {
        // The values 1 and 2 serve only as switch keys; SparseIntArray.get returns 0 for an
        // unknown id, which falls to the default case.
        LAYOUTS.put(R.layout.activity_invite, 1);
        LAYOUTS.put(R.layout.activity_invite_list, 2);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (LAYOUTS.get(layoutId)) {
            case 1:
                return new InviteBinding(component, view);
            case 2:
                return new InviteListBinding(component, view);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Only these two exact tag strings are recognized; any other tag returns 0.
        if ("layout/activity_invite_0".equals(tag)) {
            return R.layout.activity_invite;
        }
        return "layout/activity_invite_list_0".equals(tag) ? R.layout.activity_invite_list : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
