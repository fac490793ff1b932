/*
 * Base for fragments tied to RxLifecycle events: onCreate hands a restored state bundle to
 * processSaveBundle, and onViewCreated then calls loadData each time the view is created.
 * Subclasses must also answer clicks as the View.OnClickListener.
 */
package com.eltalin.yvliao.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment gets a non-null bundle, so processSaveBundle never receives
        // null and is skipped on first creation.
        if (savedInstanceState != null) processSaveBundle(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    protected abstract void loadData();

    protected abstract void processSaveBundle(Bundle savedInstanceState);

    @Override
    public abstract void onClick(View v);
}
